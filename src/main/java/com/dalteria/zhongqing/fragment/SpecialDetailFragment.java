/*
 * Shows a topic's header image and a paged, pull-to-refresh list of that topic's courses, plus a
 * button that selects or deselects all of the topic's courses for the cached student. The item
 * key, topic id and image URL come from the host activity's intent. The page-1 response is kept in
 * mTopicClassParseBean, and its ifSelectAll flag decides both the button label and which request a
 * click sends; a successful select request flips that flag. Refresh restarts at page 1, load-more
 * asks for the stored page, and only successful responses advance it.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.parsebean.TopicClassParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpecialDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private SpecialClassCourseAdapter mContentAdapter;
    private List mDataList;
    private View mEmptyView;
    /**
     * Next page to request, starting at 1. It only grows after a response is handled, so a failed
     * page is requested again on the next load-more.
     */
    private int mCurrentPage = 1;
    private View mHeaderView;
    ImageView mIvTitle;
    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    /**
     * Read from the intent in initData and sent as itemKey on every course request.
     */
    private String mItemKey;
    private String mTopicId;
    /**
     * Latest page-1 response, or null until the first page arrives; while it is null, the select
     * button does nothing.
     */
    private TopicClassParseBean mTopicClassParseBean;


    @Override
    protected int setResource() {
        return R.layout.fragment_special_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
        // initData later loads the topic image into mIvTitle, so the header has to be inflated
        // before that runs.
        initHeaderView();
    }

    @Override
    protected void initOther() {
        super.initOther();
        showProgressDialog("");
        initData();
        initRecyclerView();
        initListener();
        getCoursesFromNet(1);
    }

    private void initHeaderView() {
        // Inflated with no parent; initRecyclerView attaches it to the list as an adapter header.
        mHeaderView = inflater.inflate(R.layout.layout_header_fragment_special_detail, null);
        mIvTitle = (ImageView) mHeaderView.findViewById(R.id.iv_img);

    }

    private void initData() {
        if (getActivity() != null) {
            // The same keys SpecialCourseFragment puts into its bundle when a topic is tapped.
            mItemKey = getActivity().getIntent().getStringExtra("itemKey");
            mTopicId = getActivity().getIntent().getStringExtra(Constant.ID);
            ImageLoaderUtil.getInstance().loadImage(
                    getActivity(), getActivity().getIntent().getStringExtra("imgUrl"),
                    R.mipmap.img_special_course_none, R.mipmap.img_special_course_none,
                    mIvTitle);
        }
    }

    @OnClick(R.id.tv_select_all)
    void onTvSelectAllClick(View v) {
        // ifSelectAll 0 means not everything is selected, so type 0 selects all; any other value
        // sends type 1 to deselect all.
        if (mTopicClassParseBean != null) {
            if (mTopicClassParseBean.getData().getIfSelectAll() == 0) {//全选
                doSelectAllOrUnSelectFromNet(0, mTopicId);
            } else {//全反选
                doSelectAllOrUnSelectFromNet(1, mTopicId);
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new SpecialClassCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mRv.setOnClickListener(this);
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        // Uses a course-specific empty view with its own image and text, in place of the plain
        // mEmptyView built above.
        mContentAdapter.setEmptyView(true, ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // Added after the adapter is set; the header scrolls with the list, above the course rows.
        mContentAdapter.addHeaderView(mHeaderView);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }


    /**
     * 专题选课或反选
     *
     * @param type     （0选课，1反选）
     * @param topicIid 专题id
     */
    private void doSelectAllOrUnSelectFromNet(final int type, final String topicIid) {
        // Shows the shared dialog again; either callback closes it.
        showProgressDialog("");
        OkHttpUtils.get().url("http://203.0.113.10/app/api/course/topicSelectAllOrDelAll")
                .addParams(Constant.STUDENTID,
                        UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.TOPICID,
                        topicIid)
                .addParams("type", type + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // Only a "0" code updates the label and the flag. On any other code
                            // both stay as they were, so the next click sends the same type again.
                            if (response.getError_code().equals("0")) {
                                if (type == 0) {//选课
                                    if (getActivity() != null) {
                                        // Flipping the cached flag keeps the next click in step
                                        // with the label: after a successful select, ifSelectAll
                                        // is 1, so the next click sends type 1.
                                        mTopicClassParseBean.getData().setIfSelectAll(1);
                                        mTvSelectAll.setText(R.string.unselect_all_course);
                                        showToast("选课成功");
                                    }
                                } else if (type == 1) {//退选
                                    if (getActivity() != null) {
                                        mTvSelectAll.setText(R.string.select_all_course);
                                        mTopicClassParseBean.getData().setIfSelectAll(0);
                                        showToast("课程退选成功");

                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Fetches one page of the topic's courses for the cached student, keyed by mItemKey. Page 1
     * replaces the rows and mTopicClassParseBean; later pages append their rows or end paging.
     */
    private void getCoursesFromNet(final int pageNum) {
        OkHttpUtils.get().url("http://203.0.113.10/app/api/index/topicCoursesList")
                .addParams("itemKey", mItemKey)
                .addParams("pageNumber", pageNum + "")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TopicClassParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                            // A failed page 1 leaves the current rows and mTopicClassParseBean
                            // untouched.
                            if (pageNum != 1) {
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onResponse(TopicClassParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            if (pageNum == 1) {
                                // Only page 1 replaces the stored response, so ifSelectAll
                                // reflects the last refresh, or the last successful select
                                // request.
                                mTopicClassParseBean = response;
                                mContentAdapter.setNewData(response.getData().getTopicClassList());
                                if (getActivity() != null) {
                                    if (mTopicClassParseBean.getData().getIfSelectAll() == 0) {//显示全选课程
                                        mTvSelectAll.setText(R.string.select_all_course);
                                    } else {
                                        mTvSelectAll.setText(R.string.unselect_all_course);
                                    }
                                    // The select button is hidden when the topic has no courses (a
                                    // null or empty list) and shown again once a page 1 returns
                                    // rows.
                                    if (response.getData().getTopicClassList() == null || response.getData().getTopicClassList().size() == 0) {
                                        mTvSelectAll.setVisibility(View.GONE);
                                    } else {
                                        mTvSelectAll.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (response.getData().getTopicClassList() != null && response.getData().getTopicClassList().size() != 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getTopicClassList(), true);
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    // Marks the end of the list; onRefresh removes it before
                                    // reloading.
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                }
                            }
                            // Raised for page 1 as well, so after any refresh the next load-more
                            // asks for page 2.
                            mCurrentPage++;
                            mSrl.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Removes the no-more-data footer left by an earlier exhausted list before restarting at
        // page 1.
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast assumes each row is a CourseBaseListBean, the only type this adapter binds.
        CourseBaseListBean courseBaseListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
        startCourseDetailActivity(courseBaseListBean);
    }

    /**
     * Binds each CourseBaseListBean to item_course: period, study count, name, teacher, star
     * rating, a domain tag and a small image.
     */
    public class SpecialClassCourseAdapter extends BaseQuickAdapter {

        public SpecialClassCourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseBaseListBean courseBaseListBean = (CourseBaseListBean) o;
            // The rating progress is star_num times ten cut to an int, so 4.5 stars gives 45; a
            // blank teacher name shows 暂无 instead.
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBaseListBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBaseListBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBaseListBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBaseListBean.getCourse().getTeacher_name()) ? "暂无" :
                            courseBaseListBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) ((courseBaseListBean.getCourse().getStar_num()) * 10.0));
            ((SlantedTextView) baseViewHolder.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(courseBaseListBean.getCourse().getDomain()));
            // img_none is passed for both fallback arguments when the course's small image is
            // loaded.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBaseListBean.getCourse().getSmall_img(),
                    R.mipmap.img_none, R.mipmap.img_none,
                    (ImageView) baseViewHolder.getView(R.id.iv_course));

        }
    }
}
