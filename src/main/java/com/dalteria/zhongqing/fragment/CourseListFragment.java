/*
 * Shows a paged list of courses for one category, fetched over HTTP, with pull-to-refresh and
 * load-more. initOther reads the category id from the intent, sets up the recycler and adapter,
 * and requests page 1 behind a progress dialog. getCoursesFromNet is the single request path: page
 * 1 replaces the adapter data, later pages append or end load-more, and a successful response
 * advances mCurrentPage. onRefresh restarts from page 1 and onLoadMoreRequested asks for
 * mCurrentPage. Requests are tagged with this fragment so that onDestroyView can cancel them.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.parsebean.CourseListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.constant.Configuration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * || function to do:
 * || 1.调用接口获取数据
 * || 2.刷新
 * || 3.加载更多
 * || 4.跳转详情页
 * || 5.无数据时显示提示信息
 */

public class CourseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private OpenClassCourseAdapter mContentAdapter;
    /**
     * Next page to request: it is 1 before any load and only a successful response advances it.
     * Worked case: page 1 succeeds and it becomes 2; a load-more of page 2 succeeds and it becomes
     * 3.
     */
    private int mCurrentPage = 1;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    /**
     * Backing list handed to the adapter when the adapter is created.
     */
    private List mDataList;
    private Pull2RefreshLayout mP2Rl;
    /**
     * 上次没获取到值为-1
     */
    private int mCategoryId = -1;
    private View mEmptyView;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        // initOther uses mSrl and mRv, so these lookups from the Pull2RefreshLayout must come
        // first.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        initParseData();
        // The dialog is dismissed by either callback of the first request.
        showProgressDialog("");
        initRecyclerView();
        initListener();
        getCoursesFromNet(1);
    }

    /**
     * categoryId  获取上个界面传入的分类id
     */
    private void initParseData() {
        // When the extra is absent, mCategoryId stays -1 and is still sent as categoryId=-1.
        if (getActivity().getIntent().hasExtra("categoryId")) {
            mCategoryId = getActivity().getIntent().getIntExtra("categoryId", -1);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList<CourseBaseListBean>();
        mContentAdapter = new OpenClassCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        // Load-more is opened with the same page size that each request sends as pageSize.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mRv.setOnClickListener(this);
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.no_data));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    private void getCoursesFromNet(final int PageNum) {
        // Sends categoryId, the requested page as pageNumber, and pageSize. tag(this) links the
        // call so that cancelTag in onDestroyView can find it.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/dalteria/api/index/topicCoursesListNew")
                .addParams("categoryId", mCategoryId + "")
                .addParams("pageNumber", "" + PageNum)
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<CourseListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A result that arrives after the fragment has left its activity is
                        // ignored, so no view or dialog is touched once detached.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissProgressDialog();
                        // Only a load-more page needs the adapter told that the load ended. A
                        // failed page 1 only stops the refresh indicator, and mCurrentPage keeps
                        // its value.
                        if (PageNum > 1) {
                            mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(CourseListParseBean response) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissProgressDialog();
                        if (response.getError_code().equals("0")) {
                            if (PageNum == 1) {
                                // Page 1 replaces the whole list, which is how a refresh discards
                                // the pages loaded before it.
                                mContentAdapter.setNewData(response.getData().getTopicClassList());
                            } else {
                                // A null or empty later page marks the end: load-more is closed
                                // and a no-more-data footer is added. onRefresh removes that
                                // footer again.
                                if (response.getData().getTopicClassList() == null || response.getData().getTopicClassList().size() == 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                } else {
                                    // Passing true keeps load-more open for the next page.
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getTopicClassList(), true);
                                }
                            }
                            // The counter also advances after an empty page, since this runs on
                            // every zero error_code.
                            mCurrentPage++;
                        } else {
                            // A non-zero error_code shows the server message and leaves
                            // mCurrentPage as it is. A later page ends load-more; a pull-to-refresh
                            // starts again from page 1.
                            showToast(response.getMsg());
                            if (PageNum > 1) {
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        }
                        // Both the success path and the error path end with the refresh indicator
                        // off, whether or not a pull started this request.
                        mSrl.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Removing the footer lets load-more show again after the list had reached its end.
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        getCoursesFromNet(mCurrentPage);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The adapter returns the raw list item; the cast holds because the list is filled with
        // CourseBaseListBean entries.
        CourseBaseListBean courseBaseListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
        startCourseDetailActivity(courseBaseListBean);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super stops pending requests before their callbacks can reach views
        // that are being torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    public class OpenClassCourseAdapter extends BaseQuickAdapter {

        public OpenClassCourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            CourseBaseListBean courseBaseListBean = (CourseBaseListBean) item;
            // Rating progress is star_num times ten, cast down to an int: 4.5 gives 45, and 4.25
            // gives 42. A null or empty teacher name shows a placeholder label instead.
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBaseListBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBaseListBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBaseListBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBaseListBean.getCourse().getTeacher_name()) ? "暂无" : courseBaseListBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBaseListBean.getCourse().getStar_num() * 10.0));
            SlantedTextView stv_tag = (SlantedTextView) baseViewHolder.getView(R.id.stv_tag);
            stv_tag.setText(Utils.getCourseTypeStr(courseBaseListBean.getCourse().getDomain()));
            // The same placeholder image is shown while the image loads and when loading fails.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBaseListBean.getCourse().getSmall_img(),
                    R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }
}
