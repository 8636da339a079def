/*
 * Shows one of three leaderboards, personal, arena or stage, chosen by the "type" int extra of the
 * host activity's intent, which is stored in mType. initView reads the intent and adjusts the
 * header and list for that type. initOther then sends the matching GET request through
 * OkHttpUtils, and each callback fills the header through initHeaderData and fills the list
 * through RankingAdapter. Only the personal list pages: mCurrentPage holds the next page number
 * and is shared by pull-to-refresh and the adapter's load-more callback. All requests are tagged
 * with the fragment and cancelled in onDestroyView.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.LeiStuListBean;
import com.dalteria.zhongqing.bean.model.RankListBean;
import com.dalteria.zhongqing.bean.parsebean.ChangGuanRankingParseBean;
import com.dalteria.zhongqing.bean.parsebean.LeiTaiRankingParseBean;
import com.dalteria.zhongqing.bean.parsebean.RankingListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.FileUtil;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RankingListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_ranking_list)
    TextView mTvRankingList;
    @Bind(R.id.tv_complete_course_num)
    TextView mTvCompleteNum;
    @Bind(R.id.tv_period)
    TextView mTvHeadPeriod;
    @Bind(R.id.pb)
    ProgressBar mDefeatPb;
    @Bind(R.id.rb)
    ProgressBar mRb;
    @Bind(R.id.civ)
    ImageView mCiv;
    @Bind(R.id.show_lesson_title)
    TextView mTvTitle;
    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlBack;
    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlStatues;
    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;
    @Bind(R.id.tv_defeat_percent)
    TextView mTvDefeatPercent;
    @Bind(R.id.ll_win_container)
    LinearLayout mLlWinContainer;
    @Bind(R.id.ll_finish_course_container)
    LinearLayout mLlFinishCourseContainer;
    @Bind(R.id.ll_chuangguan_container)
    LinearLayout mLlChuangGuanContainer;
    @Bind(R.id.tv_head_first)
    TextView mTvHeadFirst;
    @Bind(R.id.tv_head_sec)
    TextView mTvHeadSec;
    @Bind(R.id.tv_answer_right_num)
    TextView mTvRightNum;
    @Bind(R.id.tv_right_rate)
    TextView mTvRightRate;
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private RankingAdapter mContentAdapter;
    /**
     * Read once from the intent and then branched on by almost every method, including the
     * adapter's convert. A value outside 0 to 2 matches no branch, so no request is sent.
     */
    private int mType;
    /**
     * This raw list is handed to the adapter, which may hold either RankListBean or LeiStuListBean
     * items depending on mType.
     */
    private List mDataList;
    private View mEmptyView;
    /**
     * The last successful arena and stage responses are kept here because initHeaderData reads
     * them instead of taking them as arguments.
     */
    private LeiTaiRankingParseBean mLeiTaiRankingParseBean;
    private ChangGuanRankingParseBean mChangGuanRankingParseBean;
    /**
     * The next page to request for the personal list. It starts at 1 and goes up only after a
     * successful response.
     */
    private int mCurrentPage = 1;
    /**
     * Both ids default to 0 when the intent lacks the extra, and only the one that matches mType
     * is read.
     */
    private int mLeiTaiId;
    private int mGroupId;

    @Override
    protected int setResource() {
        return R.layout.fragment_rankinglist;
    }

    @Override
    protected void initView() {
        super.initView();

        // The swipe layout and recycler view live inside the custom pull-to-refresh layout and are
        // fetched from it, not bound by id.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();

        // The back area is hidden, so onBackClick is not reachable from this screen.
        mRlBack.setVisibility(View.GONE);

        mRlStatues.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlContent.setBackgroundColor(getResources().getColor(R.color.transparent));

        // initBundleData must run first, because initViewStatues and initRecyclerView both branch
        // on the mType it sets.
        initBundleData();
        initViewStatues();              //根据intent的值选择不同的界面
        initStatursBarHeight();        //状态栏高度
        // Each network callback dismisses this dialog on error and on response, but it does so
        // only while the fragment is still attached.
        showProgressDialog("");        //ProgressDialog

        initRecyclerView();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The refresh listener is set here, after initView has built mSrl, and just before the
        // first request is sent.
        initListener();

        //0  个人排行列表   1 擂台排行列表   2  闯关排行列表
        if (mType == 0) {
            getRankingDataFromNet(1);
        } else if (mType == 1) {
            getGongLeiRankingDataFromNet();
        } else if (mType == 2) {
            getChuangguanRankingDataFromNet();
        }

    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    private void initBundleData() {

        // When the intent has no "type" extra, mType keeps its default of 0 and the personal list
        // is shown.
        if (getActivity().getIntent() != null) {
            /**
             * type 类型    0  个人排行列表   1 擂台排行列表   2  闯关排行列表
             * leitaiId   擂台Id
             * groupId  闯关id
             */
            if (getActivity().getIntent().hasExtra("type")) {
                Intent intent = getActivity().getIntent();
                mType = intent.getIntExtra("type", 0);
                if (mType == 1) {
                    mLeiTaiId = intent.getIntExtra("leitaiId", 0);
                } else if (mType == 2) {
                    mGroupId = intent.getIntExtra("groupId", 0);
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);

        mDataList = new ArrayList();
        mContentAdapter = new RankingAdapter(mDataList);

        //适配器监听回调
        if (mType == 0) {
            mContentAdapter.setOnLoadMoreListener(this);
            mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);      //分页加载
        } else {
            mContentAdapter.openLoadMore(false);
        }

        // The adapter shows this view whenever the data list is empty.
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));


        DividerLine d = new DividerLine(1, false);
        d.setSize(2);
        d.setColor(0xFFF3F3F3);
        mRv.addItemDecoration(d);

        mRv.setAdapter(mContentAdapter);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the personal request replace the list and the header. The
        // footer is removed because a "no more data" view may have been added after the last page.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        if (mType == 0) {
            getRankingDataFromNet(mCurrentPage);
        } else if (mType == 1) {
            getGongLeiRankingDataFromNet();
        } else if (mType == 2) {
            getChuangguanRankingDataFromNet();
        }
    }

    /**
     * Fetches one page of the personal ranking. Page 1 fills the header and replaces the list, and
     * later pages append to it. On success mCurrentPage goes up by one: the first load asks for
     * page 1 and leaves mCurrentPage at 2, so the next load-more asks for page 2 and leaves it at
     * 3.
     */
    public void getRankingDataFromNet(final int pageNum) {
        // The fragment is used as the request tag, which lets onDestroyView cancel calls that are
        // still running.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/index/rankingList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<RankingListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // If the fragment is detached, getActivity is null and the callback
                        // returns before touching views or resources.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissProgressDialog();
                        // Only a load-more request has to be closed with
                        // notifyDataChangedAfterLoadMore(false). That turns off further loading so
                        // the adapter does not keep retrying.
                        if (pageNum > 1) {
                            mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(RankingListParseBean response) {
                        if (getActivity() == null) {
                            return;
                        }

                        dismissProgressDialog();
                        // Only error_code "0" counts as success. Otherwise the server message is
                        // shown, a later page ends load-more and mCurrentPage is left
                        // unchanged.
                        if (!"0".equals(response.getError_code())) {
                            if (pageNum > 1) {
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                            mSrl.setRefreshing(false);
                            showToast(response.getMsg());
                            return;
                        }
                        // On the first page, entry 0 of the rank list goes into the header and is
                        // removed before the rest becomes the list, so it never appears as a row.
                        if (pageNum == 1) {
                            //个人排行的第一个数据需要放到header中
                            initHeaderData(response.getData().getRankList().get(0));
                            response.getData().getRankList().remove(0);
                            //第一页
                            mContentAdapter.setNewData(response.getData().getRankList());
                        } else {
                            //更多数据
                            if (response.getData().getRankList() == null || response.getData().getRankList().size() == 0) {
                                // An empty or null later page means the data has run out.
                                // Load-more is switched off and a footer says so until the next
                                // refresh removes it.
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                            } else {
                                mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getRankList(), true);
                            }
                        }
                        // This line is reached only on success, so a failed page is requested
                        // again with the same number.
                        mCurrentPage++;
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * Loads the whole arena ranking for mLeiTaiId in one request, with no paging.
     */
    public void getGongLeiRankingDataFromNet() {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/challenge/leiTaiRank")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("leitaiId", mLeiTaiId + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<LeiTaiRankingParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissProgressDialog();
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(LeiTaiRankingParseBean response) {
                        if (getActivity() == null) {
                            return;
                        }

                        dismissProgressDialog();
                        if (!"0".equals(response.getError_code())) {
                            mSrl.setRefreshing(false);
                            showToast(response.getMsg());
                            return;
                        }
                        // The response is stored before initHeaderData runs, because in type 1
                        // that method reads this field and ignores its argument.
                        mLeiTaiRankingParseBean = response;
                        initHeaderData(null);
                        mContentAdapter.setNewData(response.getData().getLeiStuList());
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * Loads the whole stage ranking for mGroupId in one request. As with the arena list, the
     * response is stored for initHeaderData before the list is replaced.
     */
    public void getChuangguanRankingDataFromNet() {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/challenge/chuangGuanRank")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("groupId", mGroupId + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<ChangGuanRankingParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        dismissProgressDialog();
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(ChangGuanRankingParseBean response) {
                        if (getActivity() == null) {
                            return;
                        }

                        dismissProgressDialog();
                        if (!"0".equals(response.getError_code())) {
                            mSrl.setRefreshing(false);
                            showToast(response.getMsg());
                            return;
                        }
                        mChangGuanRankingParseBean = response;
                        initHeaderData(null);
                        mContentAdapter.setNewData(response.getData().getRankList());
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * Adjusts the static header for the chosen type. It sets the title, hides or shows the win,
     * finished-course and stage blocks, and relabels two headings. Type 0 keeps the layout's
     * defaults.
     */
    private void initViewStatues() {
        if (mType == 0) {
            mTvTitle.setText(R.string.ranking);
        } else if (mType == 1) {
            mTvTitle.setText(getResources().getString(R.string.am_gonging_to_accept_challenge) + getResources().getString(R.string.ranking));
            mLlWinContainer.setVisibility(View.GONE);
            mLlFinishCourseContainer.setVisibility(View.GONE);
            mTvHeadFirst.setText(R.string.defeat_person_num);
            mTvHeadSec.setText(R.string.answer_used_time);
        } else if (mType == 2) {

            mTvTitle.setText(getResources().getString(R.string.answer_questions_and_fight) + getResources().getString(R.string.ranking));
            mLlChuangGuanContainer.setVisibility(View.VISIBLE);
            mLlFinishCourseContainer.setVisibility(View.GONE);
            mTvHeadSec.setText(R.string.answer_used_time);

            // This cast assumes mLlWinContainer sits inside a LinearLayout. The larger bottom
            // margin makes room under it for the stage block shown just above.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlWinContainer.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.y30);
            mLlWinContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fills the header with the current user's figures. Only type 0 uses item; types 1 and 2 are
     * called with null and read the stored response instead, so that response must be set first.
     */
    private void initHeaderData(RankListBean item) {
        if (getActivity() == null) {
            return;
        }
        if (mType == 0) {

            initHeadImageView(item.getStudent().getName(), item.getStudent().getLittle_img());

            mTvRankingList.setText(item.getRankNum() + "名");
            mTvCompleteNum.setText(item.getCompleteNum() + "");
            mTvHeadPeriod.setText(item.getPeriod() + "");
            // The progress bar takes an int, so the cast drops any fractional part, while the text
            // next to it shows the full value.
            mDefeatPb.setProgress((int) item.getDefeat());
            mTvDefeatPercent.setText(item.getDefeat() + "%");
            // The star bar works in tenths: a star count of 4.5 becomes progress 45.
            mRb.setProgress((int) (item.getStarNum() * 10.0));

        } else if (mType == 1) {

            initHeadImageView(UserCountCacheUtil.getCachedUserName(getActivity()), UserCountCacheUtil.getCachedUserHeadImg(getActivity()));

            // In type 1 the ranking text holds the arena fight percentage rather than a place. The
            // period field shows the time used, formatted from seconds by secToTime.
            mTvRankingList.setText(mLeiTaiRankingParseBean.getData().getFightPercent() + "%");
            mTvHeadPeriod.setText(StringUtil.secToTime(mLeiTaiRankingParseBean.getData().getUsed_time()));
        } else if (mType == 2) {
            ChangGuanRankingParseBean.DataBean dataBean = mChangGuanRankingParseBean.getData();

            initHeadImageView(UserCountCacheUtil.getCachedUserName(getActivity()), UserCountCacheUtil.getCachedUserHeadImg(getActivity()));

            mTvRankingList.setText(dataBean.getMyRankNum() + "名");
            mTvHeadPeriod.setText(StringUtil.secToTime(dataBean.getUsedTime()));
            mDefeatPb.setProgress(dataBean.getFightRate());
            mTvDefeatPercent.setText(dataBean.getFightRate() + "%");
            mTvRightNum.setText(dataBean.getRightCount() + "");
            mTvRightRate.setText(dataBean.getRightRate() + " %");
        }
    }

    /**
     * 初始化头像的View
     *
     * @param name      用户名字
     * @param little_img 小图片链接
     */
    private void initHeadImageView(final String name, final String little_img) {
        // Chooses the avatar source in this order: the remote image when little_img is set, then
        // the saved local head image, then a text drawable made from name. The same text drawable
        // is also Glide's placeholder and error image.
        final TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(), name, R.dimen.x168, R.dimen.y168, R.dimen.y45);

        //从sdcard中获取图片
        final String cameraRollPath = Configuration.DEFAULT_IMG_DIR + "dalteria_user_head_img.png";
        //判断是否有头像
        if (TextUtils.isEmpty(little_img)) {
            Boolean isexist = FileUtil.isFileExists(cameraRollPath);
            if (isexist) {
                mCiv.setImageBitmap(Utils.getLoacalBitmap(cameraRollPath));
            } else {
                ImageLoaderUtil.getInstance().loadImage(getActivity(), "urlisnull", mDefaultTxtDraw, mDefaultTxtDraw, mCiv);
            }
        } else {
            Glide.with(getActivity()).load(little_img).asBitmap().placeholder(mDefaultTxtDraw).error(mDefaultTxtDraw).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //成功
                    mCiv.setImageBitmap(resource);
                }
                // When the download fails, the local head image is used if it exists. Otherwise
                // the error drawable is shown, which is the text drawable passed to error() above.
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    //图片获取失败
                    Boolean isexist = FileUtil.isFileExists(cameraRollPath);
                    if (isexist) {
                        mCiv.setImageBitmap(Utils.getLoacalBitmap(cameraRollPath));
                    } else {
                        mCiv.setImageDrawable(errorDrawable);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called only for the personal list, because type 0 is the only one that registers this
        // listener. mCurrentPage already points at the page after the last one loaded.
        LogUtil.i("  onLoadMoreRequested  ");
        getRankingDataFromNet(mCurrentPage);
    }

    private void initStatursBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This cast assumes mRlStatues sits inside a RelativeLayout. On KitKat and later the
            // spacer takes the status bar's height so the header is drawn below the bar.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlStatues.getLayoutParams();
            params.height = getStatusBarHeight();
            mRlStatues.setLayoutParams(params);
            mRlStatues.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the system "status_bar_height" dimension. If the resource is not found, the id is 0
     * and the method returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 退出
     */
    @OnClick(R.id.rl_headed_left)
    void onBackClick(View view) {
        finish();
    }

    /**
     * Binds one item layout for all three lists. convert branches on the fragment's mType, so each
     * item has to be the bean class that type's request produced; another class would fail the
     * cast.
     */
    public class RankingAdapter extends BaseQuickAdapter {
        public RankingAdapter(List data) {
            super(R.layout.item_ranking, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            if (mType == 0) {
                RankListBean leitaiItemBean = (RankListBean) item;
                int drawableId = 0;
                Boolean isRankShow = false;

                // In the personal list the rank number comes from the server. Ranks 1 to 3 show a
                // medal image and hide the number, and any other rank shows the number instead.
                if (leitaiItemBean.getRankNum() <= 3) {
                    isRankShow = true;
                    if (leitaiItemBean.getRankNum() == 1) {
                        drawableId = R.mipmap.img_ranking_first;
                    } else if (leitaiItemBean.getRankNum() == 2) {
                        drawableId = R.mipmap.img_ranking_secound;
                    } else if (leitaiItemBean.getRankNum() == 3) {
                        drawableId = R.mipmap.img_ranking_third;
                    }
                }

                helper
                        .setText(R.id.tv_name, leitaiItemBean.getStudent() != null ? leitaiItemBean.getStudent().getName() : "暂无")
                        .setText(R.id.tv_complete_course_num, leitaiItemBean.getCompleteNum() + "")
                        .setText(R.id.tv_learning_hour, leitaiItemBean.getPeriod() + "")
                        .setVisible(R.id.iv_rank, isRankShow)
                        .setVisible(R.id.tv_rank, !isRankShow)
                        .setBackgroundRes(R.id.iv_rank, drawableId)
                        .setText(R.id.tv_rank, leitaiItemBean.getRankNum() + "")
                        .setBackgroundRes(R.id.ll_container, helper.getLayoutPosition() == 0 ? R.drawable.shape_round_bg_white_r12_top_left_right : R.drawable.selector_common_bg);

                //初始化头像View
                TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(this.mContext, leitaiItemBean.getStudent() != null && leitaiItemBean.getStudent().getName() != null ? leitaiItemBean.getStudent().getName() : "暂无", R.dimen.x128, R.dimen.y128, R.dimen.x35);
                // The avatar URL is built by joining the API base with the student's medium image
                // path. A null student passes null, so only the text drawable can be shown.
                ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), leitaiItemBean.getStudent() != null ? OkHttpUtils.serverUrl("http://203.0.113.10/app/api" + leitaiItemBean.getStudent().getMedium_img()).toString() : null, mDefaultTxtDraw, mDefaultTxtDraw, ((ImageView) helper.getView(R.id.iv_head)));
            } else if (mType == 1) {
                LeiStuListBean bean = (LeiStuListBean) item;

                int drawableId = 0;
                Boolean isRankShow = false;

                // The arena list has no rank field, so the medal and the shown rank come from the
                // row position: position 0 shows first place, and position 4 shows "5".
                if (helper.getLayoutPosition() < 3) {
                    isRankShow = true;
                    if (helper.getLayoutPosition() == 0) {
                        drawableId = R.mipmap.img_ranking_first;
                    } else if (helper.getLayoutPosition() == 1) {
                        drawableId = R.mipmap.img_ranking_secound;
                    } else if (helper.getLayoutPosition() == 2) {
                        drawableId = R.mipmap.img_ranking_third;
                    }
                }

                // The right-hand block is hidden here, and the job title is shown in tv_desc, with
                // a fixed fallback when it is empty.
                helper
                        .setText(R.id.tv_name, !TextUtils.isEmpty(bean.getStudent_name()) ? bean.getStudent_name() : "暂无")
                        .setVisible(R.id.ll_right_container, false)
                        .setVisible(R.id.iv_rank, isRankShow)
                        .setVisible(R.id.tv_rank, !isRankShow)
                        .setBackgroundRes(R.id.iv_rank, drawableId)
                        .setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "")
                        .setBackgroundRes(R.id.ll_container, helper.getLayoutPosition() == 0 ? R.drawable.shape_round_bg_white_r12_top_left_right : R.drawable.selector_common_bg)
                        .setVisible(R.id.tv_desc, true)
                        .setText(R.id.tv_desc, TextUtils.isEmpty(bean.getPosition()) ? "暂无职位" : bean.getPosition());

                //初始化头像View
                TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(this.mContext, !TextUtils.isEmpty(bean.getStudent_name()) ? bean.getStudent_name() : "暂无", R.dimen.x128, R.dimen.y128, R.dimen.x35);
                ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), !TextUtils.isEmpty(bean.getHead_img()) ? bean.getHead_img() : null, mDefaultTxtDraw, mDefaultTxtDraw, ((ImageView) helper.getView(R.id.iv_head)));
            } else if (mType == 2) {
                RankListBean bean = (RankListBean) item;

                int drawableId = 0;
                Boolean isRankShow = false;

                // The stage list also ranks by row position, so the server's order decides who is
                // first.
                if (helper.getLayoutPosition() < 3) {
                    isRankShow = true;
                    if (helper.getLayoutPosition() == 0) {
                        drawableId = R.mipmap.img_ranking_first;
                    } else if (helper.getLayoutPosition() == 1) {
                        drawableId = R.mipmap.img_ranking_secound;
                    } else if (helper.getLayoutPosition() == 2) {
                        drawableId = R.mipmap.img_ranking_third;
                    }
                }

                // The two caption views are reused here for the count of correctly answered
                // questions and the job title.
                helper
                        .setText(R.id.tv_name, !TextUtils.isEmpty(bean.getStudentName()) ? bean.getStudentName() : "暂无")
                        .setVisible(R.id.iv_rank, isRankShow)
                        .setVisible(R.id.tv_rank, !isRankShow)
                        .setBackgroundRes(R.id.iv_rank, drawableId)
                        .setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "")
                        .setBackgroundRes(R.id.ll_container, helper.getLayoutPosition() == 0 ? R.drawable.shape_round_bg_white_r12_top_left_right : R.drawable.selector_common_bg)
                        .setText(R.id.tv_desc_one, "答对题目数：")
                        .setText(R.id.tv_complete_course_num, bean.getAnwserQueNum() + "")
                        .setText(R.id.tv_desc_two, TextUtils.isEmpty(bean.getPosition()) ? "暂无" : bean.getPosition());

                //初始化头像View
                TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(this.mContext, !TextUtils.isEmpty(bean.getStudentName()) ? bean.getStudentName() : "暂无", R.dimen.x128, R.dimen.y128, R.dimen.x35);
                ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), !TextUtils.isEmpty(bean.getHeadImg()) ? bean.getHeadImg() : null, mDefaultTxtDraw, mDefaultTxtDraw, ((ImageView) helper.getView(R.id.iv_head)));
            }

        }

    }

    @Override
    public void onDestroyView() {
        // Cancelling by tag first stops pending requests from reaching their callbacks after the
        // views are gone.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
