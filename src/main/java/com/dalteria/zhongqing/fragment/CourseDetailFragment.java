/*
 * Shows one course's detail screen: a video player at the top, three tabs (introduction, comments,
 * related courses) sharing a single RecyclerView, and a bottom bar for like, collect, download,
 * course selection and exam. The course id comes from the activity intent. With a connection,
 * course detail is fetched over HTTP; without one, the screen is rebuilt from the JSON saved with
 * a download record. Selecting a tab swaps mContentAdapter among three adapters and their header
 * views, and refresh, load-more and item clicks branch on which adapter is current. Pausing or
 * finishing the video reports watch time to the server, or, offline, adds it to the stored
 * download record.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.CourseDetailActivity;
import com.dalteria.zhongqing.activity.ExamActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CommentListBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.model.CourseBean;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.bean.model.StudentBean;
import com.dalteria.zhongqing.bean.model.SubCommentListBean;
import com.dalteria.zhongqing.bean.parsebean.AboutCourseParseBean;
import com.dalteria.zhongqing.bean.parsebean.CommentListParseBean;
import com.dalteria.zhongqing.bean.parsebean.CourseDetailParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.manager.download.DownloadManager;
import com.dalteria.zhongqing.manager.download.DownloadState;
import com.dalteria.zhongqing.manager.download.DownloadViewHolder;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.AndroidBug5497WorkaroundNew;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.JsonUtils;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.NetUtils;
import com.dalteria.zhongqing.util.SDCardUtils;
import com.dalteria.zhongqing.util.ScreenUtils;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.CustomLinearLayoutManager;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.widget.TextDrawable;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

/**
 * Serves as its own listener for pull-to-refresh, load-more, row and row-child clicks, and layout
 * changes of the top container. onClick overrides a method from the base class, and this fragment
 * is passed as the click listener for the description expand row and the rating row.
 */
