/*
 * Shows the student's enrolled courses as a paged list with pull-to-refresh, a finished/unfinished
 * filter, a study-plan picker and an edit mode for removing courses in a batch. Startup loads the
 * study plans first; if there are any, the first plan becomes active and its first page of courses
 * is requested. Every list reload goes through getCoursesFromNet, which reads the shared filter
 * state (mIsRequired, mIsPassed, mPlanId) and advances mCurrentPage on success, so callers reset
 * the page to 1 before changing a filter. A bottom popup stages a different plan, which is applied
 * only on confirm. The host activity drives the required/elective switch and edit mode through the
 * public methods.
 */
package com.dalteria.zhongqing.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.MyCourseActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.model.PlansBean;
import com.dalteria.zhongqing.bean.parsebean.BottomIndexParseBean;
import com.dalteria.zhongqing.bean.parsebean.StudyPlanListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private CourseAdapter mContentAdapter;
    private BottomPopAdapter mBottomAdapter;
    /**
     * Plan picker, built once in initPopWindow and shown by onLlStudyPlanClick.
     */
    private PopupWindow mBottomPopupWindow;

    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.tv_finish_statue)
    TextView mTvFinishStatues;
    @Bind(R.id.tv_my_plan)
    TextView mTvPlan;

    private List mDataList;

    /**
     * Plan tapped in the popup but not yet applied. onClick copies it into mPlanId and
     * mRequiredStr only on confirm, so the list keeps the active plan until then.
     */
    private int mPrepPlanId;
    private String mPrepRequireStr;
    /**
     * Name of the active plan, shown in mTvPlan in required mode. When it is empty,
     * none_study_plan is shown instead.
     */
    private String mRequiredStr;

    //视图
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private Pull2RefreshLayout mP2Rl;
    private View mEmptyView;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Tab titles: index 0 is unfinished and 1 is finished, matching the mIsPassed values that
     * onTabSelected passes on.
     */
    private ArrayList<String> mTagList;

    //请求参数
    private int mCurrentPage = 1;
    private int mIsPassed = 0;          //0未完成，1已完成
    private int mIsRequired = 1;        //0选修，1必修
    /**
     * 0 means no plan has been loaded. Both onLlStudyPlanClick and onTvFinishStatuesClick test for
     * this value.
     */
    private int mPlanId = 0;
    /**
     * Label put into mTvPlan while mIsRequired is 0.
     */
    private String mFreeStr = "我的选修课程";

    //编辑页面
    private Boolean isEditEnable = false;
    /**
     * While true, item taps toggle a row's check instead of opening it, and convert shows the
     * check icons.
     */
    private Boolean mIsEdit = false;
    /**
     * Installed as the data when a first-page request returns an error code, so the list is
     * emptied.
     */
    private List mNullList = new ArrayList<>();
    @Bind(R.id.ll_head)
    LinearLayout mLlHead;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Comma-joined ids of the checked rows, with a trailing comma. Rows with ids 12 and 15 give
     * "12,15,".
     */
    private String mDeleteIds = "";
    private boolean mIsSelectAll = false;
    /**
     * Taken from the host activity; this fragment rewrites its title and its right-hand text.
     */
    private Head mHead;

    @Override
    protected int setResource() {
        return R.layout.fragment_my_course;
    }

    /**
     * The host is cast to MyCourseActivity, so the fragment must be attached to that activity. The
     * refresh layout and the list come from the Pull2RefreshLayout wrapper.
     */
    @Override
    protected void initView() {
        super.initView();
        mHead = ((MyCourseActivity) getActivity()).getmHead();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    /**
     * 初始化一些，绑定adapter，网络请求等
     */
    @Override
    protected void initOther() {
        // The plan request goes last because its response fills mBottomAdapter and
        // mContentAdapter, which the calls above create.
        super.initOther();
        initTagLayout();
        initRecyclerView();
        initPopWindow();
        initListener();
        getStudyPlanListFromNet();
    }

    /**
     * Confirm and cancel in the popup both route to this fragment's onClick.
     */
    private void initPopWindow() {
        View popView = inflater.inflate(R.layout.layout_my_course_popwindow, null);
        popView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        popView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv);
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        // Starts empty. setNewData fills it when the plan list arrives.
        mBottomAdapter = new BottomPopAdapter(null);
        mBottomAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row only highlights it and stages its id and name; no courses are
                // reloaded here.
                PlansBean plansBean = mBottomAdapter.getItem(position);
                mBottomAdapter.setmCheckPosition(position);
                mPrepPlanId = plansBean.getId();
                mPrepRequireStr = plansBean.getName();
                mBottomAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mBottomAdapter);
        mBottomPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mBottomPopupWindow.setFocusable(true);
        mBottomPopupWindow.setTouchable(true);
        mBottomPopupWindow.setOutsideTouchable(false);
        mBottomPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores the full opacity that onLlStudyPlanClick dropped to 0.6 before showing the
        // window.
        mBottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        //没有分页的话可以传null给setAdapter，有分页记得传入一个list，防止实现getItemCount方法的时候为null
        mDataList = new ArrayList();
        mContentAdapter = new CourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Enables load-more with the shared page size; the adapter then calls onLoadMoreRequested
        // when the end of the list is reached.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        //设置空页面
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // Registered after setAdapter, with this fragment handling both item taps and load-more.
        mContentAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 绑定监听，无论是添加，还是按钮监听，都放在这里
     */
    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * No-op on an empty list, so the flag can't drift from the rows. First press: every row
     * becomes checked and the label reads unselect_all. Second press: every row is cleared and the
     * label reads select_all.
     */
    @OnClick(R.id.tv_select_all)
    void onTvSelectAllClick(View view) {
        if (mContentAdapter != null && mContentAdapter.getData() != null
                && mContentAdapter.getData().size() != 0) {
            for (int i = 0; i < mContentAdapter.getData().size(); i++) {
                mContentAdapter.getData().get(i).setIsChecked(!mIsSelectAll);
            }
            // The label is picked from the flag's old value, before the next line flips it.
            mTvSelectAll.setText(mIsSelectAll ? R.string.select_all : R.string.unselect_all);
            mIsSelectAll = !mIsSelectAll ? true : false;
            mContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the course-student link id of each checked row, not the course id. When nothing is
     * checked the string stays empty and only a toast appears. The dialog's negative button does
     * nothing, so the checks remain.
     */
    @OnClick(R.id.tv_delete)
    void onTvDeleteClick(View view) {
        if (mContentAdapter.getData() != null && mContentAdapter.getData().size() != 0) {
            mDeleteIds = "";
            for (int i = 0; i < mContentAdapter.getData().size(); i++) {
                if (mContentAdapter.getData().get(i).getIsChecked()) {
                    mDeleteIds = mDeleteIds + mContentAdapter.getData().get(i).getCourseStudent().getId() + ",";
                }
            }
            if (TextUtils.isEmpty(mDeleteIds)) {
                showToast(getResources().getString(R.string.please_select_the_course_you_want_to_delete));
            } else {
                showDialog(getResources().getString(R.string.are_you_sure_to_delete_these_course), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads mDeleteIds at the moment the dialog is confirmed.
                        deleteCourseFromNet(mDeleteIds);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        }
    }

    /**
     * 初始化标签页面
     */
    private void initTagLayout() {
        // Tabs are built from a PagerAdapter that is used only for its count and titles; no pager
        // is attached.
        mTagList = new ArrayList<>();
        mTagList.add(getResources().getString(R.string.unfinished));
        mTagList.add(getResources().getString(R.string.finished));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabsFromPagerAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTagList.get(position);
            }
        });
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.i("****", "" + tab.getPosition());
                // A tab change restarts at page 1; onFinishClick then sets mIsPassed to the tab
                // index and reloads.
                mCurrentPage = 1;
                if (tab.getPosition() == 0) {
                    onFinishClick(0);
                } else if (1 == tab.getPosition()) {
                    onFinishClick(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Moves the indicator to the first tab.
        mTabLayout.setScrollPosition(0, 0.0f, true);
    }

    /**
     * =======================================================请求网络===================================================
     */

    private void getStudyPlanListFromNet() {
        // The tag ties this request to the fragment, so onDestroyView can cancel it.
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/school/api/person/studyPlanList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(MyCourseFragment.this)
                .build()
                .execute(new GenericsCallback<StudyPlanListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A response can arrive after the fragment is detached. In that case
                        // getActivity is null and the UI is left alone.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(StudyPlanListParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            if (response.getError_code().equals("0")) {      //0代表成功
                                //数据返回成功
                                if (response.getData().getPlans() == null || response.getData().getPlans().size() == 0) {
                                    if (getActivity() != null) {
                                        mIsRequired = 1;
                                        mIvArrow.setVisibility(View.GONE);
                                        mHead.mTvTitle.setText(R.string.free_select_course);
                                        mHead.mRlRightFirst.setVisibility(View.GONE);
                                        mTvPlan.setText(R.string.none_study_plan);
                                    }
                                } else {
                                    // The first plan becomes both active and staged.
                                    // BottomPopAdapter's default highlight, row 0, already matches
                                    // it.
                                    mPlanId = response.getData().getPlans().get(0).getId();
                                    mRequiredStr = response.getData().getPlans().get(0).getName();
                                    mPrepPlanId = mPlanId;
                                    mPrepRequireStr = mRequiredStr;
                                    mBottomAdapter.setNewData(response.getData().getPlans());
                                    // Courses load only once plans are known, because the
                                    // required-mode request needs planId.
                                    getCoursesFromNet(1);
                                }
                            } else {
                                //错误提示
                                showToast(response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * pageNum 1 replaces the list and any higher page appends to it. The labels are refreshed from
     * the current state before the request goes out.
     */
    private void getCoursesFromNet(final int pageNum) {
        // Only the first page shows the blocking dialog; load-more relies on the adapter's loading
        // view.
        if (pageNum == 1) {
            showProgressDialog("");
        }
        if (mContentAdapter != null) {
            // Drops the no-more-data footer, so it isn't left over from an earlier query.
            mContentAdapter.removeAllFooterView();
        }
        if (mIsPassed == 0) {
            mTvFinishStatues.setText("查看已完成");
        } else {
            mTvFinishStatues.setText("查看未完成");
        }

        if (mIsRequired == 0) {
            mTvPlan.setText(mFreeStr);
        } else {
            if (TextUtils.isEmpty(mRequiredStr)) {
                mTvPlan.setText(R.string.none_study_plan);
            } else {
                mTvPlan.setText(mRequiredStr);
            }
        }

        // One callback serves both request variants below.
        GenericsCallback<BottomIndexParseBean> genericsCallback = new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null) {
                    dismissProgressDialog();
                    mSrl.setRefreshing(false);
                    // A failed first page leaves the current rows in place. A failed later page
                    // just ends the load-more state.
                    if (pageNum != 1) {
                        mContentAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                    showToast(getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(BottomIndexParseBean response) {
                if (getActivity() != null) {
                    dismissProgressDialog();
                    if (response.getError_code().equals("0")) {      //0代表成功
                        // First page: every new item starts unchecked, the data is replaced, and
                        // reSetAllStatues leaves edit mode.
                        if (pageNum == 1) {
                            if (response.getData().getCourseBaseList() != null && response.getData().getCourseBaseList().size() != 0) {
                                for (int i = 0; i < response.getData().getCourseBaseList().size(); i++) {
                                    response.getData().getCourseBaseList().get(i).setIsChecked(false);
                                }
                            }
                            mContentAdapter.setNewData(response.getData().getCourseBaseList());
                            reSetAllStatues();
                        } else {
                            // A later page with items is appended. An empty page ends load-more
                            // and adds the no-more-data footer.
                            if (response.getData().getCourseBaseList() != null && response.getData().getCourseBaseList().size() != 0) {
                                for (int i = 0; i < response.getData().getCourseBaseList().size(); i++) {
                                    response.getData().getCourseBaseList().get(i).setIsChecked(false);
                                }
                                mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCourseBaseList(), true);
                            } else {
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                            }
                        }
                        // Runs for an empty later page too, as long as the error code is "0".
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    } else {
                        //错误提示
                        showToast(response.getMsg());
                        // The server's message is shown. A first page clears the list and a later
                        // page ends load-more.
                        if (pageNum == 1) {
                            mContentAdapter.setNewData(mNullList);
                        } else {
                            mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        mSrl.setRefreshing(false);
                    }
                }
            }
        };

        // Elective requests send no planId; required requests add mPlanId.
        if (mIsRequired == 0) {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/school/api/person/myCourses")
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("isPassed", mIsPassed + "")
                    .addParams("isRequired", mIsRequired + "")
                    .addParams("pageNumber", pageNum + "")
                    .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                    .tag(MyCourseFragment.this)
                    .build()
                    .execute(genericsCallback);
        } else {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/school/api/person/myCourses")
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("isPassed", mIsPassed + "")
                    .addParams("isRequired", mIsRequired + "")
                    .addParams("planId", mPlanId + "")
                    .addParams("pageNumber", pageNum + "")
                    .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                    .tag(MyCourseFragment.this)
                    .build()
                    .execute(genericsCallback);
        }
    }

    /**
     * Sends the comma list as courseStudentIds together with the student id.
     */
    private void deleteCourseFromNet(String deleteIds) {
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/school/api/course/selectAndUnselCourse")
                .addParams("type", "1")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("courseStudentIds", deleteIds)
                .tag(MyCourseFragment.this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both branches only dismiss the progress dialog.
                        if (getActivity() == null) {
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() == null) {
                            dismissProgressDialog();
                        } else {
                            // On success the ids are cleared, page 1 is requested again, and
                            // checks and edit mode are reset.
                            if ("0".equals(response.getError_code())) {
                                mDeleteIds = "";
                                showToast(response.getMsg());
                                onLlStudyPlanClick(null);
                                mCurrentPage = 1;
                                getCoursesFromNet(mCurrentPage);
                                reSetCheckStatues();
                                reSetAllStatues();
                            } else {
                                showToast(response.getMsg());
                            }
                            dismissProgressDialog();
                        }
                    }
                });
    }


    /**
     * =============================================================点击监听================================================
     */
    @Override
    public void onClick(View v) {
        // Confirm closes the popup, makes the staged plan active and reloads page 1. Cancel only
        // closes it, so mPrepPlanId still holds the last tapped row.
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mBottomPopupWindow != null) {
                    mBottomPopupWindow.dismiss();
                }
                mPlanId = mPrepPlanId;
                mRequiredStr = mPrepRequireStr;
                mCurrentPage = 1;
                getCoursesFromNet(mCurrentPage);
                break;
            case R.id.tv_cancel:
                if (mBottomPopupWindow != null) {
                    mBottomPopupWindow.dismiss();
                }
                break;
        }
    }


    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        getCoursesFromNet(mCurrentPage);
    }

    /**
     * switchStatues receives the mode being entered. For example, with mIsRequired 0 it gets true:
     * the title becomes required_course, the arrow shows, mIsPassed resets to 0, and mIsRequired
     * then becomes 1 before page 1 loads.
     */
    public void onRightFirstClick() {
        switchStatues(mIsRequired == 0);
        if (mIsRequired == 0) {
            mIsRequired = 1;
        } else {
            mIsRequired = 0;
        }
        mCurrentPage = 1;
        getCoursesFromNet(mCurrentPage);
    }

    /**
     * Required mode (1) shows the plan header row and hides the tabs; elective mode does the
     * opposite. The tab indicator follows mIsPassed. Checks and edit mode are cleared before page
     * 1 is requested.
     */
    public void onRightCick(int isRequired) {
        mIsRequired = isRequired;
        mCurrentPage = 1;
        if (1 == isRequired) {
            mLlHead.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
        } else {
            mLlHead.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
        }
        if (mIsPassed == 0) {
            mTabLayout.setScrollPosition(0, 0.0f, true);
        } else {
            mTabLayout.setScrollPosition(1, 0.0f, true);
        }
        reSetCheckStatues();
        reSetAllStatues();
        getCoursesFromNet(mCurrentPage);
    }

    @OnClick(R.id.ll_study_plan)
    void onLlStudyPlanClick(View v) {
        //当处于未选课状态，或者必修课选择为空时，点击无效
        if (mPlanId != 0 && mIsRequired != 0) {
            // Dims the activity window. The popup's dismiss listener restores it.
            Utils.setBackgroundAlpha(getActivity(), 0.6f);
            // Anchored to the fragment's root view field, not to the parameter, so the call in
            // deleteCourseFromNet with null still works.
            mBottomPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.tv_finish_statue)
    void onTvFinishStatuesClick(View view) {
        // Ignored only in required mode with no plan loaded. Otherwise mIsPassed flips between 0
        // and 1 and page 1 reloads.
        if (mIsRequired != 1 || mPlanId != 0) {
            if (mIsPassed == 0) {
                mIsPassed = 1;
            } else {
                mIsPassed = 0;
            }
            mCurrentPage = 1;
            getCoursesFromNet(mCurrentPage);
        }
    }

    /**
     * Requests mCurrentPage as it stands; onTabSelected sets it to 1 before calling this.
     */
    public void onFinishClick(int isFinish) {
        mIsPassed = isFinish;
        getCoursesFromNet(mCurrentPage);
    }

    /**
     * true means the list is entering required mode. Either way mIsPassed returns to 0 and the
     * label matches it.
     */
    private void switchStatues(Boolean isRequired) {
        if (isRequired) {
            mHead.mTvTitle.setText(R.string.required_course);
            mHead.mTvRightText.setText(R.string.free_select_course);
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mHead.mTvTitle.setText(R.string.free_select_course);
            mHead.mTvRightText.setText(R.string.required_course);
            mIvArrow.setVisibility(View.GONE);
        }
        mIsPassed = 0;
        mTvFinishStatues.setText("查看已完成");
    }

    /**
     * In edit mode a tap toggles the row's check; otherwise the course at that position opens.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mIsEdit) {
            mContentAdapter.getItem(position).setIsChecked(!mContentAdapter.getItem(position).getIsChecked());
            mContentAdapter.notifyDataSetChanged();
        } else {
            CourseBaseListBean courseBaseListBean = mContentAdapter.getItem(position);
            startCourseDetailActivity(courseBaseListBean);
        }
    }

    /**
     * Ignored on an empty list. Leaving edit mode hides the bottom bar and clears select-all and
     * every check. Entering it shows the bar. The refresh redraws rows, because convert reads
     * mIsEdit for the check icon.
     */
    public void onEditClick() {
        if (mContentAdapter.getData() != null && mContentAdapter.getData().size() != 0) {
            if (mIsEdit) {
                mLlBottom.setVisibility(View.GONE);
                mTvSelectAll.setText(R.string.select_all);
                mIsSelectAll = false;
                reSetCheckStatues();
            } else {
                mLlBottom.setVisibility(View.VISIBLE);
            }
            mIsEdit = !mIsEdit ? true : false;
            mContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only changes the items; callers must refresh the adapter themselves.
     */
    private void reSetCheckStatues() {
        if (mContentAdapter != null && mContentAdapter.getData() != null
                && mContentAdapter.getData().size() != 0) {
            for (int i = 0; i < mContentAdapter.getData().size(); i++) {
                mContentAdapter.getData().get(i).setIsChecked(false);
            }
        }
    }

    /**
     * Each view and the adapter are null-checked, so this can be called when they haven't been
     * assigned. It puts the header's right text back to edit, leaves edit mode and clears
     * select-all and every check.
     */
    public void reSetAllStatues() {
        if (mLlBottom != null) {
            mLlBottom.setVisibility(View.GONE);
        }
        if (mHead != null) {
            mHead.mTvRightText.setText(R.string.edit);
        }
        reSetCheckStatues();
        mIsEdit = false;
        mIsSelectAll = false;
        if (mTvSelectAll != null) {
            mTvSelectAll.setText(R.string.select_all);
        }
        if(mTvPlan != null){

        }
        if (mContentAdapter != null) {
            mContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels every request tagged with this fragment so its callbacks stop; the getActivity
     * checks cover responses already in flight.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(MyCourseFragment.this);
    }

    /**
     * adapter
     */
    public class CourseAdapter extends BaseQuickAdapter<CourseBaseListBean> {

        /**
         * Rows are inflated from item_my_course; the given list becomes the adapter's data.
         */
        public CourseAdapter(List data) {
            super(R.layout.item_my_course, data);
        }

        /**
         * is_passed 0 shows an in-progress label in green with a progress bar and percentage; any
         * other value shows a finished label in yellow and hides both. Progress is learned_hour
         * divided by the course minutes, passed to Utils.getProgress, so 30 of 120 gives a ratio
         * of 0.25. Zero minutes skips the division and shows 0. The check icon is visible only in
         * edit mode.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, CourseBaseListBean courseBean) {
            Boolean isPassed = false;
            String txt = "";
            int txtColor = 0;
            if (courseBean.getCourseStudent().getIs_passed() == 0) {
                isPassed = false;
                txt = "正在上课";
                txtColor = mContext.getResources().getColor(R.color.color_green_1);
            } else {
                isPassed = true;
                txt = "已完成";
                txtColor = mContext.getResources().getColor(R.color.color_yellow_1);
            }
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setVisible(R.id.iv_check, mIsEdit)
                    .setImageResource(R.id.iv_check, courseBean.getIsChecked() ? R.mipmap.img_right_white_bg_circle_blue : R.drawable.shape_circle_bg_tran_border_gray_r12)
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setVisible(R.id.pb, !isPassed)
                    .setVisible(R.id.tv_file_size_desc, !isPassed)
                    .setTextColor(R.id.tv_statues, txtColor)
                    .setText(R.id.tv_statues, txt)
                    .setProgress(R.id.pb, courseBean.getCourse().getMinutes() == 0 ? 0 : Utils.getProgress(courseBean.getCourseStudent().getLearned_hour() / (double) courseBean.getCourse().getMinutes()).intValue())
                    .setText(R.id.tv_file_size_desc, courseBean.getCourse().getMinutes() == 0 ? "0.0 %" : Utils.getProgress(courseBean.getCourseStudent().getLearned_hour() / (double) courseBean.getCourse().getMinutes()) + " %");
            ((SlantedTextView) baseViewHolder.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(courseBean.getCourse().getDomain()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

    public class BottomPopAdapter extends BaseQuickAdapter<PlansBean> {
        /**
         * Row drawn in the highlight color. It defaults to 0, the plan made active when plans
         * load.
         */
        private int mCheckPosition = 0;

        public BottomPopAdapter(List data) {
            super(R.layout.item_my_course_bottom, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PlansBean o) {
            PlansBean plansBean = o;
            int txtColor = R.color.color_black_1;
            if (baseViewHolder.getLayoutPosition() == mCheckPosition) {
                txtColor = R.color.base_color_blue;
            }
            baseViewHolder
                    .setText(R.id.tv_name, plansBean.getName())
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(txtColor));
        }

        public int getmCheckPosition() {
            return mCheckPosition;
        }

        public void setmCheckPosition(int mCheckPosition) {
            this.mCheckPosition = mCheckPosition;
        }
    }

    public Boolean getmIsEdit() {
        return mIsEdit;
    }

    public void setmIsEdit(Boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
    }

    /**
     * Derived from the adapter: true only when it holds at least one course.
     */
    public Boolean getIsEditEnable() {
        if (mContentAdapter != null) {
            return mContentAdapter.getData() == null || mContentAdapter.getData().size() == 0 ? false : true;
        } else {
            return false;
        }
    }

    public void setIsEditEnable(Boolean isEditEnable) {
        this.isEditEnable = isEditEnable;
    }
}
