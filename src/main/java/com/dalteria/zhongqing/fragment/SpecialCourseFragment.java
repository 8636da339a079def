/*
 * Shows a paged, pull-to-refresh list of topics fetched over HTTP, and opens a detail screen when
 * a topic is tapped. initOther shows a progress dialog, sets up the list and the refresh listener,
 * then requests page 1. The request callback fills or extends the adapter and advances
 * mCurrentPage. Refresh resets the page to 1 and clears footers before fetching again; load-more
 * asks for whatever page mCurrentPage holds. Each callback first checks getActivity(), so a
 * response that arrives after the fragment is detached changes no views.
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
import com.dalteria.zhongqing.activity.SpecialDetailActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.TopicsBean;
import com.dalteria.zhongqing.bean.parsebean.TopicListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpecialCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private OpenClassCourseAdapter mContentAdapter;
    private List mDataList;
    private View mEmptyView;
    /**
     * Next page to request, counting from 1. It is raised only after a successful response, so a
     * failed page is asked for again on the next load-more: after page 1 succeeds it is 2, after
     * page 2 succeeds it is 3.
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
        // The swipe layout and the list both come from the composite Pull2RefreshLayout, so they
        // can only be read after mP2Rl is found.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Whichever callback of the first request runs, success or error, closes this dialog.
        showProgressDialog("");
        initRecyclerView();
        initListener();
        getTopicsFromNet(1);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        // Only the initial backing list. setNewData on page 1 hands the adapter the response's
        // list, which is why onItemClick reads mContentAdapter.getData() and not mDataList.
        mDataList = new ArrayList();
        mContentAdapter = new OpenClassCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mRv.setOnClickListener(this);
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * Requests one page of DEFAULT_PAGE_SIZE topics. Page 1 replaces all rows; a higher page
     * appends its rows, or, if it comes back empty, ends load-more and adds a no-more-data footer.
     */
    private void getTopicsFromNet(final int pageNum) {
        OkHttpUtils.get().url("http://203.0.113.10/app/api/index/topicList")
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TopicListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // Only a load-more request (page above 1) has an adapter loading state
                            // to end; a failed page-1 request just stops the refresh spinner.
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            mSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(TopicListParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // Any error code other than "0" is treated like onError: the same
                            // cleanup runs and mCurrentPage is left unchanged.
                            if (!"0".equals(response.getError_code())) {
                                if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                mSrl.setRefreshing(false);
                                return;
                            }
                            if (pageNum == 1) {
                                // Page 1 replaces every row, so a refresh drops all pages loaded
                                // before it.
                                mContentAdapter.setNewData(response.getData().getTopicList());
                            } else {
                                if (response.getData().getTopicList() != null && response.getData().getTopicList().size() != 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getTopicList(), true);
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    // Marks the end of the list; onRefresh removes it again before
                                    // reloading.
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                }
                            }
                            // Raised for page 1 as well, so after a refresh it is 2 and the next
                            // load-more asks for page 2.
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
        getTopicsFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage already points one past the last loaded page, so no increment is needed
        // here.
        getTopicsFromNet(mCurrentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast assumes every row is a TopicsBean, since that is the only type the adapter is
        // fed.
        TopicsBean topicsBean = (TopicsBean) mContentAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("content", topicsBean.getItem_desc());
        // The group name goes out as imgUrl, matching the list rows, which also load their image
        // from getGroup_name. These keys are the ones SpecialDetailFragment reads from its
        // activity's intent.
        bundle.putString("imgUrl", topicsBean.getGroup_name());
        bundle.putString("itemKey", topicsBean.getItem_key());
        bundle.putString(Constant.ID, topicsBean.getId() + "");
        startActivityWithData(SpecialDetailActivity.class, bundle);
    }

    /**
     * Binds each TopicsBean to item_special_course: item_desc as the title, item_value as the
     * description, item_seq as the chosen count, and group_name as the image URL, with the same
     * placeholder passed for both fallback arguments.
     */
    public class OpenClassCourseAdapter extends BaseQuickAdapter {

        public OpenClassCourseAdapter(List data) {
            super(R.layout.item_special_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            TopicsBean topicsBean = (TopicsBean) o;
            baseViewHolder
                    .setText(R.id.tv_title, topicsBean.getItem_desc())
                    .setText(R.id.tv_desc, topicsBean.getItem_value())
                    .setText(R.id.tv_choose_lesson, topicsBean.getItem_seq() + "人已选课");
            ImageLoaderUtil.getInstance().loadImage(
                    getActivity(),
                    topicsBean.getGroup_name(),
                    R.mipmap.img_special_course_none,
                    R.mipmap.img_special_course_none,
                    (ImageView) baseViewHolder.getView(R.id.iv_img));

        }
    }
}
