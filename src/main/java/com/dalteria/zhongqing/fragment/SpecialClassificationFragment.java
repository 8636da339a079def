/*
 * Lists course topic categories in a RecyclerView with pull-to-refresh and load-more. initView
 * takes the SwipeRefreshLayout and RecyclerView out of a Pull2RefreshLayout; initOther then builds
 * the adapter and listeners, shows a progress dialog and fetches the first page.
 * getClassificationListFromNet sends a GET tagged with this fragment. Its callbacks act only while
 * an activity is attached: page 1 replaces the list, later pages are appended, and both callbacks
 * end by dismissing the dialog and the refresh spinner. Tapping a row opens CourseListActivity
 * with that category's id, and onDestroyView cancels pending tagged requests.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.CourseListActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.CourseCategoryListBean;
import com.dalteria.zhongqing.bean.parsebean.CourseCategoryListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.constant.Configuration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 专题分类列表
 */

public class SpecialClassificationFragment extends BaseFragment 
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private View mEmptyView;
    /**
     * Raw list handed to the adapter at construction; the adapter's setNewData and load-more calls
     * change what it shows.
     */
    private List mDataList;
    private ClassificationAdapter mContentAdapter;

    /**
     * Page number passed to each fetch; onRefresh sets it back to 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        // Both widgets come from Pull2RefreshLayout; initView must run before initOther, because
        // initRecyclerView uses mRv.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        initRecyclerView();
        initListener();
        // Dismissed in either callback, whether the request succeeds or fails.
        showProgressDialog("");
        getClassificationListFromNet(1);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList<>();
        mContentAdapter = new ClassificationAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        // Shown by the adapter whenever it holds no items.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.no_data));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        // Turns on load-more using the configured page size; onLoadMoreRequested is registered
        // below.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, false);
        // Draws 2-pixel, opaque light grey lines between rows.
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * 获取分类列表数据
     */
    private void getClassificationListFromNet(final int pageNum) {
        // The request carries no page parameter; pageNum only decides whether the response
        // replaces the list or is appended to it.
        OkHttpUtils.get().url("http://203.0.113.10/app/api/index/topicListNew")
                .tag(this)
                .build()
                .execute(new GenericsCallback<CourseCategoryListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Responses can arrive after the fragment is detached; a null activity
                        // skips all UI work.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(CourseCategoryListParseBean response) {
                        if (getActivity() != null) {
                            // Only error_code "0" updates the list; any other code leaves it
                            // unchanged, but the dialog and spinner are still cleared.
                            if (response.getError_code().equals("0")) {
                                // Page 1 covers both the first load and pull-to-refresh, so the
                                // whole list is replaced.
                                if (pageNum == 1) {
                                    mContentAdapter.setNewData(response.getData().getCourseCategoryList());
                                } else {
                                    // An empty or null later page ends load-more and adds a "no
                                    // more data" footer, which onRefresh removes again.
                                    if (response.getData().getCourseCategoryList() == null || response.getData().getCourseCategoryList().size() == 0) {
                                        mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                        mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                    } else {
                                        // A non-empty later page is appended, and load-more stays
                                        // enabled.
                                        mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCourseCategoryList(), true);
                                    }
                                }
                            }
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Removes the "no more data" footer left by an earlier load-more, so it does not stay
        // above the refreshed list.
        mContentAdapter.removeAllFooterView();
        getClassificationListFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches using the current mCurrentPage value; the response is merged according to that
        // number.
        getClassificationListFromNet(mCurrentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter is raw, so each item is cast to CourseCategoryListBean to read its id.
        CourseCategoryListBean courseBaseListBean = (CourseCategoryListBean) mContentAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", courseBaseListBean.getId());
        startActivityWithData(CourseListActivity.class, bundle);
    }

    /**
     * Raw BaseQuickAdapter that binds each item from item_classification, casting it in convert.
     */
    public class ClassificationAdapter extends BaseQuickAdapter {

        public ClassificationAdapter(List data) {
            super(R.layout.item_classification, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseCategoryListBean courseCategoryListBean = (CourseCategoryListBean) o;
            // Course count plus a suffix, for example 12 gives "12门课程".
            baseViewHolder.setText(R.id.tv_title_desc, courseCategoryListBean.getCourse_count() + "门课程")
                    .setText(R.id.tv_title, courseCategoryListBean.getName());
            // The same placeholder image is used both while loading and when the image fails to
            // load.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseCategoryListBean.getImage(), R.mipmap.img_special_none_small, R.mipmap.img_special_none_small, (ImageView) baseViewHolder.getView(R.id.iv));
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels tagged requests only while an activity is still attached.
        if (getActivity() != null) {
            OkHttpUtils.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }
}
