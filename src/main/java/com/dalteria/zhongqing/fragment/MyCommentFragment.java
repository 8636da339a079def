/*
 * Shows the signed-in student's own comments in a paged list that supports pull-to-refresh and
 * load-more. `initOther` builds the RecyclerView and adapter, then requests page 1. Each request
 * passes the cached student id, a page number and the page size. The response callback either
 * replaces the adapter data (page 1) or appends to it (later pages). The shared counter
 * `mCurrentPage` links the callback to the refresh and load-more listeners: the callback advances
 * it, refresh resets it to 1, and load-more requests whatever page it currently holds. Tapping a
 * row opens the detail screen of the course the comment belongs to.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.MyCommentListBean;
import com.dalteria.zhongqing.bean.parsebean.MyCommentListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private MyCommentAdapter mContentAdapter;
    /**
     * Raw list handed to the adapter as its starting data; after that, page 1 responses replace
     * the adapter's data through `setNewData`.
     */
    private List mDataList;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    /**
     * Next page to request. For example, the first load asks for page 1 and moves this to 2, so
     * load-more then asks for 2 and moves it to 3. Refresh sets it back to 1.
     */
    private int mCurrentPage = 1;
    private Pull2RefreshLayout mP2Rl;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        // `Pull2RefreshLayout` wraps both the swipe layout and the list, so both widgets are taken
        // from it rather than looked up by id.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();

        // The progress dialog is closed in both the error callback and the response callback. The
        // recycler and adapter must be set up before the request, because those callbacks use
        // `mContentAdapter`.
        showProgressDialog("");
        initRecyclerView();
        initListener();

        getCommentFromNet(1);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        // The adapter class is declared at the bottom of this file and binds one comment per row.
        mContentAdapter = new MyCommentAdapter(mDataList);
        //开启动画
        mContentAdapter.openLoadAnimation(1);
        //加载更多
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string
                .none_comment));
        //设置加载更多显示的View
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, Boolean.valueOf(false));
        dividerLine.setSize(2);
        // 设置分隔线颜色
        dividerLine.setColor(0xfff3f3f3);

        // Row taps come back to `onItemClick` in this fragment.
        mContentAdapter.setOnRecyclerViewItemClickListener(this);

        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        //加载更多
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * `pageNum` is captured as final so the callbacks can tell a first or refresh load (1) from a
     * load-more (greater than 1). The `pageSize` parameter uses the same `DEFAULT_PAGE_SIZE` that
     * was given to `openLoadMore`.
     */
    private void getCommentFromNet(final int pageNum) {
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/person/myCommits")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<MyCommentListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A null activity means the fragment has been detached by the time the
                        // reply arrives, so no UI is touched.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // Only a load-more request has a pending load-more state to end; for
                            // page 1, stopping the refresh spinner is enough.
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            mSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(MyCommentListParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // On an error code other than "0", a toast is shown and the refresh
                            // spinner is stopped. The page counter stays the same.
                            if (response.getError_code().equals("0")) {
                                // Page 1, from either the first load or a refresh, replaces the
                                // whole list; any later page is appended.
                                if (pageNum == 1) {
                                    //为第一页时，直接setNewData；否则，添加数据
                                    mContentAdapter.setNewData(response.getData().getMyCommentList());
                                } else {
                                    // An empty or missing page ends load-more and adds a "no more
                                    // data" footer. `onRefresh` removes that footer again.
                                    if (response.getData().getMyCommentList() == null || response.getData()
                                            .getMyCommentList().size() == 0) {
                                        mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                        mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                    } else {
                                        mContentAdapter.notifyDataChangedAfterLoadMore(response.getData()
                                                .getMyCommentList(), true);
                                    }
                                }
                                // This runs on every successful response, including an empty
                                // load-more page.
                                mCurrentPage++;
                                mSrl.setRefreshing(false);
                            } else {
                                showToast(response.getMsg());
                                if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                mSrl.setRefreshing(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and removes the "no more data" footer, so that load-more works again
        // after the refresh.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCommentFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // No increment here, because the previous successful response already moved `mCurrentPage`
        // to the next page.
        getCommentFromNet(mCurrentPage);
    }

    /**
     * Empty handler; this fragment does nothing when the right header button is clicked.
     */
    public void onRightFirstClick() {
    }


    @Override
    public void onItemClick(View view, int position) {
        // Each row's bean holds the course it was written on. The course id is passed as a string,
        // together with the assemble type, name and media URL.
        MyCommentListBean commentListBean = mContentAdapter.getItem(position);
        startCourseDetailActivity(commentListBean.getCourseBase().getId() + "", commentListBean.getCourseBase()
                        .getAssemble_type(),
                commentListBean.getCourseBase().getName(), commentListBean.getCourseBase().getMedia_url());
    }

    public class MyCommentAdapter extends BaseQuickAdapter<MyCommentListBean> {
        public MyCommentAdapter(List data) {
            super(R.layout.item_my_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MyCommentListBean myCommentListBean) {
            // Binds the author name, formatted creation time, comment text, course name, and reply
            // count followed by the "条回复" suffix.
            baseViewHolder.setText(R.id.tv_name, myCommentListBean.getComment().getStudent_name())
                    .setText(R.id.tv_time, StringUtil.formateDataStr(myCommentListBean.getComment()
                            .getCreated_time()))
                    .setText(R.id.tv_comment_content, myCommentListBean.getComment().getContent())
                    .setText(R.id.tv_course_desc, myCommentListBean.getCourseBase().getName())
                    .setText(R.id.tv_replay, myCommentListBean.getReplyNum() + "条回复");
            // A text drawable built from the student's name serves as both the placeholder and the
            // error image for the round avatar.
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(mContext, myCommentListBean.getComment().getStudent_name(), R.dimen.x58, R.dimen.y58, R.dimen.x35);
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), myCommentListBean.getComment()
                            .getStudent_head_img(), mDefaultTxtDraw,
                    mDefaultTxtDraw,
                    (ImageView) baseViewHolder.getView(R.id.civ));
            // Course thumbnail, with `img_none` used both while loading and on failure.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), myCommentListBean.getCourseBase().getSmall_img(),
                    R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course_img));
        }

    }
}
