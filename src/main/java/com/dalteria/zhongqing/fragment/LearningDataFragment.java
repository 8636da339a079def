/*
 * Shows a student's learning statistics as swipeable chart pages under a tab strip. initView
 * builds the tab titles, inflates a pie-chart page and a bar-chart page into mViewList, finds the
 * charts inside them and then requests both data sets; each network callback turns the parsed
 * response into chart data and draws it. mCheckPosition is shared by the selection list adapter
 * and its click handler to mark one highlighted row. Requests are tagged with the fragment so that
 * onDestroyView can cancel them.
 */
package com.dalteria.zhongqing.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.LearningDataActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.TabItemBean;
import com.dalteria.zhongqing.bean.parsebean.PersonLearnDataParseBean;
import com.dalteria.zhongqing.bean.parsebean.PersonLearnNumParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.tab.TabIndicatorView;
import com.dalteria.zhongqing.widget.tab.TabItemView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also serves as the item click listener for the selection list, and redraws the line chart when a
 * different row is picked.
 */
public class LearningDataFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mVp;

    @Bind(R.id.view_divider)
    View mViewDivider;

    private PieChart mPieChart;
    private BarChart mBarChart;
    private RadarChart mRadarchart;
    private LineChart mSeniorLineChart;
    private TabIndicatorView mTabIndicatorView;
    private RecyclerView mRv;
    private SelectionAdapter mContentAdapter;
    /**
     * Index of the highlighted row in the selection list; it starts at 2, so the third row stays
     * marked until another row is clicked.
     */
    private int mCheckPosition = 2;
    private LineChart mLineChart;
    /**
     * Inflated page views in pager order: index 0 is the pie chart page and index 1 the bar chart
     * page. Other methods reach into these pages by index.
     */
    private List<View> mViewList;
    /**
     * Axis labels for the radar chart; its length sets how many points each radar data set gets.
     */
    private String[] mParties = new String[]{
            "团的业务", "党的理论", "时政解读", "党性教育", "干部能力"
    };
    /**
     * Tab titles, read by the pager adapter by position, so it needs one entry per page.
     */
    private ArrayList<String> mTagList;
    private ArrayList mDataList;
    /**
     * Header of the hosting activity; its content row is hidden in landscape and shown again in
     * portrait.
     */
    private Head mHead;
    /**
     * Container that receives the pie legend rows built by customizeLegend.
     */
    private LinearLayout mLlPieLegent;

    @Override
    protected int setResource() {
        return R.layout.fragment_learning_data;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast means this fragment can only be hosted by LearningDataActivity.
        mHead = ((LearningDataActivity) getActivity()).getmHead();
        mViewList = new ArrayList<>();
        // Order matters: titles must exist before the pager is wired to the tabs, pages must be
        // inflated before initChart looks inside them, and charts must be found before the
        // requests whose callbacks draw into them.
        initTagLayout();
        initViewPager();
        initChart();
        initChartData();
    }

    /**
     * Looks up the tab indicator, the selection list and the line chart inside the page at index 3
     * of mViewList, then sets up the list.
     */
    private void initSeniorView() {

        mTabIndicatorView = ((TabIndicatorView) mViewList.get(3).findViewById(R.id.tiv));
        mRv = ((RecyclerView) mViewList.get(3).findViewById(R.id.rv));
        mSeniorLineChart = ((LineChart) mViewList.get(3).findViewById(R.id.lc));
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);

        mDataList = new ArrayList();
        mDataList.add("我的题目");
        mDataList.add("平均成绩");
        mDataList.add("听课趋势");
        mDataList.add("听课时长");
        mDataList.add("完成课程");
        // Rows are plain strings, and SelectionAdapter casts each item back to String when it
        // binds the row.
        mContentAdapter = new SelectionAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, false);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.setAdapter(mContentAdapter);
    }

    /**
     * Draws the line chart once with random data, then fills the indicator with four period tabs.
     * Checking any tab generates 36 new random points and redraws the chart.
     */
    private void initSeniorData() {
        showSeniorLineChart(mSeniorLineChart, getLineData(36, 100),
                Color.rgb(255, 255, 255));
        ArrayList<TabItemBean> tabItemList = new ArrayList<TabItemBean>();
        tabItemList.add(new TabItemBean(0, "周"));
        tabItemList.add(new TabItemBean(1, "月"));
        tabItemList.add(new TabItemBean(2, "年"));
        tabItemList.add(new TabItemBean(3, "总"));

        mTabIndicatorView.initTabs(tabItemList, new TabIndicatorView.OnTabItemCheckListener() {
            @Override
            public void onTabItemCheck(TabItemView tabItemView, int position) {
                showSeniorLineChart(mSeniorLineChart, getLineData(36, 100),
                        Color.rgb(255, 255, 255));
            }
        });
        // The first tab is checked at start.
        mTabIndicatorView.setDefaultCheckedPos(0);
    }

    @Override
    protected void initOther() {
    }

    /**
     * Sends taps on the container and on the rotate icon of page 3 to onClick.
     */
    private void initListener() {
        mViewList.get(3).findViewById(R.id.ll_container).setOnClickListener(this);
        mViewList.get(3).findViewById(R.id.iv_chang_screen_orientation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both views trigger the same action, a switch between portrait and landscape.
        switch (v.getId()) {
            case R.id.ll_container:
                changeWindowDirection();
                break;
            case R.id.iv_chang_screen_orientation:
                changeWindowDirection();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the branch from the orientation currently requested. Any value other than landscape
     * switches to landscape, hides the portrait container, tabs, divider and activity header, and
     * shows the horizontal container. Landscape switches back to portrait and reverses each of
     * those visibility changes.
     */
    private void changeWindowDirection() {
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mViewList.get(3).findViewById(R.id.ll_container).setVisibility(View.GONE);
            mViewList.get(3).findViewById(R.id.ll_hr_container).setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);
            mHead.mRlContent.setVisibility(View.GONE);

        } else {
            //由横屏切换到竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mViewList.get(3).findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
            mViewList.get(3).findViewById(R.id.ll_hr_container).setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
            mHead.mRlContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the data for both pages up front. Page 0 is fetched only here, because the page
     * listener skips position 0.
     */
    private void initChartData() {
        showChart(0);
        showChart(1);
    }

    /**
     * The charts live inside the inflated pages, not the fragment layout, so they are looked up
     * through mViewList.
     */
    private void initChart() {
        mPieChart = (PieChart) mViewList.get(0).findViewById(R.id.pc);
        mBarChart = (BarChart) mViewList.get(1).findViewById(R.id.bc);
        mLlPieLegent = (LinearLayout) mViewList.get(0).findViewById(R.id.ll_legend);
    }

    /**
     * Sets up the donut look, hands the data to the chart and builds the custom legend. With
     * percent values on, each slice shows its entry's share of the sum of all entries.
     */
    private void setPieChart(PieData pieData) {

        mPieChart.setNoDataText("暂无数据");
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(80);
        mPieChart.setHoleRadius(40f);
        mPieChart.setTransparentCircleRadius(40f);

        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mPieChart.setUsePercentValues(true);
        mPieChart.setDrawSliceText(false);
        mPieChart.setData(pieData);

        Legend l = mPieChart.getLegend();
        // The built-in legend is hidden; customizeLegend draws its own rows into mLlPieLegent.
        l.setEnabled(false);
        l.setFormSize(10f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setStackSpace(0f);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(0f);
        l.setYOffset(50f);
        l.setTextSize(10f);
        l.setTextColor(R.color.color_gray_4);

        // Runs after setData, because the legend's colors and labels are read from the chart once
        // the data has been applied.
        customizeLegend(pieData);

        mPieChart.animateXY(1000, 1000);
    }

    /**
     * Inflates two pages into mViewList and backs the pager with them; setupWithViewPager then
     * creates one tab per page from getPageTitle.
     */
    private void initViewPager() {
        mViewList.add(inflater.inflate(R.layout.layout_learning_data_piechart, null));
        mViewList.add(inflater.inflate(R.layout.layout_learning_data_barchart, null));

        mVp.setAdapter(new LearningDataFragment.ViewPagerAdapter(mViewList));
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 1 fetches fresh bar data every time; page 0 is not fetched again
                // on selection.
                if (position != 0)
                    showChart(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTabLayout.setupWithViewPager(mVp);
    }

    /**
     * Maps a page index to its loader: 0 loads the pie data, 1 and 3 load the learning counts and
     * 2 builds the radar chart. Any other index does nothing.
     */
    private void showChart(int position) {
        if (position == 0) {
            getLearnTypeFromNet();

        } else if (position == 1) {
            getLearnNumFromNet();
        } else if (position == 2) {
            getCapabilityIndexFromNet();
        } else if (position == 3) {
            getLearnNumFromNet();
        }
    }

    private void initTagLayout() {
        mTagList = new ArrayList();
        mTagList.add(getResources().getString(R.string.learning_type));
        mTagList.add(getResources().getString(R.string.complete_num));
        // Fixed mode spreads the tabs across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Lets the host activity intercept back. In landscape it switches to portrait and returns true
     * to mark the key consumed; otherwise it returns false so normal back handling goes on.
     */
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean isTrue = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getActivity().getRequestedOrientation() == ActivityInfo
                .SCREEN_ORIENTATION_LANDSCAPE)) {
            changeWindowDirection();
            isTrue = true;
        }
        return isTrue;
    }

    @Override
    public void onItemClick(View view, int i) {

        // A click on the row already highlighted does nothing. Otherwise the new index is stored,
        // the list is rebound so convert moves the highlight, and the line chart is redrawn with
        // 36 new random points.
        if (mCheckPosition != i) {
            mCheckPosition = i;
            mContentAdapter.notifyDataSetChanged();
            showSeniorLineChart(mSeniorLineChart, getLineData(36, 100),
                    Color.rgb(255, 255, 255));
        }
    }

    /**
     * Pager adapter over a fixed list of views inflated in advance; each view serves as its own
     * page key.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public ViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Only removes the view from the pager; it stays in mListViews and is added again when the
         * page comes back.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(mListViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Adds the page at child index 0 and returns the view itself as the key, which
         * isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No adapter state is saved, so the pager has nothing to restore for it.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTagList by position.
            return mTagList.get(position);
        }

    }

    /**
     * Loads the course counts per category for the cached student id and draws the pie chart, with
     * a progress dialog shown during the request.
     */
    private void getLearnTypeFromNet() {
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/person/learnData")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<PersonLearnDataParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The dialog is dismissed only while the fragment is still attached to an
                        // activity.
                        if (getActivity() != null)
                            dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(PersonLearnDataParseBean response) {
                        if (getActivity() != null)
                            dismissProgressDialog();
                        // An error code of "0" means success. Comparing from the literal also
                        // handles a null code without throwing. Any other code shows the server's
                        // message.
                        if ("0".equals(response.getError_code())) {
                            PieData pieData = getPieDataSet(response);
                            setPieChart(pieData);

                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    private void getCapabilityIndexFromNet() {
        initRadarchart();
    }

    /**
     * Loads the highest, lowest, average and own learning counts for the cached student id and
     * passes them to the bar chart. No dialog is shown, and errors are ignored.
     */
    private void getLearnNumFromNet() {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/person/learnNums")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<PersonLearnNumParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(PersonLearnNumParseBean response) {
                        if ("0".equals(response.getError_code()))
                            initBarChart(response);
                        else
                            showToast(response.getMsg());
                    }
                });
    }

    /**
     * Styles the radar web, fills it through setData, then hides the y-axis labels and puts the
     * legend below the chart.
     */
    private void  initRadarchart(){
        mRadarchart.setDescription("");
        mRadarchart.setWebLineWidth(1.5f);
        mRadarchart.setWebLineWidthInner(1.0f);
        mRadarchart.setWebAlpha(100);
        setData();
        mRadarchart.getXAxis().setTextSize(12f);
        //蜘蛛网y轴物理信息
        YAxis yAxis = mRadarchart.getYAxis();
        yAxis.setLabelCount(6, false);
        yAxis.setEnabled(false);
        yAxis.setTextSize(15);
        yAxis.setStartAtZero(true);
        //下方说明
        Legend l = mRadarchart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setXEntrySpace(8f);
        l.setYEntrySpace(1f);
    }
    /**
     * Builds two radar data sets with one point per mParties label. Each value is random from 75
     * up to but not including 225, that is a random number below 150 plus half of 150.
     */
    public void setData() {
        float mult = 150;
        int cnt = mParties.length;

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();

        for (int i = 0; i < cnt; i++) {
            yVals1.add(new Entry((float) (Math.random() * mult) + mult / 2, i));
        }

        for (int i = 0; i < cnt; i++) {
            yVals2.add(new Entry((float) (Math.random() * mult) + mult / 2, i));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < cnt; i++)
            xVals.add(mParties[i % mParties.length]);

        RadarDataSet set1 = new RadarDataSet(yVals1, "您的能力指数");
        set1.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);

        RadarDataSet set2 = new RadarDataSet(yVals2, "学员平均指数");
        set2.setColor(ColorTemplate.VORDIPLOM_COLORS[4]);
        set2.setDrawFilled(true);
        set2.setLineWidth(2f);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(xVals, sets);
        data.setValueTextSize(8f);
        data.setDrawValues(true);

        mRadarchart.setData(data);
        mRadarchart.invalidate();
    }

    /**
     * Styles the bar chart with value labels above the bars, pinch zoom without vertical scaling,
     * no legend and x labels at the bottom. The left axis is fixed to 0 through 100 and the right
     * axis is hidden; the data is set last.
     */
    private void initBarChart(PersonLearnNumParseBean personLearnNumParseBean) {

        mBarChart.setDescription("");
        // 是否在上方绘制数值
        mBarChart.setDrawValueAboveBar(true);
        // 设置pinch zoom
        mBarChart.setPinchZoom(true);
        mBarChart.setDrawBarShadow(true);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        // 是否绘制图例
        Legend l = mBarChart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(30f);
        leftAxis.setAxisMaxValue(100f);
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(30f);
        rightAxis.setEnabled(false);
        setBarChartData(personLearnNumParseBean);
    }
    /**
     * Builds four bars in a fixed order (highest, lowest, average, the student's own), at x
     * indices 0 to 3 to match the labels.
     */
    private void setBarChartData(PersonLearnNumParseBean personLearnNumParseBean) {
        PersonLearnNumParseBean.DataBean personLearnNumParseBeanData = personLearnNumParseBean.getData();

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("最高");
        xVals.add("最低");
        xVals.add("平均");
        xVals.add("我的");

        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        // The if chain picks the field for each index; for example, i = 2 reads getAveNums for the
        // 平均 label.
        for (int i = 0; i <= 3; i++) {
            float val;

            if (i == 0) {
                val = personLearnNumParseBeanData.getMaxNums();
            } else if (i == 1)
                val = personLearnNumParseBeanData.getMinNums();
            else if (i == 2)
                val = personLearnNumParseBeanData.getAveNums();
            else
                val = personLearnNumParseBeanData.getStuNums();
            BarEntry barEntry = new BarEntry(val, i);
            yValues.add(barEntry);
        }

        BarDataSet barDataSet = new BarDataSet(yValues, "");
        barDataSet.setValueTextSize(10f);
        barDataSet.setBarSpacePercent(40f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(232, 136, 136));
        colors.add(Color.rgb(88, 214, 141));
        colors.add(Color.rgb(247, 188, 93));
        colors.add(Color.rgb(122, 188, 233));
        // Colors are applied by bar index in the same order, so the student's bar always gets the
        // fourth color.
        barDataSet.setColors(colors);

        BarData barData = new BarData(xVals, barDataSet);
        mBarChart.setData(barData);
        mBarChart.invalidate();
    }

    /**
     * Turns the response list into pie entries and labels, one per item, in list order.
     */
    private PieData getPieDataSet(PersonLearnDataParseBean personLearnDataParseBean) {

        PersonLearnDataParseBean.DataBean personLearnDataParseBeanData = personLearnDataParseBean.getData();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> nameList = new ArrayList<>();
        for (int i = 0; i < personLearnDataParseBeanData.getList().size(); i++) {
            nameList.add((personLearnDataParseBeanData.getList().get(i).getName()));
        }
        // Each entry's value is num divided by courseNum. When courseNum is 0, items whose num is
        // also 0 get 1 divided by the list size instead; for example, with 4 items each gets 0.25,
        // so the slices come out equal.
        for (int i = 0; i < personLearnDataParseBeanData.getList().size(); i++) {
            if (personLearnDataParseBeanData.getList().get(i).getNum() == personLearnDataParseBeanData.getCourseNum()) {
                if (personLearnDataParseBeanData.getCourseNum() == 0) {
                    entries.add(new Entry((float) 1 / personLearnDataParseBeanData.getList().size(), i));
                } else {
                    entries.add(new Entry(personLearnDataParseBeanData.getList().get(i).getNum() /
                            personLearnDataParseBeanData.getCourseNum(), i));
                }
            } else {
                entries.add(new Entry(personLearnDataParseBeanData.getList().get(i).getNum() /
                        personLearnDataParseBeanData.getCourseNum(), i));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        // 选中态多出的长度
        dataSet.setSelectionShift(5f);
        dataSet.setColor(Color.rgb(122, 188, 233));
        // 饼图颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(122, 188, 233));
        colors.add(Color.rgb(88, 214, 141));
        colors.add(Color.rgb(247, 188, 93));
        colors.add(Color.rgb(204, 119, 240));
        colors.add(Color.rgb(232, 136, 136));
        // Five fixed colors cover the first five slices, and each name beyond five adds one random
        // color. For example, 7 names add 2, so every slice has a color.
        if (nameList != null && nameList.size() > 5) {
            for (int i = 0; i < nameList.size() - 5; i++) {
                colors.add(Color.parseColor(Utils.getRandomColor()));
            }
        }
        dataSet.setColors(colors);
        PieData data = new PieData(nameList, dataSet);

        // PercentFormatter adds a percent sign to the slice values, which the chart has already
        // scaled to percentages.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        return data;
    }

    /**
     * Appends one horizontal row per pie entry to mLlPieLegent. Each row holds a circle in the
     * legend color, the entry's label, and the entry's value times 100 with a percent sign; for
     * example, 0.25 becomes 25 before formatting.
     */
    private void customizeLegend(PieData pieData) {
        Legend legend = mPieChart.getLegend();
        //获取颜色值数组
        int[] colors = legend.getColors();
        //获取标签数组
        String[] labels = legend.getLabels();

        //获取自定义的图标大小
        int iconSize = (int) getActivity().getResources().getDimension(R.dimen.y35);
        int iconMargin = (int) getActivity().getResources().getDimension(R.dimen.y20);

        for (int i = 0; i < pieData.getDataSet().getEntryCount(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Every row gets weight 1, so the rows share the container's space evenly along its
            // orientation.
            lp.weight = 1f;
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            lp.setMargins(0, iconMargin, 0, 0);
            layout.setLayoutParams(lp);
            LinearLayout.LayoutParams colorLP = new LinearLayout.LayoutParams(iconSize, iconSize); //宽，高
            ImageView circleImageView = new ImageView(getActivity());
            circleImageView.setLayoutParams(colorLP);
            circleImageView.setImageDrawable(ViewUtils.getCircleDrawbleByColor(getActivity(),R.dimen.x30, R.dimen.y30, colors[i]));
            layout.addView(circleImageView);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(iconMargin, 0, 0, 0);
            TextView labelTV = new TextView(getActivity());
            labelTV.setLayoutParams(layoutParams);
            labelTV.setText(labels[i] + " ");
            layout.addView(labelTV);
            TextView dataTV = new TextView(getActivity());
            dataTV.setLayoutParams(layoutParams);
            dataTV.setText(StringUtil.formateFileSize(pieData.getDataSet().getEntryForIndex(i).getVal() * 100) + "%");
            layout.addView(dataTV);
            mLlPieLegent.addView(layout);

        }
    }

    /**
     * Sets the axis position, touch handling, background and legend of the given chart, applies
     * the data and starts a 2500 ms horizontal animation, which also redraws the chart.
     */
    private void showSeniorLineChart(LineChart lineChart, LineData lineData, int color) {

        lineChart.setDrawBorders(false);

        //设置XY轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // no description text
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable scaling and dragging
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(0x70FFFFFF);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);

        // set an alternative background color
        lineChart.setBackgroundColor(color);
        lineChart.setData(lineData);

        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(Color.BLUE);
        // animate calls invalidate()...
        lineChart.animateX(2500);
    }

    /**
     * Builds one line of count points labeled by their index. Each y value is random from 3 up to
     * but not including range + 3, so for range 100 it falls between 3 and 103.
     */
    private LineData getLineData(int count, float range) {

        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // x轴显示的数据，这里默认使用数字下标显示
            xValues.add("" + i);
        }

        // y轴的数据
        ArrayList<Entry> yValue = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float value = (float) (Math.random() * range) + 3;
            yValue.add(new Entry(value, i));
        }

        // y轴数据集
        LineDataSet lineDataSet = new LineDataSet(yValue, "测试折线图");

        // 用y轴的数据初始化一条折线
        lineDataSet.setLineWidth(1.75f); // 线宽
        lineDataSet.setCircleSize(3f);// 显示的圆形大小
        lineDataSet.setColor(getResources().getColor(R.color.base_color_blue));// 显示颜色
        lineDataSet.setCircleColor(getResources().getColor(R.color.base_color_blue));// 圆形的颜色
        lineDataSet.setHighLightColor(Color.BLUE); // 高亮的线的颜色
        lineDataSet.setDrawFilled(true);//是否填充阴影
        lineDataSet.setFillColor(getResources().getColor(R.color.color_blue_0078d7_60));//填充的颜色

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        lineDataSets.add(lineDataSet); // add the datasets

        // create a data object with the datasets
        LineData lineData = new LineData(xValues, lineDataSets);

        return lineData;
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests that the fetch methods tagged with this fragment before its view is
        // torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * Binds each title row and shows the blue background and the triangle only on the row whose
     * position equals mCheckPosition.
     */
    public class SelectionAdapter extends BaseQuickAdapter<Object> {

        public SelectionAdapter(List data) {
            super(R.layout.item_learning_data_selection, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            String title = (String) o;
            // The layout position is compared with mCheckPosition, so the highlight follows the
            // row's place in the list.
            int layoutPosition = baseViewHolder.getLayoutPosition();

            baseViewHolder.setText(R.id.tv_desc, title)
                    .setVisible(R.id.view_blue_bg, mCheckPosition == layoutPosition)
                    .setVisible(R.id.iv_triangle, mCheckPosition == layoutPosition);
        }
    }
}
