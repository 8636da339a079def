/*
 * Shows a paged list of training notification messages for the training whose id the hosting
 * activity's intent carries, and marks a message read when it is tapped. initOther builds the
 * list, reads the training id, wires pull-to-refresh and requests page 1. Refresh and load-more
 * both go through getDataFromNet, which shares mCurrentPage as the number of the next page to
 * fetch. Every network callback checks getActivity() before touching views, and list requests
 * tagged with the fragment are cancelled in onDestroyView. A tapped row is reported to the server,
 * then its read flag is flipped locally and the list is redrawn.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.message.CollapsibleTextView;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.SysMsgListBean;
import com.dalteria.zhongqing.bean.parsebean.MessageListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageCommenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private IndexBottomCourseAdapter mContentAdapter;
    private RecyclerView mRv;
    /**
     * Next page number to request: it starts at 1, onRefresh sets it back to 1, and each
     * successful list response adds 1, even for an empty page. For example, the first load of page
     * 1 succeeds and sets it to 2, so the next load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    private SwipeRefreshLayout mSrl;
    private List mDataList;
    private Pull2RefreshLayout mP2Rl;
    private View mEmptyView;
    /**
     * Selects which request initBundleData and getDataFromNet perform; only
     * TYPE_TRAIN_NOTIFICATION has a branch, so setmType must be called before initOther if it is
     * to change anything.
     */
    private int mType = TYPE_TRAIN_NOTIFICATION;
    private final static int TYPE_TRAIN_NOTIFICATION = 0;
    /**
     * Filled from the intent extra Constant.TRAINID, which falls back to -1 when absent; it is
     * sent as a string in both the list request and the read request.
     */
    private int mTrainId;


    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();

    }

    /**
     * Order matters here: the adapter must exist before any response arrives, and mTrainId must be
     * read before the first request sends it. The progress dialog is shown only for this first
     * load; both callbacks dismiss it.
     */
    @Override
    protected void initOther() {
        super.initOther();
        initRecyclerView();
        initBundleData();
        initListener();
        showProgressDialog("");
        getDataFromNet(1);

    }

    /**
     * 读取传入的培训ID
     */
    private void initBundleData() {
        if (mType == TYPE_TRAIN_NOTIFICATION) {
            mTrainId = getActivity().getIntent().getIntExtra(Constant.TRAINID, -1);
        }

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new IndexBottomCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        // Enables the adapter's load-more with the same page size that getDataFromNet sends as
        // pageSize, so reaching the list end calls onLoadMoreRequested.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mRv.setOnClickListener(this);
        // Shown by the adapter while its data is empty, for example after page 1 returns no
        // messages.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_collection, R.string.none_notice));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, Boolean.valueOf(false));
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);

        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        // The load-more listener is attached after the adapter is set on the RecyclerView.
        mContentAdapter.setOnLoadMoreListener(this);

    }

    /**
     * 初始化各种点击事件
     */
    private void initListener() {

        mSrl.setOnRefreshListener(this);

    }

    /**
     * @param page 分页
     */
    private void getDataFromNet(final int page) {
        // Any other mType sends nothing, so the spinner and the dialog from initOther would stay
        // up.
        if (mType == TYPE_TRAIN_NOTIFICATION) {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/example/api/train/messageList")
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams(Constant.TRAINID, "" + mTrainId)
                    .addParams("pageNumber", "" + page)
                    .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                    .tag(this)
                    .build()
                    .execute(new GenericsCallback<MessageListParseBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e) {
                            if (getActivity() == null) {
                                return;
                            }
                            mSrl.setRefreshing(false);
                            dismissProgressDialog();
                            // Only a load-more request has an open load-more state to close; a
                            // failed page 1 keeps the rows already shown and only stops the
                            // spinner and the dialog.
                            if (page != 1) {
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        }

                        @Override
                        public void onResponse(MessageListParseBean response) {
                            if (getActivity() == null) {
                                return;
                            }
                            // An error_code of "0" marks success; any other code takes the else
                            // branch below.
                            if (response.getError_code().equals("0")) {
                                if (page == 1) {
                                    // Page 1 replaces the whole list, so a refresh drops every
                                    // page loaded before it.
                                    mContentAdapter.setNewData(response.getData().getTrainMsgList());
                                } else {
                                    // A null or empty later page means the end has been reached:
                                    // load-more is closed with false and a no-more-data footer is
                                    // added, which onRefresh later removes.
                                    if (response.getData().getTrainMsgList() == null || response.getData().getTrainMsgList().size() == 0) {
                                        mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                        mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                    } else {
                                        // Appends the new rows, and true keeps load-more open for
                                        // the next page.
                                        mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getTrainMsgList(), true);
                                    }

                                }
                                mCurrentPage++;
                                mSrl.setRefreshing(false);
                                dismissProgressDialog();


                            } else {
                                mSrl.setRefreshing(false);
                                dismissProgressDialog();
                                if (page != 1) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                }
                                // Shows the server's own message for a failed request.
                                showToast(response.getMsg());
                            }

                        }

                    });
        }

    }


    /**
     * 网络请求批量读取消息
     */
    private void batchReadMessage(String msgIds, int isAll) {
        // Sends the message ids, the isAll flag, the student id and the training id. Nothing
        // happens on either outcome besides the activity check. This request has no tag, so
        // cancelTag in onDestroyView does not cancel it.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/example/api/train/batchReadMessage")
                .addParams(Constant.MSGIDS, msgIds)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.ISALL, "" + isAll)
                .addParams(Constant.TRAINID, "" + mTrainId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.getError_code().equals("0")) {
                        }


                    }

                });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and removes any no-more-data footer, so a list that had reached its
        // end can page again after a refresh.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getDataFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage, which the last successful response already moved past the page it
        // loaded.
        getDataFromNet(mCurrentPage);

    }

    public void onRightFirstClick() {

    }


    @Override
    public void onItemClick(View view, int position) {
        // Casts the row to SysMsgListBean, the same type that convert expects for every item.
        SysMsgListBean sysMsgListBean = (SysMsgListBean) mContentAdapter.getItem(position);
        // Reports a single id with isAll 0; the row is marked read locally right away, without
        // waiting for the server's reply.
        batchReadMessage(sysMsgListBean.getSystemMessage().getId() + "", 0);
        sysMsgListBean.setIs_read(true);
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Cancels the list requests tagged with this fragment before the view is torn down;
        // callbacks that still arrive are stopped by their getActivity() checks.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Binds each message row to item_msg_msg, showing date, title, an unread dot and collapsible
     * content.
     */
    public class IndexBottomCourseAdapter extends BaseQuickAdapter {

        public IndexBottomCourseAdapter(List data) {
            super(R.layout.item_msg_msg, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            SysMsgListBean sysMsgListBean = (SysMsgListBean) o;
            String timeStr = sysMsgListBean.getSystemMessage().getCreate_time();

            // The date is the first ten characters of create_time (fewer if the string is shorter)
            // with dashes turned into slashes, so "yyyy-MM-dd hh:mm" becomes "yyyy/MM/dd". The
            // unread dot shows only while is_read is false.
            baseViewHolder
                    .setText(R.id.msg_tv_time, timeStr.substring(0, Math.min(10, timeStr.length())).replace("-", "/"))
                    .setText(R.id.msg_tv_title, sysMsgListBean.getSystemMessage().getTitle())
                    .setVisible(R.id.dot_iv_unread, !sysMsgListBean.is_read());

            CollapsibleTextView collapsibleTextView = (CollapsibleTextView) baseViewHolder.getView(R.id.msg_collapse_tv);
            // Passes the full message content to the collapsible view, which decides how to
            // display it.
            collapsibleTextView.setDesc(sysMsgListBean.getSystemMessage().getContent(), TextView.BufferType.NORMAL);

        }
    }
}
