/*
 * Shows which students have and have not signed in to one training on a chosen day, and lets the
 * user sign in. initOther reads the train id and today's date, builds the date picker and a paged
 * horizontal grid, then requests the list. Each response is cached in mTrainSingListParseBean. The
 * two tab clicks swap the adapter between its signed and unsigned lists without a new request, and
 * mCurrentType records which list a refresh fills. Picking a date returns to the signed tab and
 * refetches. A successful sign-in also refetches. The page indicator follows PagingScrollHelper
 * page changes, and tagged requests are cancelled in onDestroyView.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.StudentBean;
import com.dalteria.zhongqing.bean.parsebean.TrainSignedListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.HorizontalPageLayoutManager;
import com.dalteria.zhongqing.widget.MyPageIndicator;
import com.dalteria.zhongqing.widget.PagingScrollHelper;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class TrainSignedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, PagingScrollHelper.onPageChangeListener {
    @Bind(R.id.rl_top)
    RelativeLayout mRlStatues;
    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlLeft;
    @Bind(R.id.rl_signed)
    RelativeLayout mRlSigned;
    @Bind(R.id.tv_signed)
    TextView mTvSigned;
    @Bind(R.id.tv_un_signed)
    TextView mTvUnSigned;
    @Bind(R.id.tv_signed_time)
    TextView mTvSignedTime;
    @Bind(R.id.mpi)
    MyPageIndicator mMpi;
    /**
     * The refresh layout and its list are taken from the Pull2RefreshLayout in initView, not bound
     * by id.
     */
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private BaseQuickAdapter mContentAdapter;
    /**
     * Holds the day the list and sign-in refer to. A date pick replaces it, and onRlSignedClick
     * overwrites its clock fields in place.
     */
    private Date mCurrentDate;
    /**
     * Holds the last list response, or null before the first one arrives. The tab handlers read
     * from it and do nothing unless its error code is "0".
     */
    private TrainSignedListParseBean mTrainSingListParseBean;
    /**
     * Is -1 when the launching intent carries no train id extra.
     */
    private int mTrainId;
    /**
     * 关于时间选择器
     */
    private TimePickerView mTpView;
    /**
     * Holds the formatted day sent as the list request's "date" parameter. It is always updated
     * together with mCurrentDate.
     */
    private String mCurrentTime;
    /**
     * 分页滑动辅助
     */
    private PagingScrollHelper mPagingScrollHelper;

    private List mDataList;
    /**
     * 0 selects the signed tab and 1 the unsigned tab. The list response uses it to choose which
     * list to show.
     */
    private int mCurrentType = 0;

    @Override
    protected int setResource() {
        return R.layout.fragment_train_signed;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSrl.getLayoutParams();
        // getDimension returns pixels as a float, and the cast truncates them to whole pixels.
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x30);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x30);
        layoutParams.height = (int) getResources().getDimension(R.dimen.y465);
        mSrl.setLayoutParams(layoutParams);

        initStatursBarHeight();
    }

    @Override
    protected void initOther() {
        // Order matters here. initListener registers on mTpView, so initPickTimeView must run
        // first. initData sets the train id and date that getSignedListFromNet sends.
        super.initOther();
        //默认显示的是已签到
        setTagCheck(0);
        initData();
        initPickTimeView();
        initRecyclerView();
        initListener();
        getSignedListFromNet();
    }

    private void initData() {
       if(getActivity().getIntent()!=null){
           mTrainId=getActivity().getIntent().getIntExtra(Constant.TRAINID,-1);
           mCurrentDate=new Date(System.currentTimeMillis());
           mCurrentTime= StringUtil.getFormateDate(mCurrentDate);
       }
        // The label is set from the current moment, not from mCurrentDate, here and after every
        // list response.
        resetSignedTime();
    }

    private void resetSignedTime() {
        // Callbacks can arrive after the fragment is detached, when getActivity() is null. The
        // label is then left untouched.
        if(getActivity()!=null){
            mTvSignedTime.setText(StringUtil.getFormateSignDate(new Date(System.currentTimeMillis())));
        }
    }

    /**
     * 状态栏高度
     */
    private void initStatursBarHeight() {
        //        4.4以上初始化状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlStatues.getLayoutParams();
            // On API 19 and above, the top bar is sized to the status bar height. Below that it is
            // hidden.
            layoutParams.height = getStatusBarHeight();
            mRlStatues.setVisibility(View.VISIBLE);
        } else {
            mRlStatues.setVisibility(View.GONE);
        }
    }

    /**
     * @return 通过系统的API获取状态栏的高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the dimension is not found, so the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initRecyclerView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);

        // pageCount assumes 8 items per page, which matches the 2 and 4 passed here. Change both
        // together.
        HorizontalPageLayoutManager horizontalPageLayoutManager = new HorizontalPageLayoutManager(2, 4);
        mRv.setLayoutManager(horizontalPageLayoutManager);
        //实例化分页处理辅助
        mPagingScrollHelper = new PagingScrollHelper();

        mDataList=new ArrayList<>();
        mContentAdapter=new SingedAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter shows this view whenever its data is empty, for example when a null list was
        // replaced with an empty one.
        View emptyView = ViewUtils.getEmptyView(inflater, mRv,R.mipmap.img_none_collection,R.string.none_signed);
        emptyView.findViewById(R.id.ll_container).setBackgroundResource(R.color.white);
        mContentAdapter.setEmptyView(emptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.setAdapter(mContentAdapter);


        //设置分页滑动事件，用来更新页面指示器
        mPagingScrollHelper.setUpRecycleView(mRv);
        // Page changes reach onPageChange, which moves mMpi to the new index.
        mPagingScrollHelper.setOnPageChangeListener(this);

    }

    private void initPickTimeView() {
        // The picker offers year, month and day wheels that wrap around, and it opens on the
        // current moment.
        mTpView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        mTpView.setTime(new Date());
        mTpView.setCyclic(true);
        mTpView.setCancelable(true);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
        mRlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTpView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The type is reset to the signed tab before refetching, so the response fills the
                // signed list. The tab colours only change when that response arrives.
                mCurrentType = 0;
                mCurrentTime = StringUtil.getFormateDate(date);
                mCurrentDate = date;
                resetSignedTime();
                getSignedListFromNet();

            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same list request. Both of its callbacks stop the spinner.
        getSignedListFromNet();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @OnClick(R.id.rl_headed_right_first)
    void onRlHeadRightClick(View v) {
        // The same header button opens the picker and, if it is already showing, closes it.
        if (mTpView != null) {
            if (mTpView.isShowing()) {
                mTpView.dismiss();
            } else {
                mTpView.show();
            }
        }
    }

    @OnClick(R.id.rl_signed)
    void onRlSignedClick(View v) {
        LogUtil.e("onRlSignedClick  ");
        Date date = new Date(System.currentTimeMillis());
        // Only the hour, minute and second of now are copied into mCurrentDate. A picked day
        // therefore keeps its date but takes the current clock time, for example 14:05:30. The
        // change is made in place, so later sign-ins keep the picked day.
        mCurrentDate.setHours(date.getHours());
        mCurrentDate.setMinutes(date.getMinutes());
        mCurrentDate.setSeconds(date.getSeconds());
        doSignedFromNet(mCurrentDate);

    }

    @OnClick(R.id.tv_signed)
    void onTvSignedClick(View v) {
        // The tab switch only works on a cached successful response. It swaps the data locally,
        // returns the pager to the first page and rebuilds the indicator at page 0.
        if(mTrainSingListParseBean != null && mTrainSingListParseBean.getError_code().equals("0")){
            mContentAdapter.setNewData(mTrainSingListParseBean.getData().getSignedStudentList());
            mCurrentType = 0;
            setTagCheck(mCurrentType);
            mPagingScrollHelper.scroll2Top();
            mMpi.InitIndicatorItems(pageCount(mTrainSingListParseBean.getData().getSignedStudentList()));
            mMpi.onPageSelected(0);
        }


    }

    @OnClick(R.id.tv_un_signed)
    void onTvUnSignedClick(View v) {
        if(mTrainSingListParseBean != null && mTrainSingListParseBean.getError_code().equals("0")){
            mContentAdapter.setNewData(mTrainSingListParseBean.getData().getUnSignedStudentList());
            mCurrentType = 1;
            setTagCheck(mCurrentType);
            mPagingScrollHelper.scroll2Top();
            mMpi.InitIndicatorItems(pageCount(mTrainSingListParseBean.getData().getUnSignedStudentList()));
            mMpi.onPageSelected(0);
        }


    }

    private int pageCount(List list) {
        // This is a ceiling division over 8 items per page, with null and empty lists both giving
        // 1 page. For 0 items, (-1)/8 truncates to 0, giving 1 page. For 8 items, 7/8 = 0, giving
        // 1 page. For 9 items, 8/8 = 1, giving 2 pages.
        return list == null ? 1 : (list.size() - 1) / 8 + 1;
    }

    /**
     * 签到
     */
    private void doSignedFromNet(Date date) {

           LogUtil.e("date  ="+StringUtil.getFullFormateSignDate(date));
            showProgressDialog("");
            // Sends the cached student id, the train id and the full sign-in timestamp built from
            // the date passed in.
            OkHttpUtils
                .post()
                .url("http://203.0.113.10/app/api/train/signIn")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.TRAINID, "" + mTrainId)
                .addParams("signedDate",StringUtil.getFullFormateSignDate(date))
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() != null) {
                            // A success triggers a fresh list fetch so the counts and tabs reflect
                            // the new sign-in. The server message is shown as a toast on both
                            // success and failure.
                            if (response.getError_code().equals("0")) {
                                getSignedListFromNet();

                            }
                            dismissProgressDialog();
                            showToast(response.getMsg());
                            mSrl.setRefreshing(false);
                        }
                    }
                });


    }

    private void getSignedListFromNet() {
        showProgressDialog("");
        // The list is requested for mTrainId on the day held in mCurrentTime.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/train/signedList")
                .addParams(Constant.TRAINID, "" + mTrainId)
                .addParams("date", mCurrentTime)
                .tag(this)
                .build()
                .execute(new GenericsCallback<TrainSignedListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(TrainSignedListParseBean response) {
                        if (getActivity() != null) {
                            resetSignedTime();
                            dismissProgressDialog();
                            // The response is cached even when its error code is not "0". The tab
                            // handlers then refuse to switch until a successful response replaces
                            // it.
                            mTrainSingListParseBean = response;
                            if (response.getError_code().equals("0")) {
                                if (mTrainSingListParseBean.getData().getSignedStudentList() != null) {
                                    // A tab label is updated with its count only when that list is
                                    // non-null. Otherwise the previous label stays.
                                    mTvSigned.setText("已签到  (" + mTrainSingListParseBean.getData().getSignedStudentList().size() + ")");
                                }
                                if (mTrainSingListParseBean.getData().getUnSignedStudentList() != null) {
                                    mTvUnSigned.setText("未签到  (" + mTrainSingListParseBean.getData().getUnSignedStudentList().size() + ")");
                                }


                                if (mCurrentType == 0) {
                                    List studentList = mTrainSingListParseBean.getData().getSignedStudentList();
                                    // A null list becomes an empty one, so the adapter shows its
                                    // empty view and the indicator shows a single page.
                                    if (studentList == null) studentList = new ArrayList();
                                    mContentAdapter.setNewData(studentList);
                                    mMpi.InitIndicatorItems(pageCount(studentList));
                                    mMpi.onPageSelected(0);
                                } else {
                                    List studentList = mTrainSingListParseBean.getData().getUnSignedStudentList();
                                    if (studentList == null) studentList = new ArrayList();
                                    mContentAdapter.setNewData(studentList);
                                    mMpi.InitIndicatorItems(pageCount(studentList));
                                    mMpi.onPageSelected(0);
                                }
                                // The tab colours are reapplied after the list, which brings them
                                // in line with a reset made by a date pick.
                                setTagCheck(mCurrentType);

                            } else {
                                showToast(response.getMsg());
                            }
                            mSrl.setRefreshing(false);
                        }
                    }
                });
    }

    private void setTagCheck(int position) {
        // 0 highlights the signed tab. Any other value highlights the unsigned tab.
        if (position == 0) {
            mTvSigned.setTextColor(getResources().getColor(R.color.white));
            mTvUnSigned.setTextColor(getResources().getColor(R.color.base_color_blue));
            mTvSigned.setBackgroundResource(R.drawable.shape_round_left_bg_blue_border_blue_r12);
            mTvUnSigned.setBackgroundResource(R.drawable.shape_round_right_bg_white_border_blue_r12);
        } else {
            mTvSigned.setTextColor(getResources().getColor(R.color.base_color_blue));
            mTvUnSigned.setTextColor(getResources().getColor(R.color.white));
            mTvSigned.setBackgroundResource(R.drawable.shape_round_left_bg_white_border_blue_r12);
            mTvUnSigned.setBackgroundResource(R.drawable.shape_round_right_bg_blue_border_blue_r12);
        }
    }

    /**
     * Binds each StudentBean to item_train_signed, with the student's name and a circular avatar.
     */
    public class SingedAdapter extends BaseQuickAdapter<StudentBean> {
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

        }

        public SingedAdapter(List<StudentBean> data) {
            super(R.layout.item_train_signed, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, StudentBean studentBean) {
            baseViewHolder.setText(R.id.tv_name,studentBean.getName());
            // A text drawable is built from the name, or from the placeholder "暂无" when the name
            // is null. It serves as both the placeholder and the error image while little_img
            // loads.
            TextDrawable mDefaultTxtDraw=ViewUtils.getDefaultDrawble(mContext,studentBean.getName()!=null?studentBean.getName():"暂无",R.dimen.x128,R.dimen.y128,R.dimen.x35);
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(),studentBean.getLittle_img()!=null?studentBean.getLittle_img():null,mDefaultTxtDraw,mDefaultTxtDraw, (ImageView) baseViewHolder.getView(R.id.iv_img));
        }
    }

    @Override
    public void onPageChange(int index) {
        // Keeps the indicator on the page the helper reports after each paging scroll.
        mMpi.onPageSelected(index);
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment before its views go away, so a late
        // response does not reach released views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