public class CourseDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener, BaseQuickAdapter.OnRecyclerViewItemClickListener,
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    /**
     * Adapter attached to mRv at this moment. It points to the introduction, comment or
     * related-course adapter depending on the selected tab, and refresh, load-more and item clicks
     * test it with instanceof to decide what to load. It starts as a separate
     * CourseIntroduceAdapter built in initRecyclerView, not mCourseDetailAdapter.
     */
    private BaseQuickAdapter mContentAdapter;
    private Pull2RefreshLayout mP2Rl;
    private CustomLinearLayoutManager mFullyLinearLayoutManager;
    /**
     * Next page to request for the comment or related-course list. Tab switches, refresh and new
     * comments reset it to 1, and each successful list response adds one, so once page 1 has
     * arrived a load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    /**
     * Holds one empty-string placeholder so the introduction adapter has a single row; that
     * adapter's convert draws nothing, so the header view carries all course details.
     */
    private List mDataList;

    private TextView mTvCourseDesc;
    private TextView mTvCourseLearningHour;
    private ImageView mIvDescExpand;
    /**
     * Whether the course description currently shows in full; flipped by the expand row in
     * onClick.
     */
    private Boolean mIsExpand = false;
    private DividerLine mDividerLine;
    private CourseAdapter mCourseAboutAdapter;
    private CourseCommentAdapter mCourseCommentAdaper;
    private RatingBar mRbCourse;
    private CourseDetailParseBean mCourseDetailParseBean;
    private TextView mTvCourseType;
    private TextView mTvCourseTime;
    private TextView mTvCourseTitle;
    private TextView mTvCourseTeacher;
    private TextView mTvCommentNum;

    private CourseStudentAdapter mCourseStudentAdapter;
    private String mCourseId;
    /**
     * 播放次数
     **/
    private String mViewNum;
    private TextView mTvCourseLearningNum;
    private LinearLayout mLlExpand;
    private View mCourseDetailHeaderView;
    private View mCommenHeaderView;
    /**
     * 分割线
     **/
    private View mDividerView;
    /**
     * 评论标题布局
     **/
    private LinearLayout mLlCommentTitle;
    private RecyclerView mRvStudent;
    /**
     * 评论内容
     **/
    @Bind(R.id.et_comment)
    EditText mEtComment;
    @Bind(R.id.tbl)
    TabLayout mTabLayout;
    /**
     * 播放的video地址
     **/
    private String mVideoUrl;
    /**
     * 选项卡集合
     **/
    private ArrayList<String> mTagList;
    @Bind(R.id.videoView)
    UniversalVideoView mVideoView;
    @Bind(R.id.ll_top_container)
    LinearLayout mLlTopContainer;
    @Bind(R.id.ll_exam_container)
    LinearLayout mLlExamContainer;
    private int mScreenHeight;
    /**
     * Minimum change, in pixels, of the top container's bottom edge that onLayoutChange treats as
     * the soft keyboard opening or closing; set to a quarter of the display height.
     */
    private int mKeyHeight;
    private RatingBar mRatingBarInHeader;
    /**
     * 区分是添加课程评论和回复评论
     **/
    private String mCurrentCommentId;
    /**
     * Student id of the author being replied to; compared with the cached own student id so a user
     * cannot reply to their own comment.
     */
    private String mCurrentToStudentId;
    /**
     * Values for mCurrentCommentType: the course-comment type posts a top-level comment, the
     * comment-comment type posts a reply under mCurrentCommentId addressed to mCurrentToStudentId.
     */
    private final int TYPE_COURSE_COMMENT = 0;
    private final int TYPE_COMMENT_COMMENT = 1;
    private int mCurrentCommentType = TYPE_COURSE_COMMENT;
    @Bind(R.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    @Bind(R.id.iv_comment_send)
    ImageView mIvCommentSend;
    /**
     * 是否是第二个和第三个tab的点击
     **/
    private boolean mIsSecondTabClick = false;
    private boolean mIsThirdTabClick = false;
    /**
     * Follows the player's scale state so onBackPressed can leave fullscreen instead of closing
     * the screen.
     */
    private Boolean mIsFullScreen = false;
    /**
     * Playback position in seconds from which unreported watch time is counted. It is seeded once
     * from the student's learned_hour, used as the resume point (multiplied by 1000 for seekTo),
     * and moved to the pause position after each pause is recorded.
     */
    private int mBegainTime;
    /**
     * Position in seconds where playback last paused; mEndTime minus mBegainTime is the watch time
     * a pause adds.
     */
    private int mEndTime;
    @Bind(R.id.iv_play)
    ImageView mIvPlay;
    @Bind(R.id.media_controller)
    UniversalMediaController mMediaController;
    @Bind(R.id.tv_play_num)
    TextView mTvPlayNum;
    @Bind(R.id.video_layout)
    View mVideoLayout;
    @Bind(R.id.tv_exam)
    TextView mTvCourseExam;
    @Bind(R.id.iv_course_img)
    ImageView mIvCourseImg;
    private LinearLayout mLlEvaluate;
    /**
     * 课程是否本地学习完成
     **/
    private Boolean mIsLocalLearnCompleted = false;
    /**
     * 课程评星(星数/5)
     **/
    private Double mRatingBarNum = 0d;
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    /**
     * 课程赞状态  未赞 :img_course_approve 赞过图标:img_course_approved
     **/
    @Bind(R.id.iv_course_approve)
    ImageView mIvCourseApprove;
    /**
     * 课程收藏状态      未收藏 : img_course_collection 已收藏图标:img_course_collectioned
     **/
    @Bind(R.id.iv_course_collection)
    ImageView mIvCourseCollection;
    /**
     * 课程选课状态   可选:select_course 不可选:course_selected
     **/
    @Bind(R.id.tv_select_course)
    TextView mTvSelectCourse;
    /**
     * 点赞数
     **/
    @Bind(R.id.tv_approve_num)
    TextView mTvApproveNum;
    @Bind(R.id.iv_course_download)
    ImageView mIvCourseDownload;
    @Bind(R.id.tv_collection)
    TextView mTvCollection;
    /**
     * 是否是第一次getCourseDetailFromNet(),第一次需要获取是否自动播放
     **/
    private boolean mIsFirstGetDetail = true;
    private DownloadManager mDownloadManager;
    /**
     * Whether a download record exists for mCourseId; re-read from DownloadManager.isExit before
     * each use.
     */
    private boolean mIsDownloadExit;

    @Bind(R.id.rl_bottom_container)
    RelativeLayout mRlBottomContainer;
    @Bind(R.id.ll_download_container)
    LinearLayout mLlDownloadContainer;
    @Bind(R.id.ll_approve_container)
    LinearLayout mLlApproveContainer;
    @Bind(R.id.ll_collection_container)
    LinearLayout mLlCollectionContainer;
    @Bind(R.id.tv_download)
    TextView mTvDownload;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Any message closes the progress dialog and binds the download status label.
     * initDownloadStatues posts one at once when a record exists, and
     * valiadateDataAndStartDownload posts one 800 ms after queuing a download; onDestroyView drops
     * pending messages.
     */
    private Handler mDownloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            attachDownloadStatues();
        }
    };
    private CourseIntroduceAdapter mCourseDetailAdapter;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.ll_statues)
    LinearLayout mLlStatues;
    private CourseDetailActivity mActivity;
    /**
     * Created on the first attachDownloadStatues call and reused afterwards, so download callbacks
     * and the label share one holder.
     */
    private CourseDetailDownloadViewHolder mDownloadViewHolder;

    @Override
    public void onResume() {
        super.onResume();
        // Registers for layout changes of the top container, which onLayoutChange uses to detect
        // the soft keyboard; registration happens on every resume.
        mLlTopContainer.addOnLayoutChangeListener(this);
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The host is cast to CourseDetailActivity, so this fragment only works inside that
        // activity.
        mActivity = (CourseDetailActivity) getActivity();
        AndroidBug5497WorkaroundNew.assistActivity(mActivity);
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
        // The progress dialog opened here is closed by the detail request callbacks, or at once by
        // the offline branch of initOther.
        showProgressDialog("");
        initVideoView();
        initKeyBordListener();
        initTagLayout();
        initData();
    }

    //初始化视频播放器
    private void initVideoView() {
        // Attaches the controller and sizes the status-bar spacer before any fullscreen change;
        // the listeners below drive watch-time reporting and layout switching.
        mVideoView.setMediaController(mMediaController);
        showStatuesBar();
        /*播放结束*/
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                LogUtil.i("@@@@@@@@  onCompletion");
                // Marks local completion for isLearnedCompleted. Only with a connection is the
                // full duration, in seconds, sent as the learned location together with the
                // player's counted watch time; an offline completion is not stored anywhere.
                mIsLocalLearnCompleted = true;
                if (NetUtils.isConnected(getActivity())) {
                    saveWatchTimes(mp.getDuration() / 1000, mVideoView.getmWatchTime());
                }
            }
        });
        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                mIsFullScreen = isFullscreen;
                // Fullscreen sizes the video container to the screen in pixels and hides the
                // bottom bar and title; leaving fullscreen restores match-parent width and the
                // y405 dimension as height. The fullscreen branch casts the params to LinearLayout
                // params, so the container must sit in a LinearLayout.
                if (isFullscreen) {
                    hideStatuesBar();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoLayout.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
                    layoutParams.height = ScreenUtils.getScreenHeight(getActivity());
                    mVideoLayout.setLayoutParams(layoutParams);
                    mLlBottom.setVisibility(View.GONE);
                    mLlTitle.setVisibility(View.GONE);

                } else {
                    showStatuesBar();
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) getResources().getDimension(R.dimen.y405);
                    mVideoLayout.setLayoutParams(layoutParams);
                    mLlBottom.setVisibility(View.VISIBLE);
                    mLlTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // 视频暂停
                LogUtil.e("@@@@@@@@  onPause  mediaPlayer.getDuration()=" + mediaPlayer.getDuration());
                LogUtil.e("@@@@@@@@   mVideoView.getmWatchTime()=" + mVideoView.getmWatchTime());
                /**保存该课程学习时间**/
                /*记录学习结束位置(视频暂停的播放位置)*/
                mEndTime = mediaPlayer.getCurrentPosition() / 1000;
                // Only time moved forward since mBegainTime counts. Example: resuming at 30 s and
                // pausing at 95 000 ms gives mEndTime 95 and 65 s of new time; after a seek
                // backwards the difference is zero or less and nothing is saved or moved.
                if (mEndTime - mBegainTime > 0) {
                    // Online, the pause position and the player's counted watch time are sent to
                    // the server.
                    if (NetUtils.isConnected(getActivity())) {
                        saveWatchTimes(mEndTime, mVideoView.getmWatchTime());
                    } else {
                        /**当前时间减去开始播放时间  获取数据库中该课程最后一次的观看时间 更新到数据库**/
                        DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);
                        // Offline with a finished download, the new seconds are added to the
                        // stored total, so a stored 200 plus 65 becomes 265; a failed database
                        // update is only logged. Without a finished download the server request is
                        // attempted anyway.
                        if (downloadInfo != null && downloadInfo.getState() == DownloadState.FINISHED) {
                            int learnTime = downloadInfo.getWatchTimes() + (mEndTime - mBegainTime);
                            downloadInfo.setWatchTimes(learnTime);
                            try {
                                DownloadManager.getInstance().updateDownloadInfo(downloadInfo);
                            } catch (DbException e) {
                                LogUtil.e("更新数据库数据异常");
                            }
                        } else {
                            saveWatchTimes(mEndTime, mVideoView.getmWatchTime());
                        }
                    }
                    // Starts the next interval at this pause position so the same seconds are not
                    // counted again on the next pause.
                    mBegainTime = mEndTime;
                }
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) { // 视频开始播放
                LogUtil.e("@@@@@@@@@  onStart");
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {// 视频开始缓冲
                LogUtil.e("@@@@@@@@  onBufferingStart");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {   // 视频缓冲结束
                LogUtil.e("@@@@@@@@  onBufferingEnd");
            }
        });
        mVideoView.setmCompatibilityProblemListener(new UniversalVideoView.CompatibilityProblemListener() {
            @Override
            public void onError(MediaPlayer mp) {
                // Recovers from a player error by remembering the position, resetting the
                // MediaPlayer, reloading the same path, seeking back and starting again.
                int position = mp.getCurrentPosition();
                mp.reset(); // IDLE 状态
                mVideoView.setVideoPath(mVideoView.getmVideoViewPath());// Initialized状态（画面背景为黑色）
                mVideoView.seekTo(position);
                mVideoView.start(); // Preparing状态，然后onStart回调 开始播放
            }
        });
    }

    private void initKeyBordListener() {
        // Display height in pixels; a quarter of it becomes the keyboard threshold, e.g. 480 for a
        // 1920-pixel display.
        mScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        mKeyHeight = mScreenHeight / 4;//阀值设置为屏幕高度的1/4
    }

    private void initData() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            // The course id extra keys every request and the download lookup; initDownloadStatues
            // then sets the download label from any existing record.
            mCourseId = getActivity().getIntent().getStringExtra("courseId");
            initDownloadStatues();
        }
    }

    /**
     * 初始化选项卡布局
     **/
    private void initTagLayout() {
        // Tab positions 0, 1 and 2 follow this insertion order and the selection listener branches
        // on those positions, so the two must stay in step.
        mTagList = new ArrayList<>();
        mTagList.add("简介");
        mTagList.add("评论");
        mTagList.add("相关课程");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // This PagerAdapter only supplies the tab count and titles; no pages are created from it,
        // and isViewFromObject always returns false.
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
                LogUtil.i("****", tab.getPosition() + "");
                /**每次点击tab都要加载第一页数据**/
                mCurrentPage = 1;
                // The page is reset before any branch, so the loaders below start at page 1.
                // Leaving the comment tab also hides the soft keyboard.
                if (tab.getPosition() != 1) { // 0是简介 1是评论 2是相关课程
                    dismissKeyboard();
                }
                if (tab.getPosition() == 0) { // 0是简介 1是评论 2是相关课程
                    /**课程简介布局**/
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mLlEvaluate.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);
                    // Headers leave the outgoing adapter before mRv switches back to the
                    // introduction adapter with the placeholder list. The shared divider is
                    // removed, and the detail header is added again after setAdapter, along with
                    // the row listeners.
                    mContentAdapter.removeAllHeaderView();
                    mRv.removeAllViews();
                    mContentAdapter = mCourseDetailAdapter;
                    mContentAdapter.setNewData(mDataList);
                    mRv.removeItemDecoration(mDividerLine);
                    mRv.setAdapter(mContentAdapter);
                    mContentAdapter.addHeaderView(mCourseDetailHeaderView);
                    mContentAdapter.setOnRecyclerViewItemClickListener(CourseDetailFragment.this);
                    mContentAdapter.setOnRecyclerViewItemChildClickListener(CourseDetailFragment.this);
                } else if (1 == tab.getPosition()) { // 0是简介 1是评论 2是相关课程
                    /**课程评论布局**/
                    showProgressDialog("");
                    // Comment tab: shows the rating row and the add button, clears rows and
                    // headers, then loads page 1. The adapter swap and header setup happen in
                    // getCourseCommentFromNet once the response arrives.
                    mIsSecondTabClick = true;
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mLlEvaluate.setVisibility(View.VISIBLE);
                    mFab.setVisibility(View.VISIBLE);
                    mRv.removeAllViews();
                    mContentAdapter.removeAllHeaderView();
                    getCourseCommentFromNet(1);
                } else if (2 == tab.getPosition()) { // 0是简介 1是评论 2是相关课程
                    /**相关课程布局**/
                    showProgressDialog("");
                    // Related-course tab: hides the rating row and the add button, clears rows and
                    // headers, and loads page 1. getAboutCoursesFromNet attaches the related
                    // adapter on response.
                    mIsThirdTabClick = true;
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);
                    mLlEvaluate.setVisibility(View.GONE);
                    mRv.removeAllViews();
                    mContentAdapter.removeAllHeaderView();
                    getAboutCoursesFromNet(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Moves the indicator to the introduction tab, whose adapter initRecyclerView has already
        // attached.
        mTabLayout.setScrollPosition(0, 0f, true);
    }

    /**
     * 初始化用户自己评星
     */
    private void initStudentRatingBar(Boolean isEdit) {
        // Acts only while the comment adapter is current, because the header rating bar belongs to
        // the comment header. With isEdit, mRatingBarNum (a fraction of five) is first written
        // into the cached student record. The record is then read back and shown as stars, e.g.
        // 0.8 shows 4 stars. Values pass between float and double through their decimal text.
        if (mContentAdapter instanceof CourseCommentAdapter) {
            if (mCourseDetailParseBean.getData() != null && mCourseDetailParseBean.getData().getCourseStudent() != null) {
                if (isEdit) {
                    mCourseDetailParseBean.getData().getCourseStudent().setStar(Float.parseFloat("" + mRatingBarNum));
                }
                mRatingBarNum = Double.parseDouble("" + mCourseDetailParseBean.getData().getCourseStudent().getStar());
                mRatingBarInHeader.setRating(Float.parseFloat("" + mRatingBarNum * 5));
            }
        }
    }

    @Override
    protected void initOther() {
        // Order matters here: initRecyclerView creates mContentAdapter before initHeaderView adds
        // the introduction header to it, and initAdapter prepares the three adapters that tab
        // switches reuse.
        super.initOther();
        ShareSDK.initSDK(getActivity());
        mDownloadManager = DownloadManager.getInstance();
        initAdapter();
        initRecyclerView();
        initHeaderView();
        initListener();
        // Online, the detail request fills the screen. Offline, a stored download record supplies
        // the video path and the course JSON saved when the download was queued. Without a record,
        // only the progress dialog is closed and the screen stays empty.
        if (NetUtils.isConnected(getActivity())) {
            getCourseDetailFromNet(false);
        } else {
            //获取本地课程信息 获取成功在往后走  否则不执行
            dismissProgressDialog();
            DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);
            if (downloadInfo != null) {
                mVideoUrl = downloadInfo.getFileSavePath();
                mVideoView.setVideoPath(mVideoUrl);
                mCourseDetailParseBean = JsonUtils.fromJson(downloadInfo.getCourseData(), CourseDetailParseBean.class);
                // The JSON was saved with its student list cleared, so the student strip stays
                // empty offline.
                if (mCourseDetailParseBean.getError_code().equals("0")) {
                    mContentAdapter.setNewData(mDataList);
                    initCourseDetailData();
                }
            }
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Each tab reuses its own adapter across switches; these lists start empty and are
        // replaced through setNewData.
        mCourseDetailAdapter = new CourseIntroduceAdapter(new ArrayList());
        mCourseCommentAdaper = new CourseCommentAdapter(new ArrayList());
        mCourseAboutAdapter = new CourseAdapter(new ArrayList());
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView() {

        //CourseDetail
        mCourseDetailHeaderView = View.inflate(getActivity(), R.layout.layout_header_course_detail_introduce, null);
        mTvCourseType = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_course_type);
        mTvCourseTime = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_course_time);
        mTvCourseTitle = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_title);
        mTvCourseTeacher = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_teacher);
        mTvCourseLearningHour = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_learning_hour);
        mRbCourse = (RatingBar) mCourseDetailHeaderView.findViewById(R.id.rb);
        mTvCourseDesc = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_desc);
        mLlExpand = (LinearLayout) mCourseDetailHeaderView.findViewById(R.id.ll_expand);

        mIvDescExpand = (ImageView) mCourseDetailHeaderView.findViewById(R.id.iv_expand);
        mTvCourseLearningNum = (TextView) mCourseDetailHeaderView.findViewById(R.id.tv_learning_num);

        mRvStudent = (RecyclerView) mCourseDetailHeaderView.findViewById(R.id.rv_students);
        // Adds the introduction header to the adapter made in initRecyclerView, so that method has
        // to run first.
        mContentAdapter.addHeaderView(mCourseDetailHeaderView);
        //CourseCommen
        mCommenHeaderView = View.inflate(getActivity(), R.layout.layout_header_course_detail_commen, null);
        //分割线
        mDividerView = mCommenHeaderView.findViewById(R.id.view_divider);
        // The comment header is shared by the comment and related-course tabs. The loaders toggle
        // its title row and divider, and the tab listener toggles its rating row.
        mLlCommentTitle = (LinearLayout) mCommenHeaderView.findViewById(R.id.ll_comment_title_container);
        mTvCommentNum = (TextView) mCommenHeaderView.findViewById(R.id.tv_comment_num);
        mLlEvaluate = (LinearLayout) mCommenHeaderView.findViewById(R.id.ll_evaluate);
        mRatingBarInHeader = (RatingBar) mCommenHeaderView.findViewById(R.id.rb_big);
        //水平的学习学生
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal strip of students learning the course. It starts with no data,
        // initCourseDetailData fills it, and its child-click listener does nothing.
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStudent.setLayoutManager(fullyLinearLayoutManager);
        mCourseStudentAdapter = new CourseStudentAdapter(null);
        mRvStudent.setAdapter(mCourseStudentAdapter);
        mCourseStudentAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        // Taps on the expand row and the rating row arrive in onClick.
        mLlExpand.setOnClickListener(this);
        mLlEvaluate.setOnClickListener(this);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        mFullyLinearLayoutManager = new CustomLinearLayoutManager(getActivity());
        // CustomLinearLayoutManager also exposes setIsCanScroll, which the comment loader sets.
        mFullyLinearLayoutManager.setAutoMeasureEnabled(true);
        mFullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(mFullyLinearLayoutManager);
        //设置数据
        mDataList = new ArrayList();
        mDataList.add("");
        mContentAdapter = new CourseIntroduceAdapter(null);
        mContentAdapter.openLoadAnimation(1);
        mContentAdapter.setEmptyView(false, ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        // One divider instance is shared by the comment and related tabs; callers remove it before
        // adding it so it is never attached twice. Its size is 2 and its color an opaque light
        // gray.
        mDividerLine = new DividerLine(1, false);
        mDividerLine.setSize(2);
        mDividerLine.setColor(0xfff3f3f3);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnRecyclerViewItemClickListener(CourseDetailFragment.this);
        mContentAdapter.setOnRecyclerViewItemChildClickListener(CourseDetailFragment.this);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mSrl.setOnRefreshListener(CourseDetailFragment.this);
        // The send icon switches to its active image as soon as the field has any text, and back
        // when it becomes empty.
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    mIvCommentSend.setImageResource(R.mipmap.img_comment);
                } else {
                    mIvCommentSend.setImageResource(R.mipmap.img_commenting);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses a playing video whenever the fragment pauses.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * 跳转考试
     */
    @OnClick(R.id.tv_exam)
    void onTvExamClick(View v) {
        // isNullOrSelect already shows a toast and blocks when data is missing or an elective
        // course is unselected. The inner checks apply the same rule again: learning-setting type
        // "1" builds the exam at once, any other type needs selected == 1.
        if (!isNullOrSelect()) {
            if (null != mCourseDetailParseBean) {
                if (mCourseDetailParseBean.getData().getCourseLearningSetting().getType().equals("1")) {
                    buildCourseExam();
                } else {
                    if (mCourseDetailParseBean.getData().getSelected() == 1) {
                        buildCourseExam();
                    } else {
                        showToast("请先选课");
                    }
                }
            }
        }
    }

    /**
     * 选课
     */
    @OnClick(R.id.tv_select_course)
    void onTvSelectCourseClick(View view) {
        // The compulsory label is set by initCourseSelectStatues for type "1", and clicks on it do
        // nothing. mIsCanClick is an inherited flag; while it is false this and the other actions
        // only show a too-frequent toast. An unselected course is selected with an empty id list;
        // a selected one asks for confirmation, then unselects with type 1 and the student's
        // course-student id.
        if (!mTvSelectCourse.getText().toString().trim().equals("必修课")) {
            if (!mIsCanClick) {
                showToast("操作频繁，请稍候点击！");
            } else {
                if (null != mCourseDetailParseBean) {
                    if (mCourseDetailParseBean.getData().getSelected() == 0) {
                        //表示未选
                        selectAndUnSelectCourseFromNet(0, "");
                    } else {
                        //表示已选
                        showDialog("确定要退选课程?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                selectAndUnSelectCourseFromNet(1, mCourseDetailParseBean.getData().getCourseStudent().getId() + "");
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 课程点赞
     */
    @OnClick(R.id.ll_approve_container)
    void onLlApproveClick(View v) {
        // Sends type 2: praise 0 adds a like through the operate endpoint, anything else removes
        // it through the cancel endpoint.
        if (!mIsCanClick) {
            showToast("操作频繁，请稍候点击！");
        } else {
            if (null != mCourseDetailParseBean) {
                if (mCourseDetailParseBean.getData().getPraise() == 0) {
                    operateCourseFromNet(true, 2, "");
                } else {
                    operateCourseFromNet(false, 2, "");
                }
            }
        }
    }

    /**
     * 收藏课程
     */
    @OnClick(R.id.ll_collection_container)
    void onLlCollectionClick(View v) {
        // Sends type 3, adding or cancelling based on the current collection flag.
        if (!mIsCanClick) {
            showToast("操作频繁，请稍候点击！");
        } else {
            if (null != mCourseDetailParseBean) {
                if (mCourseDetailParseBean.getData().getCollection() == 0) {
                    operateCourseFromNet(true, 3, "");
                } else {
                    operateCourseFromNet(false, 3, "");
                }
            }
        }
    }

    /**
     * 下载课程
     */
    @OnClick(R.id.ll_download_container)
    void onLlDownloadClick(View v) {
        // Requires usable external storage and, through isNullOrSelect, loaded data and a selected
        // or compulsory course.
        if (!SDCardUtils.isSDCardEnable()) {
            showToast("Sd 卡不可用 无法下载");
        } else {
            if (!isNullOrSelect()) {
                // An existing record acts as a pause/resume toggle: waiting or started stops,
                // stopped or error resumes, finished does nothing. The label is then refreshed
                // through initDownloadStatues.
                mIsDownloadExit = mDownloadManager.isExit(mCourseId);
                if (mIsDownloadExit) { //下载任务存在
                    DownloadInfo downloadInfo = mDownloadManager.searchDownloadInfo(mCourseId);
                    LogUtil.i("downloadInfo  statues" + downloadInfo.getState().toString());
                    switch (downloadInfo.getState()) {
                        case WAITING:
                            mDownloadManager.stopDownload(downloadInfo);
                            break;
                        case STARTED:
                            mDownloadManager.stopDownload(downloadInfo);
                            break;
                        case STOPPED:
                            mDownloadManager.resumeDownload(downloadInfo);
                            break;
                        case ERROR:
                            mDownloadManager.resumeDownload(downloadInfo);
                            break;
                        case FINISHED:
                            break;
                    }
                    initDownloadStatues();
                } else { //下载任务不存在
                    // Starting a new download on any network type other than Wi-Fi asks first;
                    // declining does nothing.
                    if (!NetUtils.getCurrentNetworkType(getActivity()).equals("Wi-Fi")) {
                        showDialog("检测到当前使用 " + NetUtils.getCurrentNetworkType(getActivity()) + " 网络 是否开始下载 ?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                valiadateDataAndStartDownload();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    } else {
                        valiadateDataAndStartDownload();
                    }
                }
            }
        }
    }

    private void initDownloadStatues() {
        // With a record, the handler binds the status label on the main loop; without one, the
        // label just reads download.
        mIsDownloadExit = DownloadManager.getInstance().isExit(mCourseId);
        if (mIsDownloadExit) {
            mDownloadHandler.sendEmptyMessage(0);
        } else {
            mTvDownload.setText(R.string.download);
        }
    }

    private void valiadateDataAndStartDownload() {
        /**发送下载任务 (发送消息延迟)**/
        if (mCourseDetailParseBean != null) {
            // The local variable is the same object as mCourseDetailParseBean, so clearing the
            // student list also clears it on the screen's data before it is serialized. The JSON
            // is stored with the download and later feeds the offline branch of initOther.
            CourseDetailParseBean.DataBean data = mCourseDetailParseBean.getData();
            CourseBean courseBase = data.getCourseBase();
            CourseDetailParseBean mCourseDataBean = mCourseDetailParseBean;
            mCourseDataBean.getData().setCourseStudents(null);
            String mCourseDataStr = JsonUtils.toJson(mCourseDataBean);
            try {
                // The file goes to the default directory under a name derived from the media URL.
                // The two true flags are the auto-resume and auto-rename values that
                // attachDownloadStatues reads back with isAutoResume and isAutoRename, and no
                // holder is passed yet.
                DownloadManager.getInstance().startDownload(mCourseDataStr, courseBase.getMedia_url(), courseBase.getMinutes() + "",
                        data.getCount().getViews_num() + "", courseBase.getName(), courseBase.getTeacher_name(),
                        courseBase.getType(), courseBase.getSmall_img(), courseBase.getId(),
                        Configuration.DEFAULT_FILE_DIR + StringUtil.getVideoNameFromUrl(courseBase.getMedia_url()),
                        true, true, null);
                showProgressDialog("");
                // The handler binds the status label 800 ms later and closes this dialog; a
                // database failure instead closes it at once and marks the label as failed.
                mDownloadHandler.sendEmptyMessageDelayed(0, 800);
                showToast("加入下载队列成功！");
            } catch (DbException e) {
                dismissProgressDialog();
                showToast("加入下载队列失败！");
                mTvDownload.setText(R.string.download_error);
                LogUtil.e(" DownloadManager  " + e.toString());
            }
        }

    }

    @Bind(R.id.ll_add_comment)
    LinearLayout mLlAddComment;

    /**
     * 添加评论
     */
    @OnClick(R.id.ll_add_comment)
    void onLlAddCommentClick(View v) {
        // Text that is empty after trimming is rejected. The comment type picks the call: a
        // top-level comment needs only the course id, a reply also needs the parent comment id and
        // target student chosen when the reply box opened.
        if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
            showToast("评论不能为空！");
        } else {
            if (mCurrentCommentType == TYPE_COURSE_COMMENT) {
                addFirstCommentFromNet(mEtComment.getText().toString().trim());
            } else {
                addSecondCommentFromNet(mCurrentCommentId, mCurrentToStudentId, mEtComment.getText().toString().trim());
            }
        }
    }

    /**
     * 添加评论(fab button)
     */
    @OnClick(R.id.fab)
    void onFabClick(View v) {
        // Opens the comment box with whatever comment type is current.
        showCommentContainer();
    }

    /**
     * 播放视频
     */
    @OnClick(R.id.iv_play)
    void onIvPlayClick(View view) {
        // Streaming on a network that is neither Wi-Fi nor the no-network label needs confirmation
        // first. Either way, the cover and play button are hidden, playback seeks to mBegainTime
        // seconds (times 1000 for milliseconds) when it is not zero, and then starts. The first
        // detail load calls this with null for auto-play.
        if (!isNullOrSelect()) {
            if (!NetUtils.getCurrentNetworkType(getActivity()).equalsIgnoreCase("Wi-Fi") && !NetUtils.getCurrentNetworkType(getActivity()).equalsIgnoreCase("无")) {
                showDialog("检测到当前使用 " + NetUtils.getCurrentNetworkType(getActivity()) + " 网络 是否继续播放 ?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIvPlay.setVisibility(View.GONE);
                        mIvCourseImg.setVisibility(View.GONE);
                        if (mBegainTime != 0) {
                            mVideoView.seekTo(mBegainTime * 1000);
                        }
                        mVideoView.start();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            } else {
                mIvPlay.setVisibility(View.GONE);
                mIvCourseImg.setVisibility(View.GONE);
                if (mBegainTime != 0) {
                    mVideoView.seekTo(mBegainTime * 1000);
                }
                mVideoView.start();
            }
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.ll_back)
    void onLlBackClick(View v) {
        // Closes the host activity directly, without onBackPressed's fullscreen handling.
        getActivity().finish();
    }

    /**
     * 分享
     */
    @OnClick(R.id.ll_share)
    void onLlShareClick(View v) {
        showShare();
    }

    /**
     * 显示评论框
     */
    private void showCommentContainer() {
        // Swaps the exam bar for the comment bar, focuses the input and toggles the soft keyboard;
        // when the keyboard later closes, onLayoutChange swaps the bars back.
        mLlCommentContainer.setVisibility(View.VISIBLE);
        mLlExamContainer.setVisibility(View.GONE);
        mEtComment.requestFocus();
        mFab.setVisibility(View.GONE);
        toggleSoftInput();
    }

    @Override
    public void onRefresh() {
        /**查找第一页**/
        mCurrentPage = 1;
        // The introduction has no remote list, so refreshing it only stops the spinner; the other
        // tabs reload page 1.
        if (mContentAdapter instanceof CourseIntroduceAdapter) {
            mSrl.setRefreshing(false);
        } else if (mContentAdapter instanceof CourseAdapter) {
            getAboutCoursesFromNet(mCurrentPage);
        } else if (mContentAdapter instanceof CourseCommentAdapter) {
            getCourseCommentFromNet(mCurrentPage);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage, which the previous successful response has already advanced.
        if (mContentAdapter instanceof CourseIntroduceAdapter) {
            // 简介页不分页
        } else if (mContentAdapter instanceof CourseAdapter) {
            getAboutCoursesFromNet(mCurrentPage);
        } else if (mContentAdapter instanceof CourseCommentAdapter) {
            getCourseCommentFromNet(mCurrentPage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_evaluate:
                /**进入评星对话框 (观看后才能评星)**/
                LogUtil.i("*******  惦记了评论总的评价布局");
                // Rating is refused while the player position and the saved begin time are both
                // zero, which this code treats as not watched. The dialog opens at the stored
                // fraction times five. Confirming sends the fraction (0.6 for 3 stars) and rejects
                // anything under one star.
                if (!isNullOrSelect()) {
                    if (mVideoView != null && mVideoView.getCurrentPosition() == 0 && mBegainTime == 0) {
                        showToast("请观看课程后评星!");
                    } else {
                        showEvaluateDialog(Float.parseFloat("" + mRatingBarNum * 5), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (mRatingBarNum * 5 < 1) {
                                    showToast("无效的评分,请重新评分");
                                } else {
                                    doCourseEvaluate(mRatingBarNum + "");
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.ll_expand:
                //展开Or隐藏
                if (!mIsExpand) {
                    // Expanding lifts the three-line cap to a very large line count; collapsing
                    // returns to three lines.
                    mTvCourseDesc.setMaxLines(1073741823);
                    mIvDescExpand.setImageResource(R.mipmap.img_arrow_up_gray);
                } else {
                    mTvCourseDesc.setMaxLines(3);
                    mIvDescExpand.setImageResource(R.mipmap.img_arrow_down_gray);
                }
                mIsExpand = !mIsExpand;
                break;
        }
    }

    /**
     * 评星对话框
     */
    private void showEvaluateDialog(Float rating, DialogInterface.OnClickListener confirmClickListener
    ) {
        // Builds the rating dialog around the given star value, with a text label matching the
        // rating.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View mDialogContentView = inflater.inflate(R.layout.layout_customer_dialog_evaluate, null);
        final TextView mTvEvaluate = (TextView) mDialogContentView.findViewById(R.id.tv_evaluate);
        final RatingBar mRbInDialog = (RatingBar) mDialogContentView.findViewById(R.id.rb_big);
        mRbInDialog.setRating(rating);
        String evaluateStr = StringUtil.getRatingString(rating);
        mTvEvaluate.setText(evaluateStr);
        /**评分变化监听**/
        mRbInDialog.setOnTouchListener(new View.OnTouchListener() {
            // Runs on every touch event: it stores the bar's rating divided by five into
            // mRatingBarNum and relabels it, so confirm uses the last value read here. Returning
            // false lets the RatingBar handle the touch itself.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float rating = mRbInDialog.getRating();
                mRatingBarNum = Double.parseDouble((rating / 5) + "");
                String evaluateStr = StringUtil.getRatingString(rating);
                mTvEvaluate.setText(evaluateStr);
                return false;
            }
        });
        builder.setView(mDialogContentView);
        builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.confirm, confirmClickListener);
        builder.create().show();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the top container's old and new bottom; zero values are ignored. With
        // mKeyHeight 480, a bottom falling from 1800 to 1100 (700) means the keyboard opened and
        // nothing is done; a rise of more than 480 means it closed.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > mKeyHeight)) {
            /*键盘弹起*/
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > mKeyHeight)) {
            /*键盘收起*/
            mCurrentCommentType = TYPE_COURSE_COMMENT;
            // Closing the keyboard abandons any reply: the type returns to course comment, the
            // exam bar comes back, text and hint reset, and the add button reappears only on the
            // comment tab.
            mLlCommentContainer.setVisibility(View.GONE);
            mLlExamContainer.setVisibility(View.VISIBLE);
            mEtComment.setText("");
            mEtComment.setHint("添加评论...");
            if (mContentAdapter instanceof CourseCommentAdapter) {
                mFab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 判断本地课程是否学习完成
     */
    private Boolean isLearnedCompleted() {
        // True when playback finished in this session or the student's learned_hour is at least
        // the course minutes; the two numbers are compared as they are.
        Boolean isLearned = false;
        if (mIsLocalLearnCompleted || mCourseDetailParseBean.getData().getCourseStudent().getLearned_hour() >= mCourseDetailParseBean.getData().getCourseBase().getMinutes()) {
            isLearned = true;
        }
        return isLearned;
    }

    /**
     * 评论后重置状态
     */
    private void resetComment() {
        // Guarded by getActivity because it runs from network callbacks that can arrive after the
        // fragment detaches.
        if (getActivity() != null) {
            mEtComment.setHint("添加评论...");
            mEtComment.setText("");
            mCurrentCommentType = TYPE_COURSE_COMMENT;
            dismissKeyboard();
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // Needs loaded course data; the share text falls back to a placeholder when the course
        // intro is empty.
        if (mCourseDetailParseBean == null || mCourseDetailParseBean.getData() == null) {
            showToast("获取数据为空");
            return;
        }
        CourseDetailParseBean.DataBean mCourseDetailParseBeanData = mCourseDetailParseBean.getData();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(false);
        oks.setDialogMode();
        oks.setTitle("我正在#团干部云学习#学习 \"" + mCourseDetailParseBeanData.getCourseBase().getName() + "\"");  //分享标题
        oks.setTitleUrl("http://learning.example/");  //分享标题链接
        oks.setImageUrl(mCourseDetailParseBeanData.getCourseBase().getLarge_img());
        oks.setText(TextUtils.isEmpty(mCourseDetailParseBeanData.getCourseBase().getIntro()) ? "暂无简介" : mCourseDetailParseBeanData.getCourseBase().getIntro());//分享文本
        oks.setUrl("http://learning.example/");   //网友点击链接后的跳转地址
        oks.setComment("请输入");  //评论文本
        oks.setSite(getString(R.string.app_name));  //分享来源 网站名称
        oks.setSiteUrl("http://learning.example/");
        oks.show(getActivity());
    }

    private void startExamActivity() {
        Bundle bundle = new Bundle();
        // The exam screen receives type 2 and the course id.
        bundle.putInt("type", 2);
        bundle.putString("courseId", mCourseId);
        startActivityWithData(ExamActivity.class, bundle);
    }

    /**
     * 考试
     */
    private void buildCourseExam() {
        // The server builds the exam first. Error code 2 shows its message in a dialog and stays
        // here; any other code opens the exam screen. Requests tagged with this fragment are
        // cancelled in onDestroyView.
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/exam/buildExam")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("courseId", mCourseId)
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
                        }
                        if (response.getError_code().equals("2")) {
                            showDialog(response.getMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }, null);
                        } else {
                            startExamActivity();
                        }
                    }
                });
    }

    /**
     * 课程评星
     */
    private void doCourseEvaluate(String rating) {
        // The rating is sent as a fraction of five in text form. On success,
        // initStudentRatingBar(true) copies it into the cached student record and the header; the
        // server message is shown for every response.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/course/courseStar")
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("star", "" + rating)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response.getError_code().equals("0")) {
                            if (getActivity() != null) {
                                initStudentRatingBar(true);
                            }
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * 添加一级评论
     */
    private void addFirstCommentFromNet(String content) {
        // On success the list reloads from page 1 and the input resets; on failure the text stays
        // so it can be sent again.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/app/api/course/addFirstLevelComment")
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("content", content)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("评论失败,请重试");
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        showToast(response.getMsg());
                        if ("0".equals(response.getError_code())) {
                            mCurrentPage = 1;
                            getCourseCommentFromNet(mCurrentPage);
                            resetComment();
                        }
                    }
                });
    }

    /**
     * 添加二级评论
     */
    private void addSecondCommentFromNet(String pid, String toStudentId, String content) {
        // Works like a top-level comment but posts the parent id pid and the target student;
        // resetComment runs before the reload here.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/app/api/course/addSecondLevelComment")
                .addParams("pid", pid)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("toStudentId", toStudentId)
                .addParams("content", content)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("评论失败,请重试");
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        showToast(response.getMsg());
                        if ("0".equals(response.getError_code())) {
                            resetComment();
                            mCurrentPage = 1;
                            getCourseCommentFromNet(mCurrentPage);
                        }
                    }
                });
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetailFromNet(final boolean isRefreshDataOnly) {
        // With isRefreshDataOnly, only the bottom bar states are redrawn. Otherwise, a successful
        // response refills the introduction when it is the current tab, or just the bottom bar on
        // other tabs.
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/course/getCourseDetail")
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<CourseDetailParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(CourseDetailParseBean response) {
                        if (getActivity() != null) {
                            // The stored bean is replaced only on error code 0, so a failed
                            // response leaves the previous data in use.
                            if ("0".equals(response.getError_code())) mCourseDetailParseBean = response;
                            if (isRefreshDataOnly) {
                                initCheckStatues(mCourseDetailParseBean.getData());
                                dismissProgressDialog();
                            } else {
                                if (response.getError_code().equals("0")) {
                                    if (mContentAdapter instanceof CourseIntroduceAdapter) {
                                        mContentAdapter.setNewData(mDataList);
                                        initCourseDetailData();
                                    } else {
                                        initCheckStatues(mCourseDetailParseBean.getData());
                                    }
                                    // Auto-play is decided only on the first successful load, for
                                    // a selected course, when the cached user setting allows it.
                                    // Later reloads, such as after selecting or collecting, never
                                    // start playback.
                                    if (mIsFirstGetDetail) {
                                        if (UserCountCacheUtil.getCachedIsVideoAutoPlay(getActivity()) && mCourseDetailParseBean.getData().getSelected() == 1) {
                                            onIvPlayClick(null);
                                        }
                                        mIsFirstGetDetail = false;
                                    }
                                }
                                dismissProgressDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 获取课程评论
     */
    private void getCourseCommentFromNet(final int pageNum) {
        // Sends the configured default page size; load-more is opened with the same size.
        OkHttpUtils
                .get()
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
                        mSrl.setRefreshing(false);
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(CommentListParseBean response) {
                        // A non-zero code shows the message, stops the spinner and, for later
                        // pages, tells the adapter the load failed.
                        if (!response.getError_code().equals("0")) {
                            if (getActivity() != null) {
                                showToast(response.getMsg());
                                dismissProgressDialog();
                                mSrl.setRefreshing(false);
                                if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        } else {
                            // Page 1 with the comment adapter already attached (refresh or new
                            // comment) only replaces rows and drops the no-more footer. Coming
                            // from another tab, it attaches the comment adapter with its empty
                            // view, the shared divider, the comment header with title and count,
                            // the rating bar, and load-more. setAdapter runs before the header is
                            // changed.
                            if (pageNum == 1) {
                                if (mContentAdapter instanceof CourseCommentAdapter) {
                                    mContentAdapter.setNewData(response.getData().getCommentList());
                                    mContentAdapter.removeAllFooterView();
                                } else {
                                    mContentAdapter = mCourseCommentAdaper;
                                    mContentAdapter.setNewData(response.getData().getCommentList());
                                    mContentAdapter.setEmptyView(true, ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_comment, R.string.none_comment, (int) getResources().getDimension(R.dimen.y400)));
                                    mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
                                    mRv.removeItemDecoration(mDividerLine);
                                    mRv.addItemDecoration(mDividerLine);
                                    mRv.setAdapter(mContentAdapter);
                                    initStudentRatingBar(false);
                                    mContentAdapter.removeAllHeaderView();
                                    mContentAdapter.addHeaderView(mCommenHeaderView);
                                    mContentAdapter.setOnRecyclerViewItemClickListener(CourseDetailFragment.this);
                                    mContentAdapter.setOnRecyclerViewItemChildClickListener(CourseDetailFragment.this);
                                    mLlCommentTitle.setVisibility(View.VISIBLE);
                                    mDividerView.setVisibility(View.VISIBLE);
                                    mTvCommentNum.setText(response.getData().getCommentNum() + "");
                                    mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
                                    mContentAdapter.setOnLoadMoreListener(CourseDetailFragment.this);
                                    if (response.getData().getCommentList() == null || response.getData().getCommentList().size() == 0) {
                                        // Scrolling is enabled whether or not any comments came
                                        // back.
                                        mFullyLinearLayoutManager.setIsCanScroll(true);
                                    } else {
                                        mFullyLinearLayoutManager.setIsCanScroll(true);
                                    }
                                    if (getActivity() != null) {
                                        dismissProgressDialog();
                                    }
                                }
                                mTvCommentNum.setText(response.getData().getCommentNum() + "");
                            } else {
                                // Later pages are appended; an empty page ends load-more and adds
                                // a no-more footer.
                                if (response.getData().getCommentList() != null && response.getData().getCommentList().size() != 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCommentList(), true);
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                }

                            }
                            // Advanced after every successful page, including an empty one.
                            mCurrentPage++;
                            mSrl.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 保存该课程学习时间
     *
     * @param learnedLocation 当前视频播放位置 （也是当前学习总时间）
     * @param learnedTimes    播放总时长 （统计所得）
     */
    public void saveWatchTimes(final int learnedLocation, int learnedTimes) {
        // This request carries no tag, so cancelTag in onDestroyView does not cancel it. On
        // response, mEndTime is set back to mBegainTime. Errors are ignored, so unsent time is not
        // sent again.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/course/watchCourse")
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("learnedTimes", learnedTimes + "")
                .addParams("learnedLocation", learnedLocation + "")
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        LogUtil.e("  response  msg " + response.getMsg());
                        mEndTime = mBegainTime;
                    }
                });
    }

    /**
     * 相关课程数据
     */
    private void getAboutCoursesFromNet(final int pageNum) {
        // Unlike the other calls, this list request sends no student id.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/course/aboutCourseList")
                .addParams("courseId", mCourseId)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<AboutCourseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        mSrl.setRefreshing(false);
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(AboutCourseParseBean response) {
                        if (response.getError_code().equals("0")) {
                            // Page 1 with the related adapter already attached only replaces rows.
                            // From another tab it attaches the related adapter with the shared
                            // comment header, hiding its title and divider. Later pages use
                            // addData, and an empty page adds a no-more footer.
                            if (pageNum == 1) {
                                if (mContentAdapter instanceof CourseAdapter) {
                                    mContentAdapter.setNewData(response.getData().getAboutCourseList());
                                    mContentAdapter.removeAllFooterView();
                                } else {
                                    mContentAdapter = mCourseAboutAdapter;
                                    mContentAdapter.setNewData(response.getData().getAboutCourseList());
                                    mContentAdapter.setEmptyView(true, ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));
                                    mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
                                    mRv.removeItemDecoration(mDividerLine);
                                    mRv.addItemDecoration(mDividerLine);
                                    mRv.setAdapter(mContentAdapter);
                                    mContentAdapter.addHeaderView(mCommenHeaderView);
                                    mContentAdapter.setOnRecyclerViewItemClickListener(CourseDetailFragment.this);
                                    mContentAdapter.setOnRecyclerViewItemChildClickListener(CourseDetailFragment.this);
                                    mLlCommentTitle.setVisibility(View.GONE);
                                    mDividerView.setVisibility(View.GONE);
                                    mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
                                    mContentAdapter.setOnLoadMoreListener(CourseDetailFragment.this);
                                    if (getActivity() != null) {
                                        dismissProgressDialog();
                                    }
                                }
                            } else {
                                if (response.getData().getAboutCourseList() != null && response.getData().getAboutCourseList().size() != 0) {
                                    mContentAdapter.addData(response.getData().getAboutCourseList());
                                } else {
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                }
                            }
                            mCurrentPage++;
                        } else if (getActivity() != null) {
                            dismissProgressDialog();
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        // The spinner stops after every response, successful or not.
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * 课程点赞、收藏及评论点赞(取消)
     */
    private void operateCourseFromNet(final Boolean isApprove, final int type, String commentId) {
        // One callback serves both endpoints. Type 2 updates the like flag and count locally
        // without another request, never below zero (5 becomes 4, 0 stays 0). Type 5 reloads
        // comments from page 1. Other types, here 3, refetch the course detail.
        GenericsCallback<BaseBean> genericsCallback = new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(BaseBean response) {
                showToast(response.getMsg());
                if (response.getError_code().equals("0")) {
                    sendClickMsg();
                    if (2 == type) { // 2点赞 3收藏 5评论点赞
                        if (null != mCourseDetailParseBean) {
                            int ckgood_num = mCourseDetailParseBean.getData().getCount().getCkgood_num();
                            if (isApprove) {
                                mCourseDetailParseBean.getData().setPraise(1);
                                mCourseDetailParseBean.getData().getCount().setCkgood_num(ckgood_num + 1);
                            } else {
                                mCourseDetailParseBean.getData().setPraise(0);
                                mCourseDetailParseBean.getData().getCount().setCkgood_num(ckgood_num - 1 >= 0 ? ckgood_num - 1 : ckgood_num);
                            }
                            initCheckStatues(mCourseDetailParseBean.getData());
                        }
                    } else if (5 == type) { // 2点赞 3收藏 5评论点赞
                        mCurrentPage = 1;
                        getCourseCommentFromNet(mCurrentPage);
                    } else {
                        getCourseDetailFromNet(false);
                    }
                }
            }
        };

        // isApprove picks the endpoint: operate to add, cancel to remove. commentId is empty for
        // course likes and collections.
        if (isApprove) {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/app/api/course/operateCourse")
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", type + "")
                    .addParams("commentId", commentId)
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        } else {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/app/api/course/cancelStatus")
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", type + "")
                    .addParams("commentId", commentId)
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        }
    }

    /**
     * 选课、退选(type 1退选 0选课)
     */
    private void selectAndUnSelectCourseFromNet(int type, String courseStudentIds) {
        // Type 0 selects the course, type 1 unselects it using the course-student id. Success
        // refetches the detail, so the label and the play, exam and download checks update.
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/course/selectAndUnselCourse")
                .addParams("type", type + "")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("courseId", mCourseId)
                .addParams("courseStudentIds", courseStudentIds)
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
                            showToast(response.getMsg());
                            if (response.getError_code().equals("0")) {
                                sendClickMsg();
                                getCourseDetailFromNet(false);
                            }
                        }
                    }
                });
    }

    /**
     * 初始化课程详情数据
     */
    private void initCourseDetailData() {
        CourseDetailParseBean.DataBean dataBean = mCourseDetailParseBean.getData();
        // The view count is set only on the first load, so later reloads keep the count first
        // shown.
        if (TextUtils.isEmpty(mViewNum)) {
            mViewNum = dataBean.getCount().getViews_num() + "";
            mTvPlayNum.setText("浏览: " + dataBean.getCount().getViews_num() + "次");
        }

        // The resume point is taken only while mBegainTime is zero, so reloads after selecting or
        // liking do not move it back. A course never started gives zero and is read again on the
        // next load.
        if (dataBean.getCourseStudent() != null && (mBegainTime == 0)) { // (第一次)才获取该课程断点学习时间
            mBegainTime = dataBean.getCourseStudent().getLearned_hour();
            mEndTime = dataBean.getCourseStudent().getLearned_hour();
        }
        mTvApproveNum.setText(dataBean.getCount().getCkgood_num() + "");
        mTvCourseType.setText(Utils.getCourseTypeStr(dataBean.getCourseBase().getType()));
        mTvCourseTime.setText(StringUtil.formateDataStr(dataBean.getCourseBase().getCreate_time()));
        mTvCourseTitle.setText(dataBean.getCourseBase().getName());
        mTvCourseTeacher.setText(dataBean.getCourseBase().getTeacher_name());
        mTvCourseLearningHour.setText(dataBean.getCourseLearningSetting().getPeriod() + "");
        // The course star number is scaled by ten before being passed as the bar's progress.
        mRbCourse.setProgress((int) (dataBean.getCourseBase().getStar_num() * 10));
        mTvCourseDesc.setText(TextUtils.isEmpty(dataBean.getCourseBase().getIntro()) ? "课程简介：暂无" : dataBean.getCourseBase().getIntro());
        mTvCourseLearningNum.setText(dataBean.getCourseDetailStuNum() + "");
        // A description of 72 characters or fewer after trimming hides the expand row; nothing in
        // this screen shows it again.
        if (mTvCourseDesc.getText().toString().trim().length() <= 72) {
            mLlExpand.setVisibility(View.GONE);
        }
        if (dataBean.getCourseStudents() != null) {
            mCourseStudentAdapter.setNewData(dataBean.getCourseStudents());
        }
        //设置点赞 收藏 下载 + 选课状态
        initCheckStatues(dataBean);
        //设置视频链接Url
        if (TextUtils.isEmpty(mVideoUrl)) {
            // The video path is chosen once. A finished download whose file still exists plays
            // locally; anything else streams the media URL. The offline branch of initOther sets
            // the path earlier, which skips this.
            DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);
            if (downloadInfo != null) {
                File file = new File(downloadInfo.getFileSavePath());
                if (downloadInfo.getState() == DownloadState.FINISHED && file.exists()) {
                    mVideoUrl = downloadInfo.getFileSavePath();
                    mVideoView.setVideoPath(mVideoUrl);
                } else {
                    mVideoUrl = dataBean.getCourseBase().getMedia_url();
                    mVideoView.setVideoPath(dataBean.getCourseBase().getMedia_url());
                }
            } else {
                mVideoUrl = dataBean.getCourseBase().getMedia_url();
                mVideoView.setVideoPath(dataBean.getCourseBase().getMedia_url());
            }
        }
        ImageLoaderUtil.getInstance().loadImage(getActivity(), dataBean.getCourseBase().getLarge_img(), R.mipmap.img_none, R.mipmap.img_none, mIvCourseImg);
    }

    /**
     * 初始化收藏赞下载及选课状态
     */
    private void initCheckStatues(CourseDetailParseBean.DataBean dataBean) {
        // Redraws the like count, the like and collect icons, the download icon and the select
        // label; a flag of 0 means not liked or not collected.
        mTvApproveNum.setText(dataBean.getCount().getCkgood_num() + "");
        //课程赞
        if (dataBean.getPraise() == 0) {
            mIvCourseApprove.setImageResource(R.mipmap.img_course_approve);
        } else {
            mIvCourseApprove.setImageResource(R.mipmap.img_course_approved);
        }
        //课程收藏
        if (dataBean.getCollection() == 0) {
            mIvCourseCollection.setImageResource(R.mipmap.img_course_collection);
            mTvCollection.setText(R.string.collection);
        } else {
            mIvCourseCollection.setImageResource(R.mipmap.img_course_collectioned);
            mTvCollection.setText(R.string.collectioned);
        }
        //下载状态初始化
        mIvCourseDownload.setImageResource(R.mipmap.img_course_download);
        initCourseSelectStatues(dataBean);

    }

    /**
     * 设置课程选课状态(必修课 未选 已选)
     */
    private void initCourseSelectStatues(CourseDetailParseBean.DataBean dataBean) {
        // Type "1" shows the compulsory label, which onTvSelectCourseClick checks to ignore
        // clicks; otherwise selected 0 or 1 picks the label.
        if (dataBean.getCourseLearningSetting().getType().equals("1")) {
            mTvSelectCourse.setText("必修课");
        } else {
            if (dataBean.getSelected() == 0) { //表示未选课
                mTvSelectCourse.setText(R.string.select_course);
            } else {  //表示选课
                mTvSelectCourse.setText(R.string.course_selected);
            }
        }
    }

    public Boolean onBackPressed() {
        Boolean isBack = false;
        // Returns true when back was used to leave fullscreen, and false when the host should
        // handle back itself.
        if (mIsFullScreen && mVideoView != null) {
            mVideoView.setFullscreen(false);
            isBack = true;
        }
        return isBack;
    }


    /**
     * 条目点击
     */
    @Override
    public void onItemClick(View view, int position) {
        // Only related-course rows respond, opening that course's detail.
        if (mContentAdapter instanceof CourseAdapter) {
            CourseBaseListBean courseBaseListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
            startCourseDetailActivity(courseBaseListBean);
        }
    }

    /**
     * 条目中控件点击
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Reply reads the comment id and author, refusing replies to oneself by comparing with the
        // cached student id. Like toggles comment praise through type 5, which reloads the
        // comments.
        switch (view.getId()) {
            case R.id.tv_replay:
                LogUtil.i("********   tv_replay" + position);
                CommentListBean commentListBean = ((CommentListBean) mContentAdapter.getData().get(position));
                mCurrentCommentId = commentListBean.getComment().getId() + "";
                mCurrentToStudentId = commentListBean.getComment().getCreate_userid() + "";
                if (mCurrentToStudentId.equalsIgnoreCase(UserCountCacheUtil.getCachedStudentId(getActivity()) + "")) {
                    showToast("不能评论自己！");
                } else {
                    mEtComment.setHint("回复 " + commentListBean.getComment().getStudent_name());
                    mCurrentCommentType = TYPE_COMMENT_COMMENT;
                    showCommentContainer();
                }
                break;
            case R.id.ll_approve:
                LogUtil.i("********    ll_approve" + position);
                if (!mIsCanClick) {
                    showToast("操作频繁，请稍候点击！");
                } else {
                    CommentListBean commentListBean1 = ((CommentListBean) mContentAdapter.getData().get(position));
                    if (commentListBean1.getComment().getCommentPrise() == 0) {
                        operateCourseFromNet(true, 5, commentListBean1.getComment().getId() + "");
                    } else {
                        operateCourseFromNet(false, 5, commentListBean1.getComment().getId() + "");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关联下载状态显示，未完成的任务继续下载
     */
    public void attachDownloadStatues() {
        // Runs through the handler once a record exists. Any state whose value is below FINISHED
        // restarts with the stored parameters and the holder as callback, so an unfinished
        // download continues when the screen opens.
        DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);
        if (mDownloadViewHolder == null) {
            mDownloadViewHolder = new CourseDetailDownloadViewHolder(view, downloadInfo);
        }
        mDownloadViewHolder.refresh();
        if (downloadInfo.getState().value() < DownloadState.FINISHED.value()) {
            try {
                mDownloadManager.startDownload(downloadInfo.getCourseData(), downloadInfo.getUrl(), downloadInfo.getLearningHour(),
                        downloadInfo.getLearningNum(), downloadInfo.getTitle(), downloadInfo.getTeacherName(), downloadInfo.getType(), downloadInfo.getImgUrl(),
                        downloadInfo.getCourseId(), downloadInfo.getFileSavePath(), downloadInfo.isAutoResume(), downloadInfo.isAutoRename(), mDownloadViewHolder);
            } catch (DbException e) {
                LogUtil.e("******", "添加下载失败");
            }
        }
    }

    private void startVideoWithVerification() {

    }

    /**
     * 调用接口播放或者其他需判断是否为空(Or选课)
     */
    private boolean isNullOrSelect() {
        boolean isError = false;
        // Returns true, after a toast, when an action must stop: no detail, data or course base,
        // or an elective course (type not "1") that is not yet selected.
        if (mCourseDetailParseBean == null || mCourseDetailParseBean.getData() == null || mCourseDetailParseBean.getData().getCourseBase() == null) {
            showToast("获取数据为空");
            isError = true;
        } else {
            if (!mCourseDetailParseBean.getData().getCourseLearningSetting().getType().equals("1")) {
                if (mCourseDetailParseBean.getData().getSelected() == 0) {
                    showToast("请先选课");
                    isError = true;
                }
            }
        }
        return isError;
    }


    private void showStatuesBar() {
        // From KitKat on, the spacer takes the system status bar height; on older versions it
        // keeps its layout size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatues.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatues.setLayoutParams(layoutParams);
            mLlStatues.setVisibility(View.VISIBLE);
        }
    }

    private void hideStatuesBar() {
        // In fullscreen the spacer collapses to zero height but stays visible.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatues.getLayoutParams();
        layoutParams.height = 0;
        mLlStatues.setLayoutParams(layoutParams);
        mLlStatues.setVisibility(View.VISIBLE);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name and returns 0 when it is
        // absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.e("******", "" + result);
        return result;
    }

    @Override
    public void onDestroyView() {
        // Drops pending handler messages and cancels requests tagged with this fragment before the
        // views go away.
        if (getActivity() != null) {
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacksAndMessages(null);
            }
            OkHttpUtils.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }

    public class CourseStudentAdapter extends BaseQuickAdapter<StudentBean> {

        public CourseStudentAdapter(List data) {
            super(R.layout.item_course_detail_student, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, StudentBean studentBean) {
            // Loads the avatar as a circle, with a text drawable made from the name as both
            // placeholder and error image.
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(mContext, studentBean.getName(), R.dimen.x58, R.dimen.y58, R.dimen.x35);
            ImageLoaderUtil.getInstance().loadImage2Circle(mContext, studentBean.getLittle_img(), mDefaultTxtDraw, mDefaultTxtDraw, (ImageView) baseViewHolder.getView(R.id.civ));
        }

    }

    public class CourseAdapter extends BaseQuickAdapter {

        public CourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            // Rows are CourseBaseListBean. The teacher name falls back to a placeholder, the star
            // number is scaled by ten as progress, and the slanted tag shows the course type text.
            CourseBaseListBean courseBean = (CourseBaseListBean) item;
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10));
            SlantedTextView slantedTextView = baseViewHolder.getView(R.id.stv_tag);
            slantedTextView.setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

    public class CourseCommentAdapter extends BaseQuickAdapter<CommentListBean> {

        public CourseCommentAdapter(List data) {
            super(R.layout.item_course_detail_comment_first, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommentListBean commentListBean) {
            RecyclerView rv = (RecyclerView) baseViewHolder.getView(R.id.rv_inner);
            // Like color and icon follow commentPrise, which is also shown as the count. The inner
            // list is visible only when sub-comments exist. The two child click listeners route
            // taps to the fragment's onItemChildClick.
            baseViewHolder.setText(R.id.tv_name, commentListBean.getComment().getStudent_name())
                    .setText(R.id.tv_time, StringUtil.formateDataStr(commentListBean.getComment().getCreated_time()))
                    .setTextColor(R.id.tv_approve_num, commentListBean.getComment().getCommentPrise() == 0 ? mContext.getResources().getColor(R.color.color_gray_1) : mContext.getResources().getColor(R.color.base_color_blue))
                    .setImageResource(R.id.iv_approve, commentListBean.getComment().getCommentPrise() == 0 ? R.mipmap.img_comment_approve : R.mipmap.img_comment_approved)
                    .setText(R.id.tv_approve_num, "" + commentListBean.getComment().getCommentPrise())
                    .setText(R.id.tv_comment_content, commentListBean.getComment().getContent())
                    .setVisible(R.id.rv_inner, commentListBean.getSubCommentList() != null && commentListBean.getSubCommentList().size() != 0)
                    .setOnClickListener(R.id.tv_replay, new BaseQuickAdapter.OnItemChildClickListener())
                    .setOnClickListener(R.id.ll_approve, new BaseQuickAdapter.OnItemChildClickListener());
            RatingBar ratingBar = (RatingBar) baseViewHolder.getView(R.id.rb);
            // The comment's star number is a fraction of five, so 0.8 shows 4 stars.
            ratingBar.setRating(commentListBean.getComment().getStar_num() * 5);
            //二级评论
            initSecRecyclerView(rv, baseViewHolder, commentListBean);
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(mContext, commentListBean.getComment().getStudent_name(), R.dimen.x58, R.dimen.y58, R.dimen.x35);
            Boolean isSelef = false;
            String imgUrl = "";
            // The author's own comments use the cached head image rather than the one in the
            // comment.
            if ((commentListBean.getComment().getCreate_userid() + "").equals(UserCountCacheUtil.getCachedStudentId(mContext))) {
                isSelef = true;
                imgUrl = UserCountCacheUtil.getCachedUserHeadImg(mContext);
            }
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), isSelef ? imgUrl : commentListBean.getComment().getStudent_head_img(), mDefaultTxtDraw, mDefaultTxtDraw, (ImageView) baseViewHolder.getView(R.id.civ));
        }

        private void initSecRecyclerView(RecyclerView rv, BaseViewHolder baseViewHolder, CommentListBean commentListBean) {
            // Creates a new layout manager and adapter each time a row is bound.
            LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(fullyLinearLayoutManager);
            CommentSecondAdapter innerCommentAdapter = new CommentSecondAdapter(commentListBean.getSubCommentList());
            innerCommentAdapter.openLoadAnimation(1);
            rv.setAdapter(innerCommentAdapter);
        }

        public class CommentSecondAdapter extends BaseQuickAdapter<SubCommentListBean> {
            public CommentSecondAdapter(List<SubCommentListBean> data) {
                super(R.layout.item_course_detail_comment_second, data);
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, SubCommentListBean subCommentListBean) {
                TextView tvContent = (TextView) baseViewHolder.getView(R.id.tv);
                // name and toName each pack a display name, the parent comment id and a user id
                // into one comma-joined string; the span reads them back by index 0, 1 and 2
                // through splitNameStr.
                String name = subCommentListBean.getCreate_user_name() + "," + subCommentListBean.getPid() + "," + subCommentListBean.getCreate_user_id();
                String toName = subCommentListBean.getTo_user_name() + "," + subCommentListBean.getPid() + "," + subCommentListBean.getTo_user_id();

                // Builds three links whose hrefs are name, toName and content; user text is
                // HTML-escaped so it cannot add markup.
                String s = "<a style=\"text-decoration:none;\" href='name' ><font color='#0079d7'>" + TextUtils.htmlEncode(StringUtil.splitNameStr(name)[0]) + "</font> </a>";
                String s1 = "<font color='#0079d7'><a style=\"text-decoration:none;\" href='toName'> " + TextUtils.htmlEncode(StringUtil.splitNameStr(toName)[0]) + "  </a></font>";
                String s2 = "<font color='#484848'><a style=\"text-decoration:none;\" href='content'>:   " + TextUtils.htmlEncode(String.valueOf(subCommentListBean.getContent())) + "  </a></font>";
                tvContent.setText(Html.fromHtml(s + "回复" + s1 + s2));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                CharSequence text = tvContent.getText();
                int ends = text.length();
                Spannable spannable = (Spannable) tvContent.getText();
                URLSpan[] urlspan = spannable.getSpans(0, ends, URLSpan.class);
                // Html.fromHtml turns the hrefs into URLSpan URLs. All spans are cleared, and each
                // link range gets a FeedTextViewURLSpan keyed by that URL, so color and clicks
                // come only from the custom span.
                SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
                stylesBuilder.clearSpans();// should clear old spans
                for (URLSpan url : urlspan) {
                    FeedTextViewURLSpan myURLSpan = new FeedTextViewURLSpan(url.getURL(), mContext, name, toName, subCommentListBean.getContent());
                    stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url),
                            spannable.getSpanEnd(url),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvContent.setText(stylesBuilder);

            }

            /**
             * Replaces the default link look: no underline and blue for both names.
             * updateDrawState does not call super, so the content part keeps the normal text
             * color.
             */
            public class FeedTextViewURLSpan extends ClickableSpan {
                private String clickString;
                private Context context;
                private String name;
                private String toName;
                private String content;

                public FeedTextViewURLSpan(String clickString, Context context, String name, String toName, String content) {
                    this.clickString = clickString;
                    this.context = context;
                    this.name = name;
                    this.toName = toName;
                    this.content = content;
                }


                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    if (clickString.equals("toName")) {
                        ds.setColor(context.getResources().getColor(R.color.base_color_blue));
                    } else if (clickString.equals("name")) {
                        ds.setColor(context.getResources().getColor(R.color.base_color_blue));
                    }
                }

                @Override
                public void onClick(View widget) {
                    //将内容传到一级回复那边 那边进行一级回复的回复操作
                    if (clickString.equals("toName")) {
                        // Clicking a name starts a reply under the same parent comment, addressed
                        // to that user; one's own name is refused the same way as for top-level
                        // replies.
                        mCurrentCommentId = StringUtil.splitNameStr(toName)[1];
                        mCurrentToStudentId = StringUtil.splitNameStr(toName)[2];
                        if (mCurrentToStudentId.equalsIgnoreCase(UserCountCacheUtil.getCachedStudentId(getActivity()) + "")) {
                            showToast("不能评论自己！");
                        } else {
                            mEtComment.setHint("回复 " + StringUtil.splitNameStr(toName)[0]);
                            mCurrentCommentType = TYPE_COMMENT_COMMENT;
                            showCommentContainer();
                        }

                    } else if (clickString.equals("name")) {
                        mCurrentCommentId = StringUtil.splitNameStr(name)[1];
                        mCurrentToStudentId = StringUtil.splitNameStr(name)[2];
                        if (mCurrentToStudentId.equalsIgnoreCase(UserCountCacheUtil.getCachedStudentId(getActivity()) + "")) {
                            showToast("不能评论自己！");
                        } else {
                            mEtComment.setHint("回复 " + StringUtil.splitNameStr(name)[0]);
                            mCurrentCommentType = TYPE_COMMENT_COMMENT;
                            showCommentContainer();
                        }
                    } else if (clickString.equals("content")) {
                        // 点击评论内容不做处理
                    }
                }
            }
        }

    }

    /**
     * Every download callback just refreshes the label from the shared DownloadInfo state.
     */
    public class CourseDetailDownloadViewHolder extends DownloadViewHolder {

        TextView tv_learning_hour;
        /**
         * Bound through xUtils' ViewInject annotation rather than Butterknife.
         */
        @ViewInject(R.id.tv_download)
        TextView tv_download;


        public CourseDetailDownloadViewHolder(View view, DownloadInfo downloadInfo) {
            super(view, downloadInfo);
        }


        @Override
        public void onWaiting() {
            refresh();
        }

        @Override
        public void onStarted() {
            refresh();
        }

        @Override
        public void onLoading(long total, long current) {
            refresh();
        }

        @Override
        public void onSuccess(File result) {
            refresh();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            refresh();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            refresh();
        }

        public void refresh() {
            DownloadState state = downloadInfo.getState();
            switch (state) {
                case WAITING:
                    tv_download.setText(R.string.waiting);
                    break;
                case STARTED:
                    tv_download.setText(R.string.downloading);
                    break;
                case STOPPED:
                    tv_download.setText(R.string.stopped);
                    break;
                case ERROR:
                    tv_download.setText(R.string.download_error);
                    break;
                case FINISHED:
                    tv_download.setText(R.string.downloaded);
                    break;
                default:
                    tv_download.setText("状态出错");
                    break;
            }
        }
    }

    /**
     * Its rows draw nothing; all the introduction tab's content sits in the header view.
     */
    public class CourseIntroduceAdapter extends BaseQuickAdapter {

        public CourseIntroduceAdapter(List data) {
            super(R.layout.item_course_detail_intorduce, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {

        }

    }
}
