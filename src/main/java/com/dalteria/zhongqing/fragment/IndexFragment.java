/*
 * Builds the home screen. It shows a vertical list of two sections, a course section and a topic
 * section, each rendered through a nested RecyclerView. It also shows an auto-scrolling image
 * banner with dot indicators, four shortcut rows and a three-tab pager of bottom course fragments.
 * initView creates the empty outer list and the tab pager and raises a progress dialog. initOther
 * then requests the top-index data, which fills mTopIndexParseBean and drives both the banner
 * (initPagerView) and the sections (initCourses). If the host activity reports no IM connection,
 * initOther also fetches a token and connects. mTopIndexParseBean is the shared state: the
 * change-batch request patches its course list in place, and the banner click and page listeners
 * read it.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.CourseDetailActivity;
import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.activity.InformationCenterActivity;
import com.dalteria.zhongqing.activity.OpenClassActivity;
import com.dalteria.zhongqing.activity.RankingListActivity;
import com.dalteria.zhongqing.activity.SpecialCourseActivity;
import com.dalteria.zhongqing.activity.SpecialDetailActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.activity.VisualizationCourseActivity;
import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.model.IndexImagesBean;
import com.dalteria.zhongqing.bean.model.TopicsBean;
import com.dalteria.zhongqing.bean.parsebean.RongTokenParseBean;
import com.dalteria.zhongqing.bean.parsebean.TopIndexParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.interfaceentity.EventClick;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.autoviewpager.AutoScrollViewPager;
import com.dalteria.zhongqing.widget.autoviewpager.ImagePagerAdapter;
import com.dalteria.zhongqing.widget.autoviewpager.ListUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class IndexFragment extends BaseFragment {


    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mVp;
    /**
     * Outer list adapter. After initCourses its data is a list of two lists: index 0 holds the
     * course beans and index 1 holds the topic beans.
     */
    private IndexAdapter mContentAdapter;
    /**
     * Last successful top-index response. It stays null until getTopIndexFromNet gets error code
     * "0", and getChangeLikeCourseFormNet checks for null before patching it.
     */
    private TopIndexParseBean mTopIndexParseBean;

    @Bind(R.id.rv_first)
    RecyclerView mRvFirst;
    /**
     * Host activity, cast in initView. It holds the IM-connected flag read in initOther and the
     * current position that gates initPagerView.
     */
    private IndexActivity mActivity;
    /**
     * Static handler, so it keeps no reference to a fragment instance. The IM connect callbacks
     * post what 1 for an incorrect token and what 2 for a connection error, and each shows a toast
     * with the application context.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(Application.getmAppContext(), "IM token无效！！", Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    Toast.makeText(Application.getmAppContext(), "IM 连接失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Bind(R.id.auto_view_pager)
    AutoScrollViewPager mAutoViewpager;
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;
    private ArrayList<HashMap<String, String>> arrayList;
    /**
     * index and oldPosition hold the banner page reduced modulo the image count, as written by
     * MyOnPageChangeListener.
     */
    private int index;
    private int oldPosition;

    /**
     * Layout resource this fragment supplies to BaseFragment.
     */
    @Override
    protected int setResource() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView() {

        // The cast throws ClassCastException under any other activity; initOther and initPagerView
        // both need it to be an IndexActivity.
        mActivity = (IndexActivity) getActivity();

        // The dialog stays up until getTopIndexFromNet reaches either callback while the fragment
        // is still attached.
        showProgressDialog("");
        // This creates mContentAdapter, which must exist before a top-index response reaches
        // initCourses and calls setNewData on it.
        initRvFirst();
        initTabLayoutAndVp();

    }

    @Override
    protected void initOther() {
        getTopIndexFromNet();
        // The token is requested only while the activity reports no connection.
        // getRongTokenFromNet sets that flag as soon as a token arrives, ahead of the connect
        // outcome.
        if (!mActivity.getmIsConnectRong()) {
            getRongTokenFromNet();
        }
    }

    /**
     * 该页面底部的下方课程区域 ViewPager 和 TabLayout 初始化
     */
    private void initTabLayoutAndVp() {
        // Builds three pages with titles taken from the list. The count and the list size must
        // agree, because getPageTitle indexes the list by page position.
        CommonTabPagerAdapter commonTabPagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), 3, Arrays.asList("最新", "最热", "好评"), getActivity());
        // Each page is a new IndexBottomCourseFragment whose type equals its tab position, 0, 1 or
        // 2. FragmentPagerAdapter asks for one only when no fragment for that position is attached
        // yet.
        commonTabPagerAdapter.setListener(new TabPagerListener() {
            @Override
            public Fragment getFragment(int position) {
                IndexBottomCourseFragment indexBottomCourseFragment = new IndexBottomCourseFragment();
                indexBottomCourseFragment.setmType(position);
                return indexBottomCourseFragment;
            }
        });
        mVp.setAdapter(commonTabPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it follows
        // setAdapter.
        mTabLayout.setupWithViewPager(mVp);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner scrolls only while the fragment is resumed; onPause stops it again.
        mAutoViewpager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAutoViewpager.stopAutoScroll();
    }

    /**
     * Sets up the outer vertical list with empty data. initCourses later replaces that data with
     * the two sections.
     */
    private void initRvFirst() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvFirst.setLayoutManager(fullyLinearLayoutManager);

        List<List> mDataList = new ArrayList();


        mContentAdapter = new IndexAdapter(getActivity(), mDataList);
        // The empty and loading views from ViewUtils are registered with the adapter for when it
        // has no rows to show.
        View mEmptyView = ViewUtils.getEmptyView(inflater, mRvFirst);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRvFirst));
        // Divider of size 2 in opaque light gray; initInnerRv applies the same settings to the
        // nested lists.
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mRvFirst.addItemDecoration(dividerLine);
        mRvFirst.setAdapter(mContentAdapter);
        mContentAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                LogUtil.i("onItemChildClick   " + position);
                switch (view.getId()) {
                    case R.id.ll_more:
                        if (position == 0) {
                            getChangeLikeCourseFormNet();
                        } else if (1 == position) {
                            startActivity(SpecialCourseActivity.class);
                        }

                        break;

                }
            }
        });

    }

    /**
     * Requests the IM token for the cached student id. On error code "0" it marks the activity as
     * connected and connects with the returned token. Any other code toasts the server message,
     * and a transport error toasts a fixed failure text. This request carries no tag, so the
     * cancelTag call in onDestroyView does not cover it.
     */
    private void getRongTokenFromNet() {
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/rong/getToken")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .build()
                .execute(new GenericsCallback<RongTokenParseBean>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(Application.getmAppContext(), "获取token 失败", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(RongTokenParseBean response) {
                        if (response.getError_code().equals("0")) {
                            if (mActivity != null) {
                                mActivity.setmIsConnectRong(true);
                            }
                            connet2RongYun(response.getData().getRong_token());
                        } else {
                            Toast.makeText(Application.getmAppContext(), response.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                });
    }

    /**
     * 连接Rong服务器
     *
     * @param rong_token 根据获取的token 去连接rongyun
     */
    private void connet2RongYun(String rong_token) {
        // 传入 Token 连接融云服务器
        RongIM.connect(rong_token, new RongIMClient.ConnectCallback() {

            // The connect callbacks post a message code to the static mHandler instead of showing
            // a toast directly. They post only while getActivity() is non-null, so nothing is
            // shown once the fragment has left its activity.
            @Override
            public void onTokenIncorrect() {
                LogUtil.i("融云连接onTokenIncorrect ");
                if (getActivity() != null) {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onSuccess(String s) {
                // Success is only logged; the connected flag was already set when the token
                // arrived.
                LogUtil.i("融云连接成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.i("融云连接onError  errorcode=" + errorCode);
                if (getActivity() != null) {
                    mHandler.sendEmptyMessage(2);
                }

            }
        });
    }


    /**
     * Fetches a new batch for the course section and swaps only that list into mTopIndexParseBean.
     * It then rebuilds both sections through initCourses. The request is tagged with this fragment
     * so onDestroyView can cancel it.
     */
    private void getChangeLikeCourseFormNet() {
        showProgressDialog("");
        OkHttpUtils.get().url("http://203.0.113.10/app/api/index/changeCourseBatch")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TopIndexParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // When detached, the dialog is not touched; when attached, it is dismissed
                        // on failure with the sections left as they were.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }

                    }

                    @Override
                    public void onResponse(TopIndexParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // The batch is discarded if the top-index data never loaded or the
                            // error code is not "0", though the dialog is still dismissed above.
                            if (mTopIndexParseBean != null) {
                                if (response.getError_code().equals("0")) {
                                    mTopIndexParseBean.getData().setLikecCourseBases(response.getData().getLikecCourseBases());
                                    initCourses();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 请求Top完整数据源
     */
    private void getTopIndexFromNet() {
        // Tagged with this fragment so onDestroyView can cancel it along with the change-batch
        // request.
        OkHttpUtils.get().url("http://203.0.113.10/app/api/index/topIndex")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TopIndexParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(TopIndexParseBean response) {
                        if (getActivity() != null) {
                            if (response.getError_code().equals("0")) {
                                // Stored before initPagerView and initCourses, since both read it
                                // rather than taking the response as a parameter.
                                mTopIndexParseBean = response;
                                initPagerView();
                                initCourses();
                            }
                            // Dismissed after every response while attached, including non-zero
                            // codes, which leave the outer list without data.
                            dismissProgressDialog();
                        }

                    }
                });
    }


    /**
     * 初始化界面主要课程信息
     */
    private void initCourses() {
        // The order fixes what each section is. Index 0 is the course list with the change action,
        // and index 1 is the topic list. This matches the position checks in IndexAdapter.convert
        // and in the ll_more click handler.
        List<List> courseList = new ArrayList<>();
        courseList.add(mTopIndexParseBean.getData().getLikecCourseBases());
        courseList.add(mTopIndexParseBean.getData().getTopics());
        mContentAdapter.setNewData(courseList);
    }

    /**
     * Fills one nested list from a section's raw list. Each CourseBaseListBean is wrapped as
     * TYPE_COURSE and each TopicsBean as TYPE_SPECIAL. A new InnerIndexAdapter is installed on
     * every bind of the outer row. A null or empty list yields an adapter with no items, and the
     * recycled view keeps whatever layout manager it already had.
     */
    private void initInnerRv(RecyclerView innerRv, Object item, int position) {
        final InnerIndexAdapter innerIndexAdapter;
        List<IndexInnerItem> list = new ArrayList<>();
        final List itemList = (List) item;
        if (itemList != null && itemList.size() != 0) {
            for (int i = 0; i < itemList.size(); i++) {
                IndexInnerItem indexInnerItem = null;
                if (itemList.get(i) instanceof CourseBaseListBean) {
                    indexInnerItem = new IndexInnerItem(IndexInnerItem.TYPE_COURSE, 2);
                } else if (itemList.get(i) instanceof TopicsBean) {
                    indexInnerItem = new IndexInnerItem(IndexInnerItem.TYPE_SPECIAL, 1);
                }
                indexInnerItem.setData(itemList.get(i));
                list.add(indexInnerItem);
            }
            // The layout is chosen from the first element only. A course section gets a two-column
            // vertical staggered grid, and a topic section gets a vertical linear list.
            if (itemList.get(0) instanceof CourseBaseListBean) {
                StaggeredGridLayoutManager fullGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                innerRv.setLayoutManager(fullGridLayoutManager);
            } else if (itemList.get(0) instanceof TopicsBean) {
                LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
                fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                innerRv.setLayoutManager(fullyLinearLayoutManager);
            }
        }

        // Outer rows are recycled, so the R.id.rv tag marks a RecyclerView that already has its
        // divider. Without this check, every rebind would add another decoration and the divider
        // spacing would keep growing.
        if (innerRv.getTag(R.id.rv) == null) {
            DividerLine dividerLine = new DividerLine(1, false);
            dividerLine.setSize(2);
            dividerLine.setColor(0xfff3f3f3);
            innerRv.addItemDecoration(dividerLine);
            innerRv.setTag(R.id.rv, dividerLine);
        }
        innerIndexAdapter = new InnerIndexAdapter(list);
        innerIndexAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The view type decides how the item's data is cast. A course opens its detail
                // screen. A topic passes its description, group name, item key and id to
                // SpecialDetailActivity.
                IndexInnerItem objData = (IndexInnerItem) innerIndexAdapter.getData().get(position);
                if (IndexInnerItem.TYPE_COURSE == innerIndexAdapter.getItemViewType(position)) {


                    CourseBaseListBean courseBasesBean = (CourseBaseListBean) objData.getData();
                    startCourseDetailActivity(courseBasesBean);
                } else if (IndexInnerItem.TYPE_SPECIAL == innerIndexAdapter.getItemViewType(position)) {

                    TopicsBean topicsBean = (TopicsBean) objData.getData();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("content", topicsBean.getItem_desc());
                    // imgUrl is filled from the group name, the same field InnerIndexAdapter loads
                    // as the topic image.
                    bundle1.putString("imgUrl", topicsBean.getGroup_name());
                    bundle1.putString("itemKey", topicsBean.getItem_key());
                    bundle1.putString(Constant.ID, topicsBean.getId() + "");
                    startActivityWithData(SpecialDetailActivity.class, bundle1);


                }
            }
        });

        innerRv.setAdapter(innerIndexAdapter);


    }

    /**
     * 设置滚动图片
     */
    private void initPagerView() {
        // Runs only when the data has at least one banner image and the host activity's current
        // position is 0; otherwise the banner stays unset.
        if (mTopIndexParseBean != null && mTopIndexParseBean.getData().getIndexImages() != null && mTopIndexParseBean.getData().getIndexImages().size() != 0 && mActivity.getmCurrentPositon() == 0) {
            initDots();
            // Banner clicks route by detail type. Type 1 opens a course screen with the detail
            // value as courseId, 2 opens the topic detail, 3 the information center, and 5 the
            // visualization course with the image name and url. Any other type shows a toast.
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(), mTopIndexParseBean.getData().getIndexImages(), new EventClick() {
                @Override
                public void eventClick(int position) {
                    int i = position;
                    IndexImagesBean indexImagesBean = mTopIndexParseBean.getData().getIndexImages().get(i);
                    Bundle bundle = new Bundle();
                    if (indexImagesBean.getDetail_type() == 1) {
                        bundle.putString("courseId", indexImagesBean.getDetail_type_value() + "");
                        indexImagesBean.setSort_seq(5);
                        if (indexImagesBean.getSort_seq() == 1) {
                            startActivityWithData(ThreeBranchCourseDetailActivity.class, bundle);
                        } else if (indexImagesBean.getSort_seq() == 5) {
                            startActivityWithData(CourseDetailActivity.class, bundle);
                        }
                    } else if (indexImagesBean.getDetail_type() == 2) {
                        bundle.putString("content", indexImagesBean.getImg_name());
                        bundle.putString("imgUrl", indexImagesBean.getImg_path());
                        bundle.putString("itemKey", indexImagesBean.getDetail_type_value());
                        bundle.putString(Constant.ID, indexImagesBean.getDetail_type_value());

                        startActivityWithData(SpecialDetailActivity.class, bundle);
                    } else if (indexImagesBean.getDetail_type() == 3) {
                        startActivity(InformationCenterActivity.class);
                    } else if (indexImagesBean.getDetail_type() == 5) {

                        bundle.putString(Constant.NAME, indexImagesBean.getImg_name());
                        bundle.putString(Constant.URI, indexImagesBean.getImg_url());
                        startActivityWithData(VisualizationCourseActivity.class, bundle);
                    } else {
                        showToast("未识别的课程类型！");
                    }

                }
            }).setInfiniteLoop(true);
            mAutoViewpager.setAdapter(imagePagerAdapter);
            //设置滑动监听
            mAutoViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
            //设置时间 并开启滚动
            mAutoViewpager.setInterval(5000);
            mAutoViewpager.startAutoScroll();
            mAutoViewpager.setOffscreenPageLimit(1);
            // Starting at item 0 matches the first dot, which initDots paints blue.
            mAutoViewpager.setCurrentItem(0);
        }

    }

    /**
     * 生成底部的小点
     */
    private void initDots() {
        // Clearing first keeps a repeated load from appending a second row of dots. One dot is
        // added per image: the first is blue and the rest are gray.
        mLlContainer.removeAllViews();
        for (int i = 0; i < mTopIndexParseBean.getData().getIndexImages().size(); i++) {
            if (i == 0) {
                View daohangText = setDaoHangText(R.drawable.shape_dot_blue);
                mLlContainer.addView(daohangText);
            } else {
                View daohangText = setDaoHangText(R.drawable.shape_dot_gray);
                mLlContainer.addView(daohangText);
            }
        }
    }

    /**
     * 生成单个小点
     *
     * @param id 小点背景资源
     * @return 小点 View
     */
    private View setDaoHangText(int id) {
        View text = new View(getActivity());
        // Each dot is a square whose side is the y18 dimension, with 15 px margins on the left and
        // right.
        LinearLayout.LayoutParams Viewpar = new LinearLayout.LayoutParams((int) (getActivity().getResources().getDimension(R.dimen.y18)), (int) (getActivity().getResources().getDimension(R.dimen.y18)));
        Viewpar.setMargins(15, 0, 15, 0);
        text.setLayoutParams(Viewpar);
        text.setBackgroundResource(id);
        return text;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with this fragment, the top-index and change-batch calls,
        // when its view is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    /**
     * The first three rows open OpenClassActivity with type 0, 1 or 2 through doCommenSkip; the
     * fourth row opens RankingListActivity with type 0.
     */
    @OnClick(R.id.ll_tag_first)
    void onLlTagFirstClick(View view) {
        doCommenSkip(0);
    }

    @OnClick(R.id.ll_tag_secound)
    void onLlTagSecoundClick(View view) {
        doCommenSkip(1);
    }

    @OnClick(R.id.ll_tag_third)
    void onLlTagThirdClick(View view) {
        doCommenSkip(2);
    }

    @OnClick(R.id.ll_tag_four)
    void onLlTagFourClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        startActivityWithData(RankingListActivity.class, bundle);
    }

    /**
     * Shared launcher: the bundle key "type" carries i to OpenClassActivity.
     */
    private void doCommenSkip(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        startActivityWithData(OpenClassActivity.class, bundle);

    }


    /**
     * Outer adapter over the two-section list. Each row uses item_index and hosts a nested
     * RecyclerView that initInnerRv fills from the row's list.
     */
    public class IndexAdapter extends BaseQuickAdapter {

        public IndexAdapter(Context context, List data) {
            super(R.layout.item_index, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Object item) {

            RecyclerView innerRv = baseViewHolder.getView(R.id.rv);
            String title;
            int moreImgId;
            String toolTxt = mContext.getResources().getString(R.string.more);
            Boolean isShowMore = true;
            // Layout position 0 is the course section, with its title, the change text and a
            // refresh icon. Every other position is the topic section, with the more text and a
            // gray arrow.
            if (baseViewHolder.getLayoutPosition() == 0) {
                title = mContext.getResources().getString(R.string.guess_you_like);
                toolTxt = mContext.getResources().getString(R.string.change);
                moreImgId = R.mipmap.img_refresh;
            } else {
                title = mContext.getResources().getString(R.string.select_special);
                moreImgId = R.mipmap.img_right_arrow_gray;
            }

            baseViewHolder.setText(R.id.tv_title, title)
                    .setText(R.id.tv_more, toolTxt)
                    .setImageResource(R.id.iv_more, moreImgId)
                    .setVisible(R.id.tv_more, isShowMore)
                    .setOnClickListener(R.id.ll_more, new OnItemChildClickListener());

            initInnerRv(innerRv, item, baseViewHolder.getLayoutPosition());
        }
    }

    /**
     * Nested adapter that maps TYPE_COURSE to item_index_course and TYPE_SPECIAL to
     * item_index_special.
     */
    public class InnerIndexAdapter extends BaseMultiItemQuickAdapter {

        public InnerIndexAdapter(List data) {
            super(data);
            addItemType(IndexInnerItem.TYPE_COURSE, R.layout.item_index_course);
            addItemType(IndexInnerItem.TYPE_SPECIAL, R.layout.item_index_special);


        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {

            IndexInnerItem orderItem = (IndexInnerItem) multiItemEntity;
            switch (baseViewHolder.getItemViewType()) {
                case IndexInnerItem.TYPE_COURSE://普通课程
                    CourseBaseListBean likecCourseBases = (CourseBaseListBean) orderItem.getData();
                    LogUtil.i("***" + ((int) (likecCourseBases.getCourse().getStar_num() * 100.0)));
                    // The rating progress is the star number times 10, so 4.5 becomes 45. An empty
                    // teacher name is shown as a fixed placeholder.
                    baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + likecCourseBases.getCourseLearningSetting().getPeriod())
                            .setText(R.id.tv_learning_num, likecCourseBases.getCount().getStudy_num() + "人学习")
                            .setText(R.id.tv_title, likecCourseBases.getCourse().getName())
                            .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(likecCourseBases.getCourse().getTeacher_name()) ? "暂无" : likecCourseBases.getCourse().getTeacher_name()))
                            .setProgress(R.id.rb, (int) (likecCourseBases.getCourse().getStar_num() * 10.0));
                    SlantedTextView stv_tag = baseViewHolder.getView(R.id.stv_tag);
                    stv_tag.setText(Utils.getCourseTypeStr(likecCourseBases.getCourse().getDomain()));
                    // img_none is passed for both fallback images of the course picture.
                    ImageLoaderUtil.getInstance().loadImage(mContext, likecCourseBases.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));

                    break;
                case IndexInnerItem.TYPE_SPECIAL://专题
                    TopicsBean topics = (TopicsBean) orderItem.getData();
                    // The topic image URL is read from getGroup_name.
                    ImageLoaderUtil.getInstance().loadImage(mContext, topics.getGroup_name(), R.mipmap.img_special_none, R.mipmap.img_special_none, (ImageView) baseViewHolder.getView(R.id.iv_special));

                    break;


            }
        }
    }


    /**
     * Wraps one bean for InnerIndexAdapter, and itemType selects its layout. TYPE_COURSE and
     * TYPE_SPECIAL must stay distinct, because they are the keys passed to addItemType.
     */
    public class IndexInnerItem extends MultiItemEntity {

        public static final int TYPE_COURSE = 1;
        public static final int TYPE_SPECIAL = 2;
        private Object data;
        private final int itemType;
        private final int spanSize;
        public int mType = 0;

        public IndexInnerItem(int itemType, int spanSize) {
            this.itemType = itemType;
            this.spanSize = spanSize;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setmType(int mType) {
            this.mType = mType;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // The looping pager reports positions beyond the image count, and position % size maps
            // them back; with 3 images, position 7 lights dot 1. mTopIndexParseBean is read
            // without a null check, because this listener is attached only after the data has
            // loaded.
            if (getActivity() != null) {
                LogUtil.i("位置为：" + position);
                List<IndexImagesBean> indexImagesBeans = mTopIndexParseBean.getData().getIndexImages();
                index = position % ListUtils.getSize(indexImagesBeans);
                if (mLlContainer != null) {
                    setChildChecked(index);
                    oldPosition = position % ListUtils.getSize(indexImagesBeans);
                }
            }


        }

    }

    /**
     * 设置小点颜色
     *
     * @param index 当前位置
     */
    private void setChildChecked(int index) {

        // Repaints every dot: the one at index turns blue and all others gray, so exactly one is
        // highlighted when index is in range.
        if (mLlContainer != null) {
            for (int i = 0; i < mLlContainer.getChildCount(); i++) {
                if (i == index) {

                    mLlContainer.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_blue);
                } else {
                    mLlContainer.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_gray);
                }
            }
        }
    }


    /**
     * Tab Adapter（FragmentPager）
     */

    public class CommonTabPagerAdapter extends FragmentPagerAdapter {

        /**
         * The page count is fixed at construction and kept apart from the title list. Because
         * getPageTitle indexes the list by position, the count must not exceed the list size.
         */
        private final int PAGE_COUNT;
        private List<String> list;
        private Context context;
        private TabPagerListener listener;

        public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> list, Context context) {
            super(fm);
            // A null or empty title list and a non-positive count are both rejected with
            // ExceptionInInitializerError.
            if (list == null || list.isEmpty()) {
                throw new ExceptionInInitializerError("list can't be null or empty");
            }
            if (count <= 0) {
                throw new ExceptionInInitializerError("count value error");
            }
            PAGE_COUNT = count;
            this.list = list;
            this.context = context;
        }


        public void setListener(TabPagerListener listener) {
            this.listener = listener;
        }


        @Override
        public Fragment getItem(int position) {
            // The listener must be set before the pager requests a page, since getItem calls it
            // with no fallback.
            return listener.getFragment(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return list.get(position);
        }


    }

    /**
     * Supplies the fragment for a page position; CommonTabPagerAdapter.getItem delegates to it.
     */
    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

}
