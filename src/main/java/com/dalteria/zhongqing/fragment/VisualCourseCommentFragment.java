/*
 * Shows one course's star rating and its paged comment list, and lets the student rate the course
 * and post a top-level comment. initOther reads the course id, the stored rating and the
 * permission flag from the activity's intent, then wires the rating bar, sets up the list and
 * loads page 1. The rating and the comments each use their own endpoint. mCurrentPage is shared by
 * pull-to-refresh, load-more and the post-comment path: refresh resets it to 1, and each
 * successful load moves it one page on. Requests are tagged with the fragment so onDestroyView can
 * cancel them, and every callback checks getActivity() before touching views.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CommentListBean;
import com.dalteria.zhongqing.bean.parsebean.CommentListParseBean;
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

/**
 * 可视化课程评价: the student's star rating (extras "courseId", "star" as a 0-1 fraction,
 * "is_can_evaluate") and the course's comments, 16 a page, with a box to add one. onLeftClick
 * hands the rating back to the caller (result code 1, double extra "star").
 */
public class VisualCourseCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Adapter for the comment rows; page 1 replaces its data and later pages are appended.
     */
    private CommentAdapter mContentAdapter;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    /**
     * Wrapper view that supplies mSrl and mRv; the other views are looked up directly.
     */
    private Pull2RefreshLayout mP2Rl;
    private RatingBar mRatingBar;
    private TextView mTvCommentNum;
    private EditText mEtComment;
    /**
     * Next page to request. It starts at 1, goes up by one after each successful load and is set
     * back to 1 by onRefresh. A failed load leaves it as it is, so the next load-more asks for the
     * same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Course id from the intent extra, sent with every request; it is null when the extra is
     * missing.
     */
    private String mCourseId;
    /**
     * 学员评分 (0-1), 5 stars = 1
     */
    private float mStar;

    @Override
    protected int setResource() {
        return R.layout.fragment_visual_course_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        // initOther and the network callbacks use these fields, so this lookup has to have run
        // before them.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
        mRatingBar = (RatingBar) view.findViewById(R.id.rb_big);
        mTvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
        mEtComment = (EditText) view.findViewById(R.id.et_comment);
        // Clicks on the add-comment button arrive in onClick.
        view.findViewById(R.id.ll_add_comment).setOnClickListener(this);
    }

    @Override
    protected void initOther() {
        super.initOther();
        mCourseId = getActivity().getIntent().getStringExtra("courseId");
        // The stored rating is a 0-1 fraction and the bar shows 0-5 stars, so it is scaled by 5:
        // 0.6 becomes 3 stars. It defaults to 0 when the extra is missing.
        mStar = getActivity().getIntent().getFloatExtra("star", 0);
        mRatingBar.setRating(mStar * 5);
        // 评星 only when the caller allows it
        mRatingBar.setIsIndicator(!getActivity().getIntent().getBooleanExtra("is_can_evaluate", false));
        // Only user touches are acted on. The setRating calls here and in doCourseEvaluate reach
        // this listener with fromUser false, so resetting the bar does not send another request.
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    // A rating below one star is rejected and the bar goes back to the stored
                    // value. Otherwise it is scaled back to 0-1, so 4 stars is sent as 0.8.
                    if (rating < 1) {
                        showToast("无效的评分,请重新评分");
                        mRatingBar.setRating(mStar * 5);
                    } else {
                        doCourseEvaluate(rating / 5);
                    }
                }
            }
        });
        // The list has to be set up before the first load, because that load's callback fills
        // mContentAdapter.
        initRecyclerView();
        mSrl.setOnRefreshListener(this);
        // Either callback of getCommentFromNet closes this dialog.
        showProgressDialog("");
        getCommentFromNet(1);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        // Starts empty, so the empty view below shows until a page with comments arrives.
        mContentAdapter = new CommentAdapter(new ArrayList<CommentListBean>());
        mContentAdapter.openLoadAnimation(1);
        // Load-more uses the same page size as the requests; onLoadMoreRequested fires when the
        // list is scrolled to its end.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_comment, R.string.none_comment));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        // Opaque light grey line between rows.
        dividerLine.setColor(0xfff3f3f3);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 获取课程评论
     */
    private void getCommentFromNet(final int pageNum) {
        // Requests one page of comments for mCourseId and the cached student. pageNum decides what
        // happens to the result: page 1 replaces the list, higher pages append, and an empty
        // higher page ends paging.
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/course/courseCommentListNew")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("courseId", mCourseId)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<CommentListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The fragment may be detached by the time the reply arrives; without this
                        // check the view calls would run on a dead fragment.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // Only a load-more call has put the adapter into its loading state, so
                            // only then is it ended; passing false stops further page requests.
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            mSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(CommentListParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                            // error_code "0" means success; any other code shows the server's
                            // message instead.
                            if (response.getError_code().equals("0")) {
                                // The total comes from the server, not from the list size, so it
                                // stays right while only some pages are loaded.
                                mTvCommentNum.setText("评论 " + response.getData().getCommentNum());
                                if (pageNum == 1) {
                                    mContentAdapter.setNewData(response.getData().getCommentList());
                                } else if (response.getData().getCommentList() == null || response.getData().getCommentList().size() == 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCommentList(), true);
                                }
                                // Moved on for every successful page, including the empty last
                                // one.
                                mCurrentPage++;
                            } else {
                                showToast(response.getMsg());
                                if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        }
                    }
                });
    }

    /**
     * 课程评星, star 0-1
     */
    private void doCourseEvaluate(final float star) {
        // Sends the new rating as a 0-1 fraction for this course and student. Afterwards the bar
        // is put back to mStar*5. After a success mStar already holds the new value; after an
        // error code or a network failure it still holds the old one. So the bar does not keep a
        // rating the server did not accept.
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/course/courseStar")
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("star", "" + star)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            // Network failure: show the last accepted rating again, without a
                            // message.
                            mRatingBar.setRating(mStar * 5);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() != null) {
                            if (response.getError_code().equals("0")) {
                                mStar = star;
                            }
                            mRatingBar.setRating(mStar * 5);
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加一级评论
     */
    private void addFirstCommentFromNet(String content) {
        // Posts the trimmed text from onClick as a top-level comment. On success the box is
        // cleared, the keyboard is closed and the list is reloaded from page 1, so the new comment
        // and the new count appear. On failure the text stays in the box so it can be sent again.
        OkHttpUtils.post()
                .url("http://203.0.113.10/app/api/course/addFirstLevelComment")
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("content", content)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            showToast("评论失败,请重试");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() != null) {
                            showToast(response.getMsg());
                            if ("0".equals(response.getError_code())) {
                                mEtComment.setText("");
                                dismissKeyboard();
                                onRefresh();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty, and the trimmed text is what gets posted.
        if (v.getId() == R.id.ll_add_comment) {
            if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
                showToast("评论不能为空！");
            } else {
                addFirstCommentFromNet(mEtComment.getText().toString().trim());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 1 with the footers removed first, so an old no-more-data footer does not
        // stay under fresh data.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCommentFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage already points at the page after the last one loaded.
        getCommentFromNet(mCurrentPage);
    }

    /**
     * 返回时把评分带回上个界面 (resultCode 1, double "star")
     */
    public void onLeftClick() {
        // Float.toString gives the shortest form, so passing the value through a string turns 0.8f
        // into the double 0.8 rather than 0.800000011920929. getActivity() is used unchecked, so
        // the fragment must be attached.
        Intent intent = new Intent();
        intent.putExtra("star", Double.parseDouble("" + mStar));
        getActivity().setResult(1, intent);
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment as its views go away.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * One row per top-level comment; the reply button is hidden on each row.
     */
    public class CommentAdapter extends BaseQuickAdapter<CommentListBean> {

        public CommentAdapter(List<CommentListBean> data) {
            super(R.layout.item_course_detail_comment_first, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommentListBean commentListBean) {
            // star_num is scaled by 5 like mStar, so 0.6 shows as 3 stars.
            baseViewHolder.setText(R.id.tv_name, commentListBean.getComment().getStudent_name())
                    .setText(R.id.tv_time, StringUtil.formateDataStr(commentListBean.getComment().getCreated_time()))
                    .setText(R.id.tv_approve_num, "" + commentListBean.getComment().getCommentPrise())
                    .setText(R.id.tv_comment_content, commentListBean.getComment().getContent())
                    .setVisible(R.id.tv_replay, false);
            ((RatingBar) baseViewHolder.getView(R.id.rb)).setRating(commentListBean.getComment().getStar_num() * 5);
            // Placeholder drawn from the student's name, used both while the head image loads and
            // when loading fails.
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(mContext, commentListBean.getComment().getStudent_name(), R.dimen.x58, R.dimen.y58, R.dimen.x35);
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), commentListBean.getComment().getStudent_head_img(), mDefaultTxtDraw, mDefaultTxtDraw, (ImageView) baseViewHolder.getView(R.id.civ));
        }
    }
}
