/*
 * Runs a course detail screen: a video player on top, and below it four tabs (introduction,
 * catalog, slides, comments) that share one RecyclerView, whose adapter is replaced whenever the
 * tab changes. On start the course is fetched over the network, or, with no connection, rebuilt
 * from the JSON saved in its download record. That parsed bean, mCourseDetailParseBean, is the
 * shared state that every tab, bottom-bar action and player callback reads. While the video plays,
 * each reported second is looked up in two maps built by initLinkageData, which move the catalog
 * and slide highlights. Pauses and completion report watch progress to the server, or add it to
 * the local download record when offline. Bottom-bar actions (approve, collect, select, download,
 * exam, comment) call the server and then redraw the bar through initCheckStatues or a fresh
 * detail fetch.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.dalteria.zhongqing.activity.ExamActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CommentListBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.model.CourseBean;
import com.dalteria.zhongqing.bean.model.DownloadImageInfo;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.bean.model.FirstLevelMenusBean;
import com.dalteria.zhongqing.bean.model.PptListBean;
import com.dalteria.zhongqing.bean.model.StudentBean;
import com.dalteria.zhongqing.bean.model.SubCommentListBean;
import com.dalteria.zhongqing.bean.model.SubMenusBean;
import com.dalteria.zhongqing.bean.parsebean.AboutCourseParseBean;
import com.dalteria.zhongqing.bean.parsebean.CommentListParseBean;
import com.dalteria.zhongqing.bean.parsebean.CourseDetailParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.manager.download.DownloadManager;
import com.dalteria.zhongqing.manager.download.DownloadState;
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
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.widget.TextDrawable;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.xutils.ex.DbException;

/**
 * Implements load-more and pull-to-refresh for the shared list, a layout-change callback used to
 * notice the soft keyboard closing, and child-click routing for catalog titles, comment replies,
 * comment approvals and the large slide image.
 */
public class ThreeBranchCourseDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    ///////////////////////////////////////////////////////////////////////////
    // data
    ///////////////////////////////////////////////////////////////////////////
    //all level course course tag list
    private ArrayList<String> mTagList;
    //all data info list
    private List mDataList;
    //intent receive data
    private String mCourseId;
    //detail all data
    private CourseDetailParseBean mCourseDetailParseBean;
    //course video view num
    private String mViewNum;
    //course play uri
    private String mVideoUrl;
    /**
     * Next page to request for the comment or related-course list. Tab switches, refreshes and new
     * comments reset it to 1, and every successful page response increments it, so load-more
     * always asks for the page after the last one received.
     */
    private int mCurrentPage = 1;

    /**
     * Hosting activity, kept so the watch listener can push adapter refreshes through
     * runOnUiThread.
     */
    private ThreeBranchCourseDetailActivity mActivity;
    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////
    private TextView mTvCourseType;
    private TextView mTvCourseTime;
    private TextView mTvCourseTitle;
    private TextView mTvCourseTeacher;
    private TextView mTvCourseLearningHour;
    private RatingBar mRbCourse;
    private TextView mTvCourseDesc;
    private TextView mTvCourseLearningNum;
    private RecyclerView mRv;
    private SwipeRefreshLayout mSrl;
    /**
     * Shows the student's own course rating inside the comment header; it is fed from
     * mRatingBarNum multiplied by 5.
     */
    private RatingBar mRatingBarInHeader;

    //TabLayout common
    private View mDividerView;
    /**
     * Header shared by the comment list and the related-course list; the comment title row and
     * divider in it are shown only for comments.
     */
    private View mCommenHeaderView;
    private LinearLayout mLlCommentTitle;
    private TextView mTvCommentNum;
    /**
     * Entry point for rating the course; it is visible only while the comment tab is selected.
     */
    private LinearLayout mLlEvaluate;

    //TabLayout course detail
    private LinearLayout mLlExpand;
    private ImageView mIvDescExpand;
    /**
     * Introduction header holding title, teacher, hours, rating, description and learners; it is
     * re-added whenever tab 0 is selected.
     */
    private View mCourseDetailHeaderView;
    private RecyclerView mRvStudent;

    /**
     * Full-screen side-panel modes stored in mCurrentFullScreenType: plain controls, slide
     * thumbnails, or catalog.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_PPT = 1;
    private final int TYPE_CATALOG = 2;

    /**
     * Whether the description is currently expanded past three lines; toggled by the expand row in
     * onClick.
     */
    private Boolean mIsExpand = false;
    //Data for the statues of some Controls
    private final int TYPE_COURSE_COMMENT = 0;
    /**
     * Together with TYPE_COURSE_COMMENT, the two values of mCurrentCommentType, which decides
     * whether the send button posts a top-level comment or a reply.
     */
    private final int TYPE_COMMENT_COMMENT = 1;
    /**
     * Slide thumbnail adapter for full-screen mode, created on the first thumbnail-list open and
     * then reused with refreshed data.
     */
    private CoursePptInnerAdapter mCourseFullScreenPptListAdapter;
    /**
     * Catalog adapter for full-screen mode; a new one is built every time the catalog panel is
     * opened.
     */
    private CourseCatalogAdapter mFullScreencourseCatalogAdapter;

    /**
     * Switched to the reply type when a reply target is chosen; set back to the course type after
     * a successful post or when the keyboard closes.
     */
    private int mCurrentCommentType = TYPE_COURSE_COMMENT;
    /**
     * Parent comment id sent as pid when posting a reply; set from a comment row or from a name
     * link inside a reply.
     */
    private String mCurrentCommentId;
    /**
     * Student id of the person being answered; compared with the cached own id to refuse replies
     * to oneself.
     */
    private String mCurrentToStudentId;
    private Pull2RefreshLayout mP2Rl;
    private CourseStudentAdapter mCourseStudentAdapter;

    private boolean mIsSecondTabClick = false;
    private boolean mIsThirdTabClick = false;
    /**
     * The single adapter attached to mRv. Its runtime class tells which tab's content is showing,
     * and refresh, load-more, click and rating code all branch on instanceof against it.
     */
    private BaseQuickAdapter mContentAdapter;
    /**
     * Empty view created once in initRecyclerView and reused by the related-course adapter.
     */
    private View mEmptyView;
    ///////////////////////////////////////////////////////////////////////////
    // review
    ///////////////////////////////////////////////////////////////////////////
    private int mScreenHeight;
    //软件盘弹起后所占高度阀值
    private int mKeyHeight;

    /**
     * course another data
     */
    private int mBegainTime;
    /**
     * Second at which playback was last paused. With mBegainTime (the start of the stretch not yet
     * reported) it gives the length of watching to report; both start at the server's
     * learned_hour.
     */
    private int mEndTime;
    /**
     * Furthest second the student is known to have reached: server learned_hour, raised by catalog
     * or slide seeks. Catalog rows at or before it are drawn ticked.
     */
    private int mLearnedHour;
    @Bind(R.id.tbl)
    TabLayout mTabLayout;
    @Bind(R.id.media_controller)
    UniversalMediaController mMediaController;
    @Bind(R.id.videoView)
    UniversalVideoView mVideoView;
    @Bind(R.id.iv_course_download)
    ImageView mIvCourseDownload;
    @Bind(R.id.tv_download)
    TextView mTvDownload;
    @Bind(R.id.iv_course_collection)
    ImageView mIvCourseCollection;
    @Bind(R.id.tv_collection)
    TextView mTvCollection;
    @Bind(R.id.iv_course_approve)
    ImageView mIvCourseApprove;
    @Bind(R.id.tv_approve_num)
    TextView mTvApproveNum;
    @Bind(R.id.tv_select_course)
    TextView mTvSelectCourse;
    @Bind(R.id.tv_exam)
    TextView mTvCourseExam;
    @Bind(R.id.ll_download_container)
    LinearLayout mLlDownloadContainer;
    @Bind(R.id.ll_collection_container)
    LinearLayout mLlCollectionContainer;
    @Bind(R.id.ll_approve_container)
    LinearLayout mLlApproveContainer;
    @Bind(R.id.ll_exam_container)
    LinearLayout mLlExamContainer;
    @Bind(R.id.et_comment)
    EditText mEtComment;
    @Bind(R.id.iv_comment_send)
    ImageView mIvCommentSend;
    @Bind(R.id.ll_add_comment)
    LinearLayout mLlAddComment;
    @Bind(R.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.rl_bottom_container)
    RelativeLayout mRlBottomContainer;
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.iv_course_img)
    ImageView mIvCourseImg;
    @Bind(R.id.iv_play)
    ImageView mIvPlay;
    @Bind(R.id.ll_statues)
    LinearLayout mLlStatues;
    @Bind(R.id.tv_play_num)
    TextView mTvPlayNum;
    @Bind(R.id.video_layout)
    FrameLayout mVideoLayout;
    /**
     * Overlay laid over the video in full screen, holding the title, back button and catalog/slide
     * panels; its visibility follows the controller touch callback and onScaleChange.
     */
    @Bind(R.id.rl_fullscreen_container)
    RelativeLayout mRlFullScreenContainer;
    @Bind(R.id.tv_fullscreen_title)
    TextView mTvFullScreenTitle;
    @Bind(R.id.iv_fullscreen_img)
    ImageView mIvFullScreenImg;
    @Bind(R.id.iv_ppt_catalog)
    ImageView mIvPptCatalog;
    @Bind(R.id.tv_ppt_position)
    TextView mTvPptPosition;
    /**
     * Vertical thumbnail list in full screen, shown by onIvPptCatalogClick and hidden by every
     * reset of the panels.
     */
    @Bind(R.id.rv_ppt)
    RecyclerView mRvPptFullScreen;
    @Bind(R.id.ll_catalog)
    LinearLayout mLlCatalog;
    @Bind(R.id.ll_ppt)
    LinearLayout mLlPpt;
    @Bind(R.id.ll_close)
    LinearLayout mLlClose;
    /**
     * Vertical catalog list in full screen, filled by onLlCatalogClick.
     */
    @Bind(R.id.rv_catalog)
    RecyclerView mRvCatalogFullScreen;
    @Bind(R.id.ll_top_container)
    LinearLayout mLlTopContainer;
    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Index of the current slide, shared by every slide adapter: both setmCurrentPosition methods
     * also write it, so the tab view and the full-screen view open on the same slide.
     */
    private int mCurrentPptPosition;
    /**
     * Guide popup shown on the first visit to the slide tab; kept as a field so its own image can
     * dismiss it.
     */
    private PopupWindow mGuidePopWindow;

    /**
     * Mirrors the player's full-screen state from onScaleChange. The catalog adapters read it to
     * choose white or dark text, and onBackPressed uses it.
     */
    private Boolean mIsFullScreen = false;
    private int mCurrentFullScreenType = TYPE_DEFAULT;
    /**
     * Inner (sub-entry) index of the highlighted catalog row, or -1 for none; it only highlights
     * together with mCatalogOutCheckPosition.
     */
    private int mCatalogCheckPosition = -1;
    /**
     * Set only when the screen opens with no connection. Slide images then prefer downloaded local
     * copies, and seeking skips the mobile-network prompt.
     */
    private Boolean mIsOfflineMode = false;//是否处于离线模式
    /**
     * The student's rating as a fraction of five stars; the star widgets show it times 5 (0.8
     * shows 4 stars) and doCourseEvaluate sends the fraction itself.
     */
    private Double mRatingBarNum = 0.0;
    /**
     * Set when the video plays to the end, so rating is allowed even before the server's
     * learned_hour has caught up.
     */
    private boolean mIsLocalLearnCompleted = false;
    /**
     * Outer (chapter) index of the highlighted catalog row, or -1; an inner adapter highlights
     * only when its own outer index equals this.
     */
    private int mCatalogOutCheckPosition = -1;
    /**
     * Maps a playback second to "chapter,sub-entry" indexes, for example 95 to "1,2" when the
     * third sub-entry of the second chapter starts at 95 s.
     */
    private HashMap<Integer, String> mCatalogLinkMap = new HashMap<>();
    /**
     * Maps a playback second to the slide index as text, for example 40 to "3" when the fourth
     * slide starts at 40 s.
     */
    private HashMap<Integer, String> mPptLinkMap = new HashMap<>();
    /**
     * Divider added only for comment and related-course lists and removed on the other tabs, so it
     * does not appear under the catalog or slides.
     */
    private DividerLine mDividerLine;

    /**
     * Gives the layout that holds the video, tabs, pull-to-refresh list and bottom bar.
     */
    @Override
    protected int setResource() {
        return R.layout.fragment_course_detail_three_branch;
    }

    /**
     * Listens for size changes of the top container each time the screen resumes; onLayoutChange
     * uses this to notice the keyboard closing.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLlTopContainer.addOnLayoutChangeListener(this);
    }

    /**
     * Order matters: the activity is cast before the video callbacks can use it, the list and
     * refresh views come out of the Pull2RefreshLayout, and mCourseId is read last from the
     * intent. initOther then uses that id for the first request.
     */
    @Override
    protected void initView() {
        super.initView();
        mActivity = (ThreeBranchCourseDetailActivity) getActivity();
        AndroidBug5497WorkaroundNew.assistActivity(mActivity);
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        // The refresh layout and the list come from the same wrapper, so refreshing and listing
        // act on one widget.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
        // Closed by the detail request callbacks, or straight away by the offline branch in
        // initOther.
        showProgressDialog("");
        initVideoView();
        initKeyBordListener();
        initTagLayout();
        initData();
    }

    /**
     * Wires the controller, the watch-progress listener, the completion listener and the
     * scale/pause callbacks, which together drive highlighting, progress reporting and the
     * full-screen layout.
     */
    private void initVideoView() {
        // Tapping the video in full screen shows or hides the overlay panel along with the
        // controller.
        mMediaController.setmOnFullScreenTouchListener(new UniversalMediaController.OnFullScreenTouchListener() {
            @Override
            public void onFullScreenTouch(Boolean isShow) {
                if (isShow) {
                    mRlFullScreenContainer.setVisibility(View.VISIBLE);

                } else {
                    mRlFullScreenContainer.setVisibility(View.GONE);
                }
            }
        });
        mVideoView.setMediaController(mMediaController);
        showStatuesBar();
        // Called repeatedly during playback with currentPosition in milliseconds; dividing by 1000
        // gives the map key. At 125400 ms the key is 125; if the catalog map holds 125 to "1,2",
        // chapter 1 sub-entry 2 becomes highlighted.
        mVideoView.setmVideoWatchListener(new UniversalVideoView.VideoWatchListener() {
            @Override
            public void onVideoWatch(int watchTime, int currentPosition) {
                // True when there is no course data or an elective has not been selected; in that
                // case no highlight changes.
                boolean nullOrSelect = isNullOrSelect();
                //课程数据为空或未选课时不做处理
                if (!nullOrSelect) {
                    //处理目录
                    if (mCatalogLinkMap.size() != 0 && mCatalogLinkMap.containsKey(currentPosition / 1000)) {
                        //获取所在大Position、小Position
                        String[] strings = mCatalogLinkMap.get(currentPosition / 1000).split(",");
                        // Split the stored "outer,inner" text back into the two indexes the
                        // catalog adapters compare against.
                        mCatalogOutCheckPosition = Integer.parseInt(strings[0]);
                        mCatalogCheckPosition = Integer.parseInt(strings[1]);
                        // Adapter refreshes go through runOnUiThread so views are touched on the
                        // main thread whatever thread delivers the watch callback.
                        if (mContentAdapter instanceof CourseCatalogAdapter && mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContentAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        if (mIsFullScreen && mFullScreencourseCatalogAdapter != null && mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mFullScreencourseCatalogAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    //处理PPT
                    if (mPptLinkMap.size() != 0 && mPptLinkMap.containsKey(currentPosition / 1000)) {
                        // Slide index for this second; it becomes the shared current slide that
                        // both slide adapters draw.
                        int p = Integer.parseInt(mPptLinkMap.get(currentPosition / 1000));
                        mCurrentPptPosition = p;
                        // The tab list redraws only if the slide tab is showing; otherwise the new
                        // index is simply used the next time that tab is built.
                        if (mContentAdapter instanceof CoursePptAdapter && mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CoursePptAdapter coursePptAdapter = (CoursePptAdapter) mContentAdapter;
                                    coursePptAdapter.setmCurrentPosition(mCurrentPptPosition);
                                    coursePptAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        if (mIsFullScreen && mCourseFullScreenPptListAdapter != null) {
                            mCourseFullScreenPptListAdapter.setmCurrentPosition(mCurrentPptPosition);
                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCourseFullScreenPptListAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }

                }
            }
        });
        //视频播放完成事件的处理
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Reaching the end marks the course as locally completed, then reports the full
            // duration in seconds as the position, along with the player's accumulated watch time.
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.i("@@@@@@@@  onCompletion");
                //正常观看完毕进行数据提交
                mIsLocalLearnCompleted = true;

                if (NetUtils.isConnected(getActivity())) {
                    // Only sent when connected; when offline, completion is kept only in
                    // mIsLocalLearnCompleted.
                    saveWatchTimes(mp.getDuration() / 1000, mVideoView.getmWatchTime());
                }
            }

        });
        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Full screen stretches the video frame to the screen size and hides the title and
                // bottom bars. It shows the overlay with the course name and starts the slide
                // icons hidden until slide mode is chosen.
                LogUtil.e("@@@@@@@@@@######### onScaleChange.");
                mIsFullScreen = isFullscreen;
                if (isFullscreen) {
                    hideStatuesBar();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoLayout.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
                    layoutParams.height = ScreenUtils.getScreenHeight(getActivity());
                    mVideoLayout.setLayoutParams(layoutParams);
                    mLlBottom.setVisibility(View.GONE);
                    mLlTitle.setVisibility(View.GONE);
                    mRlFullScreenContainer.setVisibility(View.VISIBLE);
                    if (mCourseDetailParseBean != null && mCourseDetailParseBean.getData() != null && mCourseDetailParseBean.getData().getCourseBase() != null) {
                        mTvFullScreenTitle.setText(mCourseDetailParseBean.getData().getCourseBase().getName());
                    }
                    mIvPptCatalog.setVisibility(View.GONE);
                    mTvPptPosition.setVisibility(View.GONE);
                } else {
                    showStatuesBar();
                    // Leaving full screen restores the fixed video height from dimension y405 and
                    // brings the bars and status spacer back.
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) getResources().getDimension(R.dimen.y405);
                    mVideoLayout.setLayoutParams(layoutParams);
                    mLlBottom.setVisibility(View.VISIBLE);
                    mLlTitle.setVisibility(View.VISIBLE);
                    mRlFullScreenContainer.setVisibility(View.GONE);
                }
            }

            // Reports the stretch watched since the last report. With mBegainTime 60 and a pause
            // at 185 s, the difference of 125 is positive: online it sends (185, watch time);
            // offline with a finished download it adds 125 to the stored watch time. A pause at or
            // before mBegainTime reports nothing.
            @Override
            public void onPause(MediaPlayer mediaPlayer) // Video pause
            {
                LogUtil.e("@@@@@@@@  onPause");
                LogUtil.e("@@@@@@@@  onPause" + mediaPlayer.getDuration());
                mEndTime = mediaPlayer.getCurrentPosition() / 1000;
                if ((mEndTime - mBegainTime) > 0) {
                    if (NetUtils.isConnected(getActivity())) {
                        saveWatchTimes(mEndTime, mVideoView.getmWatchTime());
                    } else {
                        // Offline progress is kept in the download record only when the course was
                        // fully downloaded; the stored total grows by the stretch length.
                        DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);
                        if (downloadInfo != null && downloadInfo.getState() == DownloadState.FINISHED) {
                            //如果缓存已存在,并且已下载完成则更新数据库中的已学习时间
                            int learnTime = downloadInfo.getWatchTimes() + (mEndTime - mBegainTime);
                            downloadInfo.setWatchTimes(learnTime);
                            try {
                                // A database failure is only logged; the stretch is then lost,
                                // though mBegainTime still moves forward.
                                DownloadManager.getInstance().updateDownloadInfo(downloadInfo);
                            } catch (DbException e) {
                                LogUtil.e("更新数据库数据异常");
                            }
                        } else {//如果没有缓存的直接上传学习信息
                            // With no finished download the request is still sent, exactly as in
                            // the online branch.
                            saveWatchTimes(mEndTime, mVideoView.getmWatchTime());
                        }
                    }
                    // Moving the start forward makes the next pause count only new watching.
                    mBegainTime = mEndTime;
                }

            }

            // The start and buffering callbacks only log.
            @Override
            public void onStart(MediaPlayer mediaPlayer) // Video start/continue play
            {
                LogUtil.e("@@@@@@@@@  onStart");
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer)// buffering start
            {
                LogUtil.e("@@@@@@@@  onBufferingStart");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer)// buffering end
            {
                LogUtil.e("@@@@@@@@  onBufferingEnd");
            }
        });
    }

    /**
     * 初始化软键盘监听所需要的数据
     */
    private void initKeyBordListener() {
        // The threshold is a quarter of the display height: on a 1920-pixel display the layout
        // must grow by more than 480 pixels before it counts as the keyboard closing.
        mScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        mKeyHeight = mScreenHeight / 4;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The course id comes from the hosting intent's "courseId" extra and is stays null if
        // absent; every request sends it.
        if (getActivity() != null && getActivity().getIntent() != null) {
            mCourseId = getActivity().getIntent().getStringExtra("courseId");
        }
    }

    /**
     * 初始化标签列表
     */
    private void initTagLayout() {
        // Tab titles in index order; onTabSelected relies on 0 introduction, 1 catalog, 2 slides,
        // 3 comments.
        mTagList = new ArrayList<>();
        mTagList.add("简介");
        mTagList.add("目录");
        mTagList.add("PPT");
        mTagList.add("评论");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // This pager adapter exists only to give the tab count and titles; no pages are ever
        // instantiated, so isViewFromObject is never needed.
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
        // Every branch swaps mContentAdapter and resets the bottom bar. The comment tab is
        // different: it keeps the old adapter until the first comment page arrives.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.i("****", "" + tab.getPosition());
                // A new tab always starts paging from the first page.
                mCurrentPage = 1;
                //切换Tab后键盘隐藏
                if (tab.getPosition() != 3) {
                    dismissKeyboard();
                }
                // Introduction: a fresh adapter over the single placeholder item, with the detail
                // header added back.
                if (tab.getPosition() == 0) {
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mLlEvaluate.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);
                    mRv.removeAllViews();
                    // The header views are reused between adapters, so they are detached from the
                    // old adapter before a new one adds them.
                    mContentAdapter.removeAllHeaderView();
                    mContentAdapter = new CourseIntroduceAdapter(mDataList);
                    mContentAdapter.setOnRecyclerViewItemChildClickListener(ThreeBranchCourseDetailFragment.this);
                    mRv.removeItemDecoration(mDividerLine);
                    mRv.setAdapter(mContentAdapter);
                    mContentAdapter.addHeaderView(mCourseDetailHeaderView);
                } else if (1 == tab.getPosition()) {
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mLlEvaluate.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);
                    mRv.removeAllViews();
                    mContentAdapter.removeAllHeaderView();
                    // The catalog is built from the chapter list, or null when no detail has
                    // loaded, which leaves the list empty.
                    mContentAdapter = new CourseCatalogAdapter(mCourseDetailParseBean != null && mCourseDetailParseBean.getData() != null ? mCourseDetailParseBean.getData().getFirstLevelMenus() : null);
                    mContentAdapter.setOnRecyclerViewItemChildClickListener(ThreeBranchCourseDetailFragment.this);
                    mRv.removeItemDecoration(mDividerLine);
                    mRv.setAdapter(mContentAdapter);
                } else if (2 == tab.getPosition()) {
                    // The guide popup is shown only while the cached first-visit flag is still
                    // true; dismissing the popup clears it.
                    Boolean cachedIsFristClickPpt = UserCountCacheUtil.getCachedIsFristClickPpt(getContext());
                    if (cachedIsFristClickPpt) {
                        showPptGuideWindow();
                    }
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mFab.setVisibility(View.GONE);
                    mLlEvaluate.setVisibility(View.GONE);
                    mRv.removeAllViews();
                    mContentAdapter.removeAllHeaderView();
                    // The slide adapter has a single row holding the whole slide list. When there
                    // are no slides the outer list stays empty and no row is bound.
                    ArrayList<List<PptListBean>> arrayList = new ArrayList<>();
                    if (mCourseDetailParseBean != null && mCourseDetailParseBean.getData() != null && mCourseDetailParseBean.getData().getPptList() != null && mCourseDetailParseBean.getData().getPptList().size() != 0) {
                        arrayList.add(mCourseDetailParseBean.getData().getPptList());
                    }
                    mContentAdapter = new CoursePptAdapter(arrayList);
                    CoursePptAdapter coursePptAdapter = (CoursePptAdapter) mContentAdapter;
                    // Restores the slide last shown or reached by playback, so the tab opens on
                    // that slide.
                    coursePptAdapter.setmCurrentPosition(mCurrentPptPosition);
                    mContentAdapter.setOnRecyclerViewItemChildClickListener(ThreeBranchCourseDetailFragment.this);
                    mRv.removeItemDecoration(mDividerLine);
                    mRv.setAdapter(mContentAdapter);
                } else if (3 == tab.getPosition()) {
                    // The comment adapter, header and divider are installed by
                    // getCourseCommentFromNet when page 1 arrives; the dialog shown here is closed
                    // by that response.
                    showProgressDialog("");
                    mIsSecondTabClick = true;
                    mLlExamContainer.setVisibility(View.VISIBLE);
                    mLlCommentContainer.setVisibility(View.GONE);
                    mFab.setVisibility(View.VISIBLE);
                    mLlEvaluate.setVisibility(View.VISIBLE);
                    mRv.removeAllViews();
                    mContentAdapter.removeAllHeaderView();
                    getCourseCommentFromNet(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Places the tab indicator on the first tab, matching the introduction adapter that
        // initRecyclerView installs.
        mTabLayout.setScrollPosition(0, 0, true);
    }

    /**
     * Shows a full-screen guide over the fragment. Tapping its image, or outside it, dismisses it,
     * and dismissal stores the flag so the guide is not offered again.
     */
    private void showPptGuideWindow() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_ppt_guide, null);
        popView.findViewById(R.id.iv_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGuidePopWindow.dismiss();
            }
        });
        mGuidePopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mGuidePopWindow.setFocusable(true);
        mGuidePopWindow.setTouchable(true);
        mGuidePopWindow.setOutsideTouchable(true);
        // A background drawable is set so the focusable popup also closes on outside touches.
        mGuidePopWindow.setBackgroundDrawable(new BitmapDrawable());
        mGuidePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UserCountCacheUtil.cachedIsFristClickPpt(getActivity(), false);
            }
        });
        mGuidePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs after initView, when mCourseId is known: it sets up sharing, the list, the headers and
     * the listeners. It then either requests the detail or, with no network, enters offline mode
     * using the download record.
     */
    @Override
    protected void initOther() {
        super.initOther();
        ShareSDK.initSDK(getActivity());
        initRecyclerView();
        initHeaderView();
        //设置下拉刷新的监听
        initListener();
        if (NetUtils.isConnected(getActivity())) {
            getCourseDetailFromNet(false);
        } else {
            mIsOfflineMode = true;
            dismissProgressDialog();
            DownloadInfo downloadInfo = DownloadManager.getInstance().searchDownloadInfo(mCourseId);
            if (downloadInfo != null) {
                // Offline, the video plays from the downloaded file path.
                mVideoUrl = downloadInfo.getFileSavePath();
                mVideoView.setVideoPath(mVideoUrl);
                // The download record keeps the detail JSON saved at download time; it is parsed
                // into the same bean type the network returns, and the screen is rendered only
                // when its error code is "0".
                mCourseDetailParseBean = JsonUtils.fromJson(downloadInfo.getCourseData(), CourseDetailParseBean.class);
                if (mCourseDetailParseBean.getError_code().equals("0")) {
                    mContentAdapter.setNewData(mDataList);
                    initCourseDetailData();
                }
            }

        }

    }


    /**
     * 初始化学生评分RatingBar状态
     */
    private void initStudentRatingBar(Boolean isEdit) {
        if (mContentAdapter instanceof CourseCommentAdapter && mCourseDetailParseBean.getData() != null && mCourseDetailParseBean.getData().getCourseStudent() != null) {
            if (isEdit) {
                mCourseDetailParseBean.getData().getCourseStudent().setStar(Float.parseFloat("" + mRatingBarNum));
            }
            mRatingBarNum = Double.parseDouble("" + mCourseDetailParseBean.getData().getCourseStudent().getStar());
            mRatingBarInHeader.setRating(Float.parseFloat("" + mRatingBarNum * 5.0));
        }
    }

    /**
     * 初始化添加子控件
     */
    private void initHeaderView() {
        // Headers are inflated against the list's parent for layout params but not attached. They
        // are added to mContentAdapter, so initRecyclerView has to run first.
        mCourseDetailHeaderView = inflater.inflate(R.layout.layout_header_course_detail_introduce, (ViewGroup) mRv.getParent(), false);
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
        //添加详情header
        mContentAdapter.addHeaderView(mCourseDetailHeaderView);

        //添加评论相关header
        mCommenHeaderView = inflater.inflate(R.layout.layout_header_course_detail_commen, (ViewGroup) mRv.getParent(), false);
        mDividerView = mCommenHeaderView.findViewById(R.id.view_divider);
        mLlCommentTitle = (LinearLayout) mCommenHeaderView.findViewById(R.id.ll_comment_title_container);
        mTvCommentNum = (TextView) mCommenHeaderView.findViewById(R.id.tv_comment_num);
        mLlEvaluate = (LinearLayout) mCommenHeaderView.findViewById(R.id.ll_evaluate);
        mRatingBarInHeader = (RatingBar) mCommenHeaderView.findViewById(R.id.rb_big);


        // Learners' avatars scroll horizontally inside the introduction header.
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStudent.setLayoutManager(fullyLinearLayoutManager);
        mCourseStudentAdapter = new CourseStudentAdapter(null);
        mRvStudent.setAdapter(mCourseStudentAdapter);

        // Child clicks on learner avatars are accepted but do nothing.
        mCourseStudentAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });

        // Both the expand row and the rating row are handled by onClick in this fragment.
        mLlExpand.setOnClickListener(this);
        mLlEvaluate.setOnClickListener(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // The introduction adapter gets one empty placeholder entry so it has a row under the
        // header. The detail itself lives in the header, and the placeholder is what
        // getCourseDetailFromNet passes to setNewData.
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mDataList.add("");
        mContentAdapter = new CourseIntroduceAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(true, mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        // Paging is opened with the default page size, but a load-more listener is registered only
        // when a comment or related-course adapter is installed.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);

        // Thin divider for comment and related-course rows; created once and added or removed as
        // tabs change.
        mDividerLine = new DividerLine(1, false);
        mDividerLine.setSize(2);
        mDividerLine.setColor(0xfff3f3f3);

        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnRecyclerViewItemChildClickListener(this);
    }

    /**
     * 初始化下拉刷新和输入框的监听
     */
    private void initListener() {
        // Pull-to-refresh goes to onRefresh; the text watcher only switches the send icon between
        // empty and typing states.
        mSrl.setOnRefreshListener(this);
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvCommentSend.setImageResource(R.mipmap.img_comment);

                } else {
                    mIvCommentSend.setImageResource(R.mipmap.img_commenting);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stops playback when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }

    }

    /**
     * Opens the full-screen thumbnail list. The adapter is built once with the full-screen row
     * layout; tapping thumbnail 4 of 12 shows its large image (the local copy when offline) and
     * the label "5/12". Later opens just reload the slide list.
     */
    @OnClick(R.id.iv_ppt_catalog)
    void onIvPptCatalogClick(View v) {
        mIvPptCatalog.setVisibility(View.GONE);
        mTvPptPosition.setVisibility(View.GONE);
        mRvPptFullScreen.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mCourseFullScreenPptListAdapter == null) {
            mCourseFullScreenPptListAdapter = new CoursePptInnerAdapter(R.layout.item_course_detail_ppt_inner_full_screen, mCourseDetailParseBean.getData().getPptList());
            mCourseFullScreenPptListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    mIvFullScreenImg.setVisibility(View.VISIBLE);
                    String imagurl = mCourseFullScreenPptListAdapter.getItem(i).getSrc();
                    if (mIsOfflineMode) {
                        DownloadImageInfo downloadImage = DownloadManager.getInstance().getDownloadImage(imagurl);
                        if (downloadImage != null) {
                            imagurl = downloadImage.getLocalImagePath();
                        }
                    }
                    ImageLoaderUtil.getInstance().loadImage(getActivity(), imagurl, R.mipmap.img_none, R.mipmap.img_none, mIvFullScreenImg);
                    //修改位置信息
                    mTvPptPosition.setText((i + 1) + "/" + mCourseFullScreenPptListAdapter.getData().size());
                    mCourseFullScreenPptListAdapter.setmCurrentPosition(i);
                    mCourseFullScreenPptListAdapter.notifyDataSetChanged();
                }
            });
            mCourseFullScreenPptListAdapter.setmCurrentPosition(mCurrentPptPosition);
            mRvPptFullScreen.setLayoutManager(linearLayoutManager);
            // Second half of moveToPosition: when the target was beyond the last visible row,
            // scrollToPosition only brings it on screen. On the next scroll event this aligns its
            // top with the list's top.
            mRvPptFullScreen.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (move) {
                        move = false;
                        // 获取要置顶的项在当前屏幕的位置，
                        int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                        if (0 <= n && n < mRvPptFullScreen.getChildCount()) {
                            //获取要置顶的项顶部离RecyclerView顶部的距离
                            int top = mRvPptFullScreen.getChildAt(n).getTop();
                            //最后的移动
                            mRvPptFullScreen.scrollBy(0, top);
                        }
                    }
                }
            });
            mRvPptFullScreen.setAdapter(mCourseFullScreenPptListAdapter);
            // Scrolls to the current slide and shows "position/total" before the user picks
            // anything.
            moveToPosition(mCurrentPptPosition, linearLayoutManager, mRvPptFullScreen);
            mTvPptPosition.setText((mCurrentPptPosition + 1) + "/" + mCourseFullScreenPptListAdapter.getData().size());
        } else {
            mCourseFullScreenPptListAdapter.setNewData(mCourseDetailParseBean.getData().getPptList());
        }
    }

    /**
     * Leaving full screen goes through the player; onScaleChange then restores the normal layout.
     */
    @OnClick(R.id.rl_back)
    void onRlFullScreenBackClick(View v) {
        mVideoView.setFullscreen(false);

    }

    /**
     * Opens the full-screen catalog with a new adapter each time. Tapping a chapter title seeks to
     * that chapter's start, unless there is no data or the course is an unselected elective.
     */
    @OnClick(R.id.ll_catalog)
    void onLlCatalogClick(View v) {
        resetFullScreenControl2Catalog();
        mFullScreencourseCatalogAdapter = new CourseCatalogAdapter(mCourseDetailParseBean.getData().getFirstLevelMenus());
        mFullScreencourseCatalogAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_outer_title:
                        LogUtil.i("********    tv_outer_title" + position);
                        if (!isNullOrSelect()) {

                            FirstLevelMenusBean firstLevelMenusBean = (FirstLevelMenusBean) baseQuickAdapter.getItem(position);
                            seekToPosition(StringUtil.str2Sec(firstLevelMenusBean.getPos()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCatalogFullScreen.setLayoutManager(linearLayoutManager);
        mRvCatalogFullScreen.setAdapter(mFullScreencourseCatalogAdapter);

    }

    /**
     * Switches the full-screen panel to slide mode; the thumbnail list opens only when its icon is
     * tapped.
     */
    @OnClick(R.id.ll_ppt)
    void onLlPptClick(View v) {
        resetFullScreenControl2Ppt();
    }

    /**
     * Closes any open panel and returns to plain full-screen controls.
     */
    @OnClick(R.id.ll_close)
    void onLlCloseClick(View v) {
        resetFullScreenControl();
    }

    /**
     * The exam is built for required courses (setting type "1") or for selected electives;
     * otherwise the user is asked to select the course first.
     */
    @OnClick(R.id.tv_exam)
    void onTvExamClick(View v) {
        if (!isNullOrSelect()) {
            if (mCourseDetailParseBean != null && mCourseDetailParseBean.getData().getCourseLearningSetting() != null) {
                if (mCourseDetailParseBean.getData().getCourseLearningSetting().getType().equals("1")) {
                    //必修课
                    buildCourseExam();
                } else if (mCourseDetailParseBean.getData().getSelected() == 1) {
                    //选修课
                    buildCourseExam();
                } else {
                    showToast("请先选课");
                }
            }
        }

    }

    /**
     * Taps are ignored while the label shows the required-course text or is still empty before
     * data loads. An unselected course is selected (type 0) directly; a selected one needs
     * confirmation before withdrawing (type 1) by its course-student record id.
     */
    @OnClick(R.id.tv_select_course)
    void onTvSelectCourseClick(View view) {
        if (!mTvSelectCourse.getText().toString().trim().equals("必修课") && !TextUtils.isEmpty(mTvSelectCourse.getText().toString().trim())) {

            if (!mIsCanClick) {
                showToast("操作频繁，请稍候点击！");
            } else {
                if (mCourseDetailParseBean != null) {
                    if (mCourseDetailParseBean.getData().getSelected() == 0) {
                        selectAndUnSelectCourseFromNet(0, "");
                    } else {
                        showDialog("确定要退选课程?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                selectAndUnSelectCourseFromNet(1, "" + mCourseDetailParseBean.getData().getCourseStudent().getId());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Approve toggles: praise 0 sends operation type 2, anything else cancels it; when mIsCanClick
     * is false the tap is refused with a toast.
     */
    @OnClick(R.id.ll_approve_container)
    void onLlApproveClick(View v) {
        if (!mIsCanClick) {
            showToast("操作频繁，请稍候点击！");
        } else {
            if (mCourseDetailParseBean != null) {
                if (mCourseDetailParseBean.getData().getPraise() == 0) {
                    operateCourseFromNet(true, 2, "");
                } else {
                    operateCourseFromNet(false, 2, "");
                }
            }
        }
    }

    /**
     * Collection toggles the same way with operation type 3.
     */
    @OnClick(R.id.ll_collection_container)
    void onLlCollectionClick(View v) {
        if (!mIsCanClick) {
            showToast("操作频繁，请稍候点击！");
        } else {
            if (mCourseDetailParseBean != null) {
                if (mCourseDetailParseBean.getData().getCollection() == 0) {
                    operateCourseFromNet(true, 3, "");
                } else {
                    operateCourseFromNet(false, 3, "");
                }
            }
        }
    }

    /**
     * Download needs a usable SD card, loaded data, a selected or required course, and no existing
     * download record. On any network other than Wi-Fi the user must confirm first.
     */
    @OnClick(R.id.ll_download_container)
    void onLlDownloadClick(View v) {
        //首先判断SD卡是否可用
        if (!SDCardUtils.isSDCardEnable()) {
            showToast("Sd 卡不可用 无法下载");
            return;
        }
        //判断是否为有效的课程
        if (!isNullOrSelect()) {
            //判断该课程是否已经下载过
            Boolean exit = DownloadManager.getInstance().isExit(mCourseId);
            if (exit) {
                showToast("已经下载过该课程！");
            } else {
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
                    //校验数据是否有效 并且 开始下载
                    valiadateDataAndStartDownload();
                }
            }
        }

    }

    /**
     * 校验数据是否有效 并且 开始下载
     */
    private void valiadateDataAndStartDownload() {
        if (mCourseDetailParseBean != null) {
            CourseDetailParseBean.DataBean data = mCourseDetailParseBean.getData();
            CourseBean courseBase = data.getCourseBase();
            if (courseBase != null) {
                // mCourseDataBean is the same object as mCourseDetailParseBean, so clearing the
                // learner list also clears it in the live data.
                CourseDetailParseBean mCourseDataBean = mCourseDetailParseBean;
                //去除冗余数据
                mCourseDataBean.getData().setCourseStudents(null);
                String mCourseDataStr = JsonUtils.toJson(mCourseDataBean);
                try {
                    // Arguments, in order: detail JSON, media URL, minutes, view count, name,
                    // teacher, type, thumbnail, id and a save path made from the default directory
                    // plus the video name taken from the URL.
                    DownloadManager.getInstance().startDownload(mCourseDataStr
                            , courseBase.getMedia_url(), courseBase.getMinutes() + "", data.getCount().getViews_num() + ""
                            , courseBase.getName(), courseBase.getTeacher_name(), courseBase.getType(),
                            courseBase.getSmall_img(), courseBase.getId(), Configuration.DEFAULT_FILE_DIR + StringUtil.getVideoNameFromUrl(courseBase.getMedia_url()),
                            true, true, null);
                    showToast("加入下载队列成功！");
                } catch (DbException e) {
                    showToast("加入下载队列失败！");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Blank input is refused. Otherwise mCurrentCommentType decides between a new top-level
     * comment and a reply to mCurrentCommentId addressed to mCurrentToStudentId.
     */
    @OnClick(R.id.ll_add_comment)
    void onLlAddCommentClick(View v) {
        if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
            showToast("评论不能为空！");
        } else if (mCurrentCommentType == TYPE_COURSE_COMMENT) {
            addFirstCommentFromNet(mEtComment.getText().toString().trim());
        } else {
            addSecondCommentFromNet(mCurrentCommentId, mCurrentToStudentId, mEtComment.getText().toString().trim());
        }
    }

    @OnClick(R.id.fab)
    void onFabClick(View v) {
        // The floating button opens the comment input for a top-level comment.
        showCommentContainer();
    }

    /**
     * Starts playback and resumes from the last reported second: with mBegainTime 300 it seeks to
     * 300000 ms. A start of 0 skips the seek.
     */
    @OnClick(R.id.iv_play)
    void onIvPlayClick(View view) {
        if (!isNullOrSelect()) {
            mVideoView.start();
            if (mBegainTime != 0) {
                mVideoView.seekTo(mBegainTime * 1000);
            }
            mIvPlay.setVisibility(View.GONE);
            mIvCourseImg.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_back)
    void onLlBackClick(View v) {
        getActivity().finish();
    }

    @OnClick(R.id.ll_share)
    void onLlShareClick(View v) {
        showShare();
    }

    /**
     * Replaces the exam bar with the comment input, focuses it and opens the keyboard. When the
     * keyboard later closes, onLayoutChange reverses this.
     */
    private void showCommentContainer() {
        mLlCommentContainer.setVisibility(View.VISIBLE);
        mLlExamContainer.setVisibility(View.GONE);
        mEtComment.requestFocus();
        mFab.setVisibility(View.GONE);
        //弹出软键盘
        toggleSoftInput();
    }

    /**
     * Only the comment and related-course lists reload (page 1); for every other adapter the
     * spinner is simply stopped.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        if (mContentAdapter instanceof CourseIntroduceAdapter) {
            mSrl.setRefreshing(false);
        } else if (mContentAdapter instanceof CourseAdapter) {
            getAboutCoursesFromNet(mCurrentPage);
        } else if (mContentAdapter instanceof CourseCommentAdapter) {
            getCourseCommentFromNet(mCurrentPage);
        } else {
            mSrl.setRefreshing(false);
        }

    }

    /**
     * mCurrentPage already points past the last page received, so it is requested as is; the
     * introduction list never loads more.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mContentAdapter instanceof CourseIntroduceAdapter) {

        } else if (mContentAdapter instanceof CourseAdapter) {
            getAboutCoursesFromNet(mCurrentPage);
        } else if (mContentAdapter instanceof CourseCommentAdapter) {
            getCourseCommentFromNet(mCurrentPage);
        }

    }

    /**
     * The expand row toggles the description between three lines and a very large limit. The
     * rating row opens the rating dialog only for data that is loaded and selected, and only once
     * the course counts as completed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_expand:
                if (!mIsExpand) {
                    mTvCourseDesc.setMaxLines(1073741823);
                    mIvDescExpand.setImageResource(R.mipmap.img_arrow_up_gray);
                } else {
                    mTvCourseDesc.setMaxLines(3);
                    mIvDescExpand.setImageResource(R.mipmap.img_arrow_down_gray);
                }
                mIsExpand = !mIsExpand;
                break;
            case R.id.ll_evaluate://添加评论总的评价布局
                LogUtil.i("*******  惦记了评论总的评价布局");
                if (!isNullOrSelect()) {
                    if (!isLearnedCompleted()) {
                        showToast("课程未学完!");
                    } else {
                        // The dialog opens at the current stars. On confirm, anything under one
                        // star is refused: 0.1 gives 0.5 stars and is refused, while 0.4 gives 2
                        // stars and sends "0.4".
                        showEvaluateDialog(Float.parseFloat("" + mRatingBarNum * 5.0), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if ((mRatingBarNum * 5) < 1) {
                                    showToast("无效的评分,请重新评分");
                                } else {
                                    doCourseEvaluate("" + String.valueOf(mRatingBarNum));
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示评价 Dialog
     */
    private void showEvaluateDialog(Float rating, DialogInterface.OnClickListener confirmClickListener) {
        // Builds the rating dialog. Each touch on its bar stores the bar's rating divided by 5
        // into mRatingBarNum and updates the caption. Returning false lets the bar still handle
        // the touch itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View mDialogContentView = inflater.inflate(R.layout.layout_customer_dialog_evaluate, null);
        final TextView mTvEvaluate = (TextView) mDialogContentView.findViewById(R.id.tv_evaluate);
        final RatingBar mRatingBarInDialog = (RatingBar) mDialogContentView.findViewById(R.id.rb_big);
        mRatingBarInDialog.setRating(rating);
        String evaluateStr = StringUtil.getRatingString(rating);
        mTvEvaluate.setText(evaluateStr);
        mRatingBarInDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float rating = mRatingBarInDialog.getRating();
                mRatingBarNum = Double.parseDouble("" + rating / 5);
                String evaluateStr = StringUtil.getRatingString(rating);
                mTvEvaluate.setText(evaluateStr);
                return false;
            }
        });
        builder.setView(mDialogContentView);
        builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.confirm, confirmClickListener);
        builder.create().show();
    }

    /**
     * 软键盘是否弹起的判断
     *
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The whole test is true exactly when both bottoms are non-zero and the layout grew by
        // more than mKeyHeight. For example, with a 480 threshold, going from 1000 to 1700 (growth
        // 700) resets the comment input to top-level mode and restores the exam bar.
        if ((oldBottom == 0 || bottom == 0 || oldBottom - bottom <= mKeyHeight)
                &&
                (oldBottom != 0 && bottom != 0 && bottom - oldBottom > mKeyHeight)) {
            mCurrentCommentType = TYPE_COURSE_COMMENT;
            mLlCommentContainer.setVisibility(View.GONE);
            mLlExamContainer.setVisibility(View.VISIBLE);
            mEtComment.setText("");
            mEtComment.setHint("添加评论...");
            // The floating comment button returns only when the comment list is showing.
            if (mContentAdapter instanceof CourseCommentAdapter) {
                mFab.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 判断当前课程是否学完了
     *
     * @return
     */
    private Boolean isLearnedCompleted() {
        // Completion is either the local end-of-video flag or the server's learned_hour reaching
        // the course's minutes field, compared exactly as stored.
        Boolean isLearned = false;
        if (mIsLocalLearnCompleted) {
            isLearned = true;
        } else if (mCourseDetailParseBean.getData().getCourseStudent().getLearned_hour() >= mCourseDetailParseBean.getData().getCourseBase().getMinutes()) {
            isLearned = true;
        }
        return isLearned;
    }

    /**
     * 重置评论布局
     */
    private void resetComment() {
        // Skipped once detached, so late network callbacks do not touch the input.
        if (getActivity() != null) {
            mEtComment.setHint("添加评论...");
            mEtComment.setText("");
            mCurrentCommentType = TYPE_COURSE_COMMENT;
            dismissKeyboard();
        }
    }

    /**
     * 分享弹出框
     */
    private void showShare() {
        // Opens the share sheet with the course name in the title, the large image and the
        // introduction, or a placeholder text when it is empty.
        if (mCourseDetailParseBean == null || mCourseDetailParseBean.getData() == null) {
            showToast("获取数据为空");
            return;
        }
        CourseDetailParseBean.DataBean mCourseDetailParseBeanData = mCourseDetailParseBean.getData();
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(false);
        oks.setDialogMode();
        oks.setTitle("我正在#团干部云学习#学习 \"" + mCourseDetailParseBeanData.getCourseBase().getName() + "\"");
        oks.setTitleUrl("http://learning.example/");
        oks.setImageUrl(mCourseDetailParseBeanData.getCourseBase().getLarge_img());
        oks.setText(TextUtils.isEmpty(mCourseDetailParseBeanData.getCourseBase().getIntro()) ? "暂无简介" : mCourseDetailParseBeanData.getCourseBase().getIntro());
        oks.setUrl("http://learning.example/");
        oks.setComment("请输入");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://learning.example/");
        oks.setUrl("http://learning.example/");
        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * 开始考试Activity 课程使用
     */
    private void startExamActivity() {
        // Opens the exam screen with type 2 and this course id.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("courseId", mCourseId);
        startActivityWithData(ExamActivity.class, bundle);
    }

    /**
     * 构建课程考试
     */
    private void buildCourseExam() {
        // Asks the server to build an exam. Error code "2" shows the server's message and stays
        // here; any other code opens the exam screen.
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/edu/api/exam/buildExam")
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
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                        } else {
                            startExamActivity();
                        }
                    }
                });
    }

    /**
     * 课程评价
     */
    private void doCourseEvaluate(String rating) {
        // Sends the rating as the fraction string. On code "0" the stored student rating and
        // header bar are updated from mRatingBarNum; the server message is shown in every case.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/edu/api/course/courseStar")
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
                            //更新评分状态
                            if (getActivity() != null) {
                                initStudentRatingBar(true);
                            }
                        }
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * FirstLevelMenusBean comment add
     */
    private void addFirstCommentFromNet(String content) {
        // Posts a top-level comment. On success the list reloads from page 1 and the input returns
        // to top-level mode.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/edu/api/course/addFirstLevelComment")
                .addParams("courseId", mCourseId)//课程Id
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))//学生Id
                .addParams("content", content)//内容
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
                            //更新评论列表
                            mCurrentPage = 1;
                            getCourseCommentFromNet(mCurrentPage);
                            //并清空评论布局的内容
                            resetComment();
                        }

                    }
                });
    }

    /**
     * Second comment add
     */
    private void addSecondCommentFromNet(String pid, String toStudentId, String content) {
        // Posts a reply under comment pid addressed to toStudentId; on success it resets the input
        // and reloads comments from page 1.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/edu/api/course/addSecondLevelComment")
                .addParams("pid", pid)//父评论Id
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))//学生Id
                .addParams("toStudentId", toStudentId)//被回复的学生Id
                .addParams("content", content)//内容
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
                            //更新评论列表
                            resetComment();
                            mCurrentPage = 1;
                            getCourseCommentFromNet(mCurrentPage);
                        }

                    }
                });
    }

    /**
     * 获取课程详情数据
     */
    private void getCourseDetailFromNet(final boolean isRefreshDataOnly) {
        // Fetches the full detail. With isRefreshDataOnly only the bottom bar is redrawn;
        // otherwise the link maps are built and either the whole introduction or just the bar is
        // redrawn, depending on the current tab.
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/edu/api/threebranch/getThreeBranchCourseDetail")//URL
                .addParams("courseId", mCourseId)//课程ID
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))//学生ID
                .tag(this).build()
                .execute(new GenericsCallback<CourseDetailParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(final CourseDetailParseBean response) {
                        if (getActivity() != null) {
                            // The stored detail is replaced only by a response with code "0";
                            // other responses leave the previous detail in place.
                            if ("0".equals(response.getError_code())) mCourseDetailParseBean = response;
                            //刷新则只更新Header数据
                            if (isRefreshDataOnly) {
                                initCheckStatues(mCourseDetailParseBean.getData());
                                dismissProgressDialog();
                            } else {
                                if (response.getError_code().equals("0")) {
                                    //提前进行课程数据联动筛选
                                    initLinkageData();
                                    if (mCourseDetailParseBean.getData().getCourseStudent() != null) {
                                        // The server's learned position seeds the ticked state of
                                        // catalog rows.
                                        mLearnedHour = mCourseDetailParseBean.getData().getCourseStudent().getLearned_hour();
                                    }
                                    // The header fields are filled only while the introduction
                                    // adapter is showing; on other tabs only the bottom bar's
                                    // state is refreshed.
                                    if (mContentAdapter instanceof CourseIntroduceAdapter) {
                                        mContentAdapter.setNewData(mDataList);
                                        initCourseDetailData();
                                    } else {
                                        initCheckStatues(mCourseDetailParseBean.getData());
                                    }

                                }
                                dismissProgressDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 提前进行课程数据联动筛选
     */
    private void initLinkageData() {
        // Converts each sub-entry and slide position to seconds and records it in the maps. Two
        // entries at the same second keep only the later one. The maps are not cleared first, so a
        // repeat fetch writes the same keys again and keeps any older ones.
        if (mCourseDetailParseBean != null && mCourseDetailParseBean.getData() != null) {
            if (mCourseDetailParseBean.getData().getFirstLevelMenus() != null && mCourseDetailParseBean.getData().getFirstLevelMenus().size() != 0) {
                for (int i = 0; i < mCourseDetailParseBean.getData().getFirstLevelMenus().size(); i++) {
                    List<SubMenusBean> subMenus = mCourseDetailParseBean.getData().getFirstLevelMenus().get(i).getSubMenus();
                    for (int j = 0; j < subMenus.size(); j++) {
                        SubMenusBean subMenusBean = subMenus.get(j);
                        mCatalogLinkMap.put(StringUtil.str2Sec(subMenusBean.getPos()), i + "," + j);
                    }
                }
            }
            if (mCourseDetailParseBean.getData().getPptList() != null && mCourseDetailParseBean.getData().getPptList().size() != 0) {
                for (int i = 0; i < mCourseDetailParseBean.getData().getPptList().size(); i++) {
                    PptListBean pptListBean = mCourseDetailParseBean.getData().getPptList().get(i);
                    mPptLinkMap.put(StringUtil.str2Sec(pptListBean.getPos()), "" + i);
                }
            }
        }
    }

    /**
     * 获取课程评论列表
     */
    private void getCourseCommentFromNet(final int pageNum) {
        // Loads a comment page. Page 1 installs the comment adapter with its empty view, divider,
        // header, rating and load-more listener if another adapter is showing, or otherwise
        // replaces its data and drops any end footer. Later pages append, or add an end footer
        // when empty.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/edu/api/course/courseCommentListNew")//URL
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))//学生Id
                .addParams("courseId", mCourseId)//课程Id
                .addParams("pageNumber", "" + pageNum)
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this).build()
                .execute(new GenericsCallback<CommentListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            mSrl.setRefreshing(false);
                            dismissProgressDialog();
                            // On a failed later page the load-more spinner is ended so another
                            // attempt can follow.
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(final CommentListParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();

                            if (pageNum == 1) {
                                if (!(mContentAdapter instanceof CourseCommentAdapter)) {
                                    mContentAdapter = new CourseCommentAdapter(response.getData().getCommentList());
                                    mContentAdapter.setOnRecyclerViewItemChildClickListener(ThreeBranchCourseDetailFragment.this);
                                    mContentAdapter.setEmptyView(true, ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_comment, R.string.none_comment));
                                    mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
                                    mRv.addItemDecoration(mDividerLine);
                                    mRv.setAdapter(mContentAdapter);
                                    initStudentRatingBar(false);
                                    mContentAdapter.addHeaderView(mCommenHeaderView);
                                    mLlCommentTitle.setVisibility(View.VISIBLE);
                                    mDividerView.setVisibility(View.VISIBLE);
                                    mTvCommentNum.setText("" + response.getData().getCommentNum());
                                    mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
                                    mContentAdapter.setOnLoadMoreListener(ThreeBranchCourseDetailFragment.this);
                                } else {
                                    mContentAdapter.setNewData(response.getData().getCommentList());
                                    mContentAdapter.removeAllFooterView();
                                }
                                mTvCommentNum.setText("" + response.getData().getCommentNum());
                            } else {
                                if (response.getData().getCommentList() == null || response.getData().getCommentList().size() == 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCommentList(), true);
                                }
                            }
                            // Advances after every successful response, including an empty later
                            // page.
                            mCurrentPage++;
                            mSrl.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 上传课程观看进度
     *
     * @param learnedLocation
     * @param learnedTimes
     */
    public void saveWatchTimes(int learnedLocation, int learnedTimes) {
        // Sends the playback position in seconds as learnedLocation and the player's accumulated
        // watch time as learnedTimes. This request carries no tag, so onDestroyView does not
        // cancel it.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/edu/api/course/watchCourse")
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("learnedTimes", "" + learnedTimes)
                .addParams("learnedLocation", "" + learnedLocation)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        LogUtil.e("  response  msg " + response.getMsg());
                        // After each reply, mEndTime is set to mBegainTime.
                        mEndTime = mBegainTime;
                    }
                });
    }

    /**
     * 相关课程数据的获取
     */
    private void getAboutCoursesFromNet(final int pageNum) {
        // Same paging pattern as the comments, for the related-course list: page 1 installs a
        // CourseAdapter with the shared header (comment title hidden), and later pages append or
        // add an end footer.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/edu/api/course/aboutCourseList")//URL
                .addParams("courseId", mCourseId)//课程Id
                .addParams("pageNumber", "" + pageNum)
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this).build()
                .execute(new GenericsCallback<AboutCourseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        mSrl.setRefreshing(false);
                        if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                    }

                    @Override
                    public void onResponse(final AboutCourseParseBean response) {
                        //1.第一次进入时需要创建对应的CourseAdapter 并添加到列表中
                        if (pageNum == 1) {
                            if (!(mContentAdapter instanceof CourseAdapter)) {
                                mContentAdapter = new CourseAdapter(response.getData().getAboutCourseList());
                                mContentAdapter.setEmptyView(mEmptyView);
                                mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
                                mRv.addItemDecoration(mDividerLine);
                                mRv.setAdapter(mContentAdapter);
                                mContentAdapter.addHeaderView(mCommenHeaderView);
                                mLlCommentTitle.setVisibility(View.GONE);
                                mDividerView.setVisibility(View.GONE);
                                mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
                                mContentAdapter.setOnLoadMoreListener(ThreeBranchCourseDetailFragment.this);
                            } else {
                                mContentAdapter.setNewData(response.getData().getAboutCourseList());
                                mContentAdapter.removeAllFooterView();
                            }
                        } else {
                            if (response.getData().getAboutCourseList() == null || response.getData().getAboutCourseList().size() == 0) {
                                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                            } else {
                                mContentAdapter.addData(response.getData().getAboutCourseList());
                            }
                        }
                        mCurrentPage++;
                        mSrl.setRefreshing(false);

                    }
                });
    }

    /**
     * 点赞\收藏\评论  点赞
     */
    private void operateCourseFromNet(final Boolean isApprove, final int type, String commentId) {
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
                    if (5 == type) {
                        //更新评论列表
                        mCurrentPage = 1;
                        getCourseCommentFromNet(mCurrentPage);
                    } else if (2 == type) {
                        //点赞则修改点赞状态并修改点赞数
                        if (mCourseDetailParseBean != null) {
                            int ckgood_num = mCourseDetailParseBean.getData().getCount().getCkgood_num();
                            if (isApprove) {
                                mCourseDetailParseBean.getData().setPraise(1);
                                mCourseDetailParseBean.getData().getCount().setCkgood_num(ckgood_num + 1);
                            } else {
                                mCourseDetailParseBean.getData().setPraise(0);
                                mCourseDetailParseBean.getData().getCount().setCkgood_num((ckgood_num - 1) >= 0 ? (ckgood_num - 1) : ckgood_num);
                            }
                            initCheckStatues(mCourseDetailParseBean.getData());
                        }
                    } else {
                        getCourseDetailFromNet(false);
                    }
                }
            }
        };
        // The same callback handles both requests, so its success handling does not depend on
        // which one was sent.
        if (isApprove) {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/edu/api/course/operateCourse")
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", "" + type)
                    .addParams("commentId", commentId)//仅当点赞评论时传递评论ID
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        } else {
            OkHttpUtils.get()
                    .url("http://203.0.113.10/edu/api/course/cancelStatus")
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", "" + type)
                    .addParams("commentId", commentId)//仅当点赞评论时传递评论ID
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        }
    }


    /**
     * Type 0 selects and type 1 withdraws using the course-student record id. On success the
     * detail is refetched so the label and the access checks change.
     */
    private void selectAndUnSelectCourseFromNet(int type, String courseStudentIds) {
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/edu/api/course/selectAndUnselCourse")
                .addParams("type", type + "")//0选课 1退选
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))//学生id
                .addParams("courseId", mCourseId)//课程Id
                .addParams("courseStudentIds", courseStudentIds)//选课记录Id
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
     * 课程详情页数据初始化
     */
    private void initCourseDetailData() {
        // Fills the introduction header and bottom bar from the detail. The view count is written
        // only the first time. The start second comes from learned_hour only while mBegainTime is
        // still 0, so a refetch does not rewind progress.
        CourseDetailParseBean.DataBean dataBean = mCourseDetailParseBean.getData();
        //初始化视频播放量数据
        if (TextUtils.isEmpty(mViewNum)) {
            mViewNum = dataBean.getCount().getViews_num() + "";
            mTvPlayNum.setText("浏览: " + dataBean.getCount().getViews_num() + "次");
        }
        if (dataBean.getCourseStudent() != null && mBegainTime == 0) {
            mBegainTime = dataBean.getCourseStudent().getLearned_hour();
            mEndTime = dataBean.getCourseStudent().getLearned_hour();
        }

        //初始化标题区域
        mTvCourseType.setText(Utils.getCourseTypeStr(dataBean.getCourseBase().getType()));
        mTvCourseTime.setText(StringUtil.formateDataStr(dataBean.getCourseBase().getCreate_time()));
        mTvCourseTitle.setText(dataBean.getCourseBase().getName());
        mTvCourseTeacher.setText(dataBean.getCourseBase().getTeacher_name());
        mTvCourseLearningHour.setText(dataBean.getCourseLearningSetting().getPeriod() + "");
        // The star number is scaled by ten for the bar's progress.
        mRbCourse.setProgress((int) (dataBean.getCourseBase().getStar_num() * 10.0));
        mTvCourseDesc.setText(TextUtils.isEmpty(dataBean.getCourseBase().getIntro()) ? "课程简介：暂无" : dataBean.getCourseBase().getIntro());
        // Descriptions of 72 characters or fewer hide the expand control; the limit is checked on
        // the shown text, placeholder included.
        if (mTvCourseDesc.getText().toString().trim().length() <= 72) {
            mLlExpand.setVisibility(View.GONE);
        }
        mTvCourseLearningNum.setText("" + dataBean.getCourseDetailStuNum());

        if (dataBean.getCourseStudents() != null) {
            mCourseStudentAdapter.setNewData(dataBean.getCourseStudents());
        }
        //初始化收藏、点赞、已选、下载等选择

        initCheckStatues(dataBean);
        // The video source is chosen once. A finished download whose file still exists plays
        // locally; otherwise the media URL is streamed.
        if (TextUtils.isEmpty(mVideoUrl)) {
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
     * 初始化点赞\收藏\ 评论状态
     */
    private void initCheckStatues(CourseDetailParseBean.DataBean dataBean) {
        // Redraws approve, collection, download and selection states from the data. The selection
        // label reads as required for setting type "1", and onTvSelectCourseClick uses that label
        // to ignore taps.
        mTvApproveNum.setText("" + dataBean.getCount().getCkgood_num());
        if (dataBean.getPraise() == 0) {
            mIvCourseApprove.setImageResource(R.mipmap.img_course_approve);
        } else {
            mIvCourseApprove.setImageResource(R.mipmap.img_course_approved);
        }

        if (dataBean.getCollection() == 0) {
            mIvCourseCollection.setImageResource(R.mipmap.img_course_collection);
            mTvCollection.setText(R.string.collection);
        } else {
            mIvCourseCollection.setImageResource(R.mipmap.img_course_collectioned);
            mTvCollection.setText(R.string.collectioned);
        }

        Boolean isDownlaod = DownloadManager.getInstance().isExit(mCourseId);
        if (!isDownlaod) {
            mIvCourseDownload.setImageResource(R.mipmap.img_course_download);
            mTvDownload.setText(R.string.download);
        } else {
            mIvCourseDownload.setImageResource(R.mipmap.img_course_download);
            mTvDownload.setText(R.string.downloaded);
        }
        if (dataBean.getCourseLearningSetting().getType().equals("1")) {
            //必修课
            mTvSelectCourse.setText("必修课");
        } else {
            if (dataBean.getSelected() == 0) {
                mTvSelectCourse.setText(R.string.select_course);
            } else {
                mTvSelectCourse.setText(R.string.course_selected);
            }
        }
    }

    /**
     * Returns true when a back press was used to leave full screen; false means the caller should
     * handle back itself.
     */
    public Boolean onBackPressed() {
        Boolean isBack = false;
        if (mIsFullScreen && mVideoView != null) {
            mVideoView.setFullscreen(false);
            isBack = true;
        }
        return isBack;
    }


    /**
     * Routes child clicks from the shared adapter. Each branch checks the adapter type, or reads
     * rows from it, so it matches the tab that produced the click.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        LogUtil.i("*********  position=" + position);
        switch (view.getId()) {
            //目录里点击某一项的处理
            case R.id.tv_outer_title:
                LogUtil.i("********    tv_outer_title" + position);
                if (!isNullOrSelect()) {
                    if (mContentAdapter instanceof CourseCatalogAdapter) {
                        FirstLevelMenusBean firstLevelMenusBean = ((CourseCatalogAdapter) mContentAdapter).getItem(position);
                        seekToPosition(StringUtil.str2Sec(firstLevelMenusBean.getPos()));
                    }
                }
                break;
            //点击评论列表某一项的回复
            case R.id.tv_replay:
                LogUtil.i("********   tv_replay" + position);
                // The reply target comes from the tapped comment: its id becomes the parent, its
                // author the recipient.
                CommentListBean commentListBean = (CommentListBean) mContentAdapter.getData().get(position);
                mCurrentCommentId = commentListBean.getComment().getId() + "";
                mCurrentToStudentId = commentListBean.getComment().getCreate_userid() + "";
                // Ids are compared as text, so the user cannot reply to their own comment.
                if (mCurrentToStudentId.equalsIgnoreCase(UserCountCacheUtil.getCachedStudentId(getActivity()) + "")) {
                    showToast("不能评论自己！");
                } else {
                    mEtComment.setHint("回复 " + commentListBean.getComment().getStudent_name());
                    mCurrentCommentType = TYPE_COMMENT_COMMENT;
                    showCommentContainer();
                }
                break;
            //点击评论列表赞
            case R.id.ll_approve:
                LogUtil.i("********    ll_approve" + position);
                if (!mIsCanClick) {
                    showToast("操作频繁，请稍候点击！");
                } else {
                    // Comment approval uses operation type 5 with the comment id; praise 0
                    // approves and anything else cancels.
                    CommentListBean commentListBean1 = (CommentListBean) mContentAdapter.getData().get(position);
                    if (commentListBean1.getComment().getCommentPrise() == 0) {
                        operateCourseFromNet(true, 5, commentListBean1.getComment().getId() + "");
                    } else {
                        operateCourseFromNet(false, 5, commentListBean1.getComment().getId() + "");
                    }
                }
                break;
            case R.id.iv_big_img:
                if (!isNullOrSelect() && mContentAdapter instanceof CoursePptAdapter) {
                    CoursePptAdapter coursePptAdapter = (CoursePptAdapter) mContentAdapter;
                    // The slide adapter's only row holds the whole list; the large image seeks to
                    // the current slide's start.
                    List<PptListBean> pptListBeans = coursePptAdapter.getItem(0);
                    seekToPosition(StringUtil.str2Sec(pptListBeans.get(coursePptAdapter.getmCurrentPosition()).getPos()));
                }
                break;
            default:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 设置PPT设置位置
    ///////////////////////////////////////////////////////////////////////////
    private int mIndex;
    //目标项是否在最后一个可见项之后
    private boolean move = false;

    /**
     * Scrolls so item n lands near the top, with the item before it still visible. Example: n=5
     * with rows 0–3 visible becomes 4, which lies past the last visible row, so it is stored in
     * mIndex, scrolled into view, and the scroll listener aligns it. n=2 becomes 1, already
     * visible, so it scrolls by that row's top.
     */
    private void moveToPosition(int n, LinearLayoutManager linearLayoutManager, RecyclerView rv) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n != 0) {
            n--;//减1保证从上向下滑动
        }
        if (n <= firstItem) {
            rv.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = rv.getChildAt(n - firstItem).getTop();
            rv.scrollBy(0, top);
        } else {
            mIndex = n;
            rv.scrollToPosition(n);
            move = true;
        }
    }


    /**
     * 判断当前课程是否为null 并且 课程是否 已选
     *
     * @return
     */

    private boolean isNullOrSelect() {
        // Returns true, after a toast, when the screen should not proceed: no detail or course
        // base, or an elective with selected 0. Required courses (setting type "1") always pass.
        boolean z = false;
        if (mCourseDetailParseBean == null || mCourseDetailParseBean.getData() == null
                || mCourseDetailParseBean.getData().getCourseBase() == null) {
            showToast("获取数据为空");
            z = true;
        } else {
            if (mCourseDetailParseBean.getData().getCourseLearningSetting().getType().equals("1")) {
                //必修课
            } else {
                if (mCourseDetailParseBean.getData().getSelected() == 0) {
                    showToast("请先选课");
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * Seeks to a second. Offline or on Wi-Fi it goes ahead, otherwise only after confirming. A
     * playing video just seeks; a stopped one records the start second, seeks, starts and hides
     * the cover. Seeking to 400 with mLearnedHour 300 raises it to 400.
     */
    private void seekToPosition(final int position) {
        if (mIsOfflineMode
                || NetUtils.getCurrentNetworkType(getActivity()).equals("Wi-Fi")) {
            if (mVideoView.isPlaying()) {
                mVideoView.seekTo(position * 1000);
            } else {
                mBegainTime = position;
                mVideoView.seekTo(position * 1000);
                mVideoView.start();
                mIvPlay.setVisibility(View.GONE);
                mIvCourseImg.setVisibility(View.GONE);
            }
            if (position > mLearnedHour) {
                mLearnedHour = position;
            }

        } else {
            showDialog("检测到当前使用 " + NetUtils.getCurrentNetworkType(getActivity()) + " 网络 是否继续播放 ?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mVideoView.isPlaying()) {
                        mVideoView.seekTo(position * 1000);
                    } else {
                        mBegainTime = position;
                        mVideoView.seekTo(position * 1000);
                        mVideoView.start();
                        mIvPlay.setVisibility(View.GONE);
                        mIvCourseImg.setVisibility(View.GONE);
                    }
                    if (position > mLearnedHour) {
                        mLearnedHour = position;
                    }

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }

    /**
     * 重置全屏播放的控制面板状态
     */
    private void resetFullScreenControl() {
        // Plain full-screen controls: catalog and slide buttons shown, and every panel, icon and
        // large image hidden.
        mCurrentFullScreenType = TYPE_DEFAULT;
        mLlCatalog.setVisibility(View.VISIBLE);
        mLlPpt.setVisibility(View.VISIBLE);
        mLlClose.setVisibility(View.GONE);
        mIvPptCatalog.setVisibility(View.GONE);
        mTvPptPosition.setVisibility(View.GONE);
        mRvPptFullScreen.setVisibility(View.GONE);
        mRvCatalogFullScreen.setVisibility(View.GONE);
        mIvFullScreenImg.setVisibility(View.GONE);
    }

    /**
     * 重置全屏播放的控制面板状态属于目录状态
     */
    private void resetFullScreenControl2Catalog() {
        // Catalog mode: hides its own button, shows the close button and the catalog list.
        mCurrentFullScreenType = TYPE_CATALOG;
        mLlCatalog.setVisibility(View.GONE);
        mLlPpt.setVisibility(View.VISIBLE);
        mLlClose.setVisibility(View.VISIBLE);
        mIvPptCatalog.setVisibility(View.GONE);
        mTvPptPosition.setVisibility(View.GONE);
        mRvPptFullScreen.setVisibility(View.GONE);
        mRvCatalogFullScreen.setVisibility(View.VISIBLE);
        mIvFullScreenImg.setVisibility(View.GONE);
    }

    /**
     * 重置全屏播放的控制面板状态属于PPT状态
     */
    private void resetFullScreenControl2Ppt() {
        // Slide mode: shows the thumbnail icon and the "position/total" label, the label filled
        // only when there are slides; the thumbnail list itself waits for the icon tap.
        mCurrentFullScreenType = TYPE_PPT;
        mLlCatalog.setVisibility(View.VISIBLE);
        mLlPpt.setVisibility(View.GONE);
        mLlClose.setVisibility(View.VISIBLE);
        mIvPptCatalog.setVisibility(View.VISIBLE);
        mTvPptPosition.setVisibility(View.VISIBLE);
        mRvPptFullScreen.setVisibility(View.GONE);
        mRvCatalogFullScreen.setVisibility(View.GONE);
        mIvFullScreenImg.setVisibility(View.GONE);
        if (mCourseDetailParseBean != null && mCourseDetailParseBean.getData() != null && mCourseDetailParseBean.getData().getPptList() != null && mCourseDetailParseBean.getData().getPptList().size() != 0) {
            mTvPptPosition.setText((mCurrentPptPosition + 1) + "/" + mCourseDetailParseBean.getData().getPptList().size());
        }
    }

    /**
     * 显示状态栏
     */
    private void showStatuesBar() {
        // The spacer takes the status bar's height only from KitKat on; on older versions it is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatues.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatues.setLayoutParams(layoutParams);
            mLlStatues.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏状态栏
     */
    private void hideStatuesBar() {
        // In full screen the spacer shrinks to zero height but stays visible.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatues.getLayoutParams();
        layoutParams.height = 0;
        mLlStatues.setLayoutParams(layoutParams);
        mLlStatues.setVisibility(View.VISIBLE);
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        // Reads the platform status-bar height resource; it returns 0 when the resource is not
        // found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.e("******", "" + result);
        return result;
    }

    /**
     * Cancels the requests tagged with this fragment so their callbacks do not run against
     * destroyed views; the callbacks also check getActivity.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            OkHttpUtils.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }

    /**
     * Content  Adapter  目录 里的子项 Adapter
     */
    public class CourseCatalogInnerAdapter extends BaseQuickAdapter<SubMenusBean> {
        /**
         * Index of the chapter this inner list belongs to, set when the chapter row is bound; -1
         * never highlights.
         */
        private int mCatalogInnerOutCheckPosition = -1;

        public CourseCatalogInnerAdapter(List<SubMenusBean> data) {
            super(R.layout.item_course_detail_catalog_inner, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SubMenusBean subMenusBean) {
            Boolean isShowTop = true, isShowBottom = true, isLearned = false, isSelected = false;
            if (baseViewHolder.getLayoutPosition() == 0) {
                isShowTop = false;
            }
            if (baseViewHolder.getLayoutPosition() == getItemCount() - 1) {
                isShowBottom = false;
            }
            if (StringUtil.str2Sec(subMenusBean.getPos()) <= mLearnedHour) {
                isLearned = true;
            }
            if (baseViewHolder.getLayoutPosition() == mCatalogCheckPosition) {
                isSelected = true;
            }
            int textColor;
            // Full screen uses white for unhighlighted text, the normal list a dark grey; the
            // highlight is blue in both.
            if (mIsFullScreen) {
                if (mCatalogInnerOutCheckPosition != -1 && mCatalogInnerOutCheckPosition == mCatalogOutCheckPosition) {
                    if (isSelected) {
                        textColor = mContext.getResources().getColor(R.color.base_color_blue);
                    } else {
                        textColor = mContext.getResources().getColor(R.color.white);
                    }
                } else {
                    textColor = mContext.getResources().getColor(R.color.white);
                }
            } else {
                if (mCatalogInnerOutCheckPosition != -1 && mCatalogInnerOutCheckPosition == mCatalogOutCheckPosition) {
                    if (isSelected) {
                        textColor = mContext.getResources().getColor(R.color.base_color_blue);
                    } else {
                        textColor = mContext.getResources().getColor(R.color.color_black_3);
                    }
                } else {
                    textColor = mContext.getResources().getColor(R.color.color_black_3);
                }
            }
            baseViewHolder.setText(R.id.tv_inner_title, subMenusBean.getTitle())
                    .setText(R.id.tv_position, StringUtil.timeFormate(subMenusBean.getPos()))
                    .setVisible(R.id.tv_top, isShowTop)
                    .setVisible(R.id.tv_bottom, isShowBottom)
                    .setBackgroundRes(R.id.iv_check_statues, isLearned ? R.mipmap.img_course_checked : R.mipmap.img_course_check)
                    .setTextColor(R.id.tv_inner_title, textColor)
                    .setTextColor(R.id.tv_position, textColor);
        }


        public int getmCatalogInnerOutCheckPosition() {
            return mCatalogInnerOutCheckPosition;
        }

        public void setmCatalogInnerOutCheckPosition(int mCatalogInnerOutCheckPosition) {
            this.mCatalogInnerOutCheckPosition = mCatalogInnerOutCheckPosition;
        }
    }

    /**
     * Content Adapter  目录
     */
    public class CourseCatalogAdapter extends BaseQuickAdapter<FirstLevelMenusBean> {
        /**
         * Binds one chapter: its title, and a nested list of its sub-entries built fresh on each
         * bind.
         */
        public CourseCatalogAdapter(List<FirstLevelMenusBean> data) {
            super(R.layout.item_course_detail_catalog_outer, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FirstLevelMenusBean firstLevelMenusBean) {
            RecyclerView mRv = baseViewHolder.getView(R.id.rv);
            int textColor;
            if (mIsFullScreen) {
                textColor = mContext.getResources().getColor(R.color.white);
            } else {
                textColor = mContext.getResources().getColor(R.color.color_black_3);
            }
            initInnerCatalogRv(mRv, baseViewHolder, firstLevelMenusBean, baseViewHolder.getLayoutPosition());
            // The title's click goes to the adapter's child-click listener, which is
            // onItemChildClick here or the full-screen catalog listener.
            baseViewHolder.setText(R.id.tv_outer_title, firstLevelMenusBean.getTitle())
                    .setOnClickListener(R.id.tv_outer_title, new BaseQuickAdapter.OnItemChildClickListener())
                    .setBackgroundRes(R.id.tv_outer_title, mIsFullScreen ? R.color.transparent : R.color.color_gray_3)
                    .setTextColor(R.id.tv_outer_title, textColor);
        }

        /**
         * The nested adapter knows its chapter index. A tap stores both indexes, seeks to the
         * sub-entry and redraws both catalog lists, so the highlight matches everywhere.
         */
        private void initInnerCatalogRv(RecyclerView mRv, BaseViewHolder baseViewHolder, final FirstLevelMenusBean firstLevelMenusBean, final int postion) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            final CourseCatalogInnerAdapter courseCatalogInnerAdapter = new CourseCatalogInnerAdapter(firstLevelMenusBean.getSubMenus());
            mRv.setLayoutManager(linearLayoutManager);
            courseCatalogInnerAdapter.setmCatalogInnerOutCheckPosition(postion);
            courseCatalogInnerAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    if (!isNullOrSelect()) {
                        mCatalogOutCheckPosition = postion;
                        mCatalogCheckPosition = i;
                        SubMenusBean subMenusBean = courseCatalogInnerAdapter.getItem(i);
                        seekToPosition(StringUtil.str2Sec(subMenusBean.getPos()));
                        if (mContentAdapter instanceof CourseCatalogAdapter) {
                            mContentAdapter.notifyDataSetChanged();
                        }
                        if (mIsFullScreen && mFullScreencourseCatalogAdapter != null) {
                            mFullScreencourseCatalogAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            mRv.setAdapter(courseCatalogInnerAdapter);
        }
    }

    /**
     * The single row holds the whole slide list. The large image and the "position/total" label
     * show the current slide, and a thumbnail strip sits underneath.
     */
    public class CoursePptAdapter extends BaseQuickAdapter<List<PptListBean>> {
        private int mCurrentPosition = 0;

        public CoursePptAdapter(List data) {
            super(R.layout.item_course_detail_ppt_outer, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, List<PptListBean> pptListBeans) {
            RecyclerView mRv = baseViewHolder.getView(R.id.rv);
            // With mCurrentPosition 2 and 10 slides the label reads "3/10".
            String text = (mCurrentPosition + 1) + "/" + pptListBeans.size();
            baseViewHolder.setText(R.id.tv_position, text)
                    .setOnClickListener(R.id.iv_big_img, new BaseQuickAdapter.OnItemChildClickListener());
            String imagurl = pptListBeans.get(mCurrentPosition).getSrc();
            if (mIsOfflineMode) {
                DownloadImageInfo downloadImage = DownloadManager.getInstance().getDownloadImage(imagurl);
                if (downloadImage != null) {
                    imagurl = downloadImage.getLocalImagePath();
                }
            }
            ImageLoaderUtil.getInstance().loadImage(mContext, imagurl, R.mipmap.img_ppt_none_big, R.mipmap.img_ppt_none_big, ((ImageView) baseViewHolder.getView(R.id.iv_big_img)));
            initInnerPptRv(mRv, baseViewHolder, pptListBeans, mCurrentPosition);
        }

        /**
         * Builds the horizontal thumbnail strip. A tap sets the current slide on the outer adapter
         * and redraws it, which rebinds this row with the new large image.
         */
        private void initInnerPptRv(final RecyclerView mInnerRv, BaseViewHolder baseViewHolder, List<PptListBean> pptListBeans, int mCurrentPosition) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            CoursePptInnerAdapter coursePptInnerAdapter = new CoursePptInnerAdapter(pptListBeans);
            coursePptInnerAdapter.setmCurrentPosition(mCurrentPosition);
            mInnerRv.setLayoutManager(linearLayoutManager);
            coursePptInnerAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    if (mContentAdapter instanceof CoursePptAdapter) {
                        CoursePptAdapter coursePptAdapter = (CoursePptAdapter) mContentAdapter;
                        coursePptAdapter.setmCurrentPosition(i);
                        coursePptAdapter.notifyDataSetChanged();
                    }

                }
            });
            // Earlier listeners are removed because the row's view can be bound again, which would
            // otherwise stack scroll listeners.
            mInnerRv.clearOnScrollListeners();
            mInnerRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (move) {
                        move = false;
                        // 获取要置顶的项在当前屏幕的位置，
                        int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                        if (0 <= n && n < mInnerRv.getChildCount()) {
                            //获取要置顶的项顶部离RecyclerView顶部的距离
                            int top = mInnerRv.getChildAt(n).getTop();
                            //最后的移动
                            mInnerRv.scrollBy(0, top);
                        }
                    }
                }
            });
            mInnerRv.setAdapter(coursePptInnerAdapter);
            moveToPosition(mCurrentPosition, linearLayoutManager, mInnerRv);
        }


        public int getmCurrentPosition() {
            return mCurrentPosition;
        }

        /**
         * Also writes the fragment's shared index, so other views and the next tab switch start
         * from this slide.
         */
        public void setmCurrentPosition(int mCurrentPosition) {
            mCurrentPptPosition = mCurrentPosition;
            this.mCurrentPosition = mCurrentPosition;
        }

    }

    /**
     * Draws one slide thumbnail, with a blue border around the current one; the two constructors
     * choose the tab row layout or the full-screen row layout.
     */
    public class CoursePptInnerAdapter extends BaseQuickAdapter<PptListBean> {
        private int mCurrentPosition = 0;

        public CoursePptInnerAdapter(int layoutResId, List<PptListBean> data) {
            super(layoutResId, data);
        }

        public CoursePptInnerAdapter(List<PptListBean> data) {
            super(R.layout.item_course_detail_ppt_inner, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PptListBean pptListBean) {
            if (baseViewHolder.getLayoutPosition() == mCurrentPosition) {
                baseViewHolder.setBackgroundRes(R.id.rl_container, R.drawable.shape_retangle_bg_tran_border_blue);
            } else {
                baseViewHolder.setBackgroundRes(R.id.rl_container, 0);
            }
            String imagurl = pptListBean.getSrc();
            if (mIsOfflineMode) {
                DownloadImageInfo downloadImage = DownloadManager.getInstance().getDownloadImage(imagurl);
                if (downloadImage != null) {
                    imagurl = downloadImage.getLocalImagePath();
                }
            }
            ImageLoaderUtil.getInstance().loadImage(mContext, imagurl, R.mipmap.img_ppt_none_small, R.mipmap.img_ppt_none_small, ((ImageView) baseViewHolder.getView(R.id.iv_small_img)));
        }

        public int getmCurrentPosition() {
            return mCurrentPosition;
        }

        /**
         * Like the outer adapter, this setter also updates the fragment's shared slide index.
         */
        public void setmCurrentPosition(int mCurrentPosition) {
            mCurrentPptPosition = mCurrentPosition;
            this.mCurrentPosition = mCurrentPosition;
        }
    }

    /**
     * Binds a related-course row from the untyped data, cast to CourseBaseListBean: hours, learner
     * count, title, teacher or a placeholder, rating, type tag and thumbnail.
     */
    public class CourseAdapter extends BaseQuickAdapter {
        public CourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));
            ((SlantedTextView) baseViewHolder.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(courseBean.getCourse().getType()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, ((ImageView) baseViewHolder.getView(R.id.iv_course)));
        }
    }

    /**
     * Content Adapter  课程详情
     */
    public class CourseIntroduceAdapter extends BaseQuickAdapter {
        /**
         * Binds nothing; the introduction content lives in the header, and this adapter only
         * carries the placeholder row.
         */
        public CourseIntroduceAdapter(List data) {
            super(R.layout.item_course_detail_intorduce, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
        }
    }


    /**
     * Content Adapter  课程评论
     */
    public class CourseCommentAdapter extends BaseQuickAdapter<CommentListBean> {
        /**
         * Binds a top-level comment: author, time, approval state and count, content, star rating
         * and a nested reply list. The reply list is hidden when there are no replies. The user's
         * own comments show the cached own avatar.
         */
        public CourseCommentAdapter(List data) {
            super(R.layout.item_course_detail_comment_first, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommentListBean commentListBean) {
            RecyclerView rv = baseViewHolder.getView(R.id.rv_inner);
            baseViewHolder
                    .setText(R.id.tv_name, commentListBean.getComment().getStudent_name())
                    .setText(R.id.tv_time, StringUtil.formateDataStr(commentListBean.getComment().getCreated_time()))
                    .setTextColor(R.id.tv_approve_num, commentListBean.getComment().getCommentPrise() == 0 ? mContext.getResources().getColor(R.color.color_gray_1) : mContext.getResources().getColor(R.color.base_color_blue))
                    .setImageResource(R.id.iv_approve, commentListBean.getComment().getCommentPrise() == 0 ? R.mipmap.img_comment_approve : R.mipmap.img_comment_approved)
                    .setText(R.id.tv_approve_num, commentListBean.getComment().getCommentPrise() + "")
                    .setText(R.id.tv_comment_content, commentListBean.getComment().getContent())
                    .setVisible(R.id.rv_inner, commentListBean.getSubCommentList() != null && commentListBean.getSubCommentList().size() != 0)
                    .setOnClickListener(R.id.tv_replay, new BaseQuickAdapter.OnItemChildClickListener())
                    .setOnClickListener(R.id.ll_approve, new BaseQuickAdapter.OnItemChildClickListener());
            RatingBar ratingBar = (RatingBar) baseViewHolder.getView(R.id.rb);
            // Stored stars are a fraction; times 5 gives the bar value.
            ratingBar.setRating(commentListBean.getComment().getStar_num() * 5.0F);
            initSecRecyclerView(rv, baseViewHolder, commentListBean);
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(mContext, commentListBean.getComment().getStudent_name(), R.dimen.x58, R.dimen.y58, R.dimen.x35);
            Boolean isSelef = false;
            String imgUrl = "";
            if ((commentListBean.getComment().getCreate_userid() + "").equals(UserCountCacheUtil.getCachedStudentId(mContext))) {
                isSelef = true;
                imgUrl = UserCountCacheUtil.getCachedUserHeadImg(mContext);
            }
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), isSelef ? imgUrl : commentListBean.getComment().getStudent_head_img(), mDefaultTxtDraw, mDefaultTxtDraw, (ImageView) baseViewHolder.getView(R.id.civ));

        }

        /**
         * Each comment row builds its own reply list with a fresh adapter on every bind.
         */
        private void initSecRecyclerView(RecyclerView rv, BaseViewHolder baseViewHolder, CommentListBean commentListBean) {
            LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(fullyLinearLayoutManager);
            CommentSecondAdapter innerCommentAdapter = new CommentSecondAdapter(commentListBean.getSubCommentList());
            innerCommentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rv.setAdapter(innerCommentAdapter);
        }

        /**
         * Draws each reply as "author reply recipient: content". The three parts are HTML links
         * with the hrefs "name", "toName" and "content", which are swapped for clickable spans
         * that start a reply in this screen instead of opening a link.
         */
        public class CommentSecondAdapter extends BaseQuickAdapter<SubCommentListBean> {
            public CommentSecondAdapter(List<SubCommentListBean> data) {
                super(R.layout.item_course_detail_comment_second, data);
            }

            @Override
            protected void convert(BaseViewHolder baseViewHolder, SubCommentListBean subCommentListBean) {
                TextView tvContent = (TextView) baseViewHolder.getView(R.id.tv);
                // Author and recipient are packed as "display name,parent id,user id";
                // splitNameStr fields 0, 1 and 2 are read back as name, parent comment id and user
                // id.
                String name = subCommentListBean.getCreate_user_name() + "," + subCommentListBean.getPid() + "," + subCommentListBean.getCreate_user_id();
                String toName = subCommentListBean.getTo_user_name() + "," + subCommentListBean.getPid() + "," + subCommentListBean.getTo_user_id();


                //用户输入的内容需转义后再拼入HTML
                String s = "<a style=\"text-decoration:none;\" href='name' ><font color='#0079d7'>" + TextUtils.htmlEncode(StringUtil.splitNameStr(name)[0]) + "</font> </a>";
                String s1 = "<font color='#0079d7'><a style=\"text-decoration:none;\" href='toName'> " + TextUtils.htmlEncode(StringUtil.splitNameStr(toName)[0]) + "  </a></font>";
                String s2 = "<font color='#484848'><a style=\"text-decoration:none;\" href='content'>:   " + TextUtils.htmlEncode(String.valueOf(subCommentListBean.getContent())) + "  </a></font>";


                tvContent.setText(Html.fromHtml(s + "回复" + s1 + s2));
                // With LinkMovementMethod the TextView holds its text as a Spannable, which the
                // cast below relies on, and the spans receive taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                //获取添加点击事件后的String
                CharSequence text = tvContent.getText();
                int ends = text.length();

                Spannable spannable = (Spannable) tvContent.getText();
                URLSpan[] urlspan = spannable.getSpans(0, ends, URLSpan.class);
                SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
                // Clearing drops every span from the HTML, colours included, so the names get
                // their colour from FeedTextViewURLSpan.updateDrawState.
                stylesBuilder.clearSpans();// should clear old spans
                for (URLSpan url : urlspan) {
                    FeedTextViewURLSpan myURLSpan = new FeedTextViewURLSpan(url.getURL(), mContext, name, toName, subCommentListBean.getContent());
                    stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvContent.setText(stylesBuilder);

            }

            /**
             * Clickable span that remembers which part was tapped through the href text, plus the
             * packed author and recipient strings it came from.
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

                /**
                 * No underline; author and recipient links are drawn blue, and the content keeps
                 * the paint's existing colour.
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    if (clickString.equals("toName")) {
                        ds.setColor(context.getResources().getColor(R.color.base_color_blue));
                    } else if (clickString.equals("name")) {
                        ds.setColor(context.getResources().getColor(R.color.base_color_blue));
                    }
                }

                /**
                 * Tapping a name makes that person the reply target under the same parent comment,
                 * unless it is the user, and opens the input with a reply hint. Tapping the
                 * content does nothing.
                 */
                @Override
                public void onClick(View widget) {
                    if (clickString.equals("toName")) {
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

                    }
                }

            }


        }
    }

    /**
     * Content Adapter 课程学生
     */
    public class CourseStudentAdapter extends BaseQuickAdapter<StudentBean> {
        /**
         * Draws a learner's round avatar, falling back to a generated text drawable built from the
         * learner's name.
         */
        public CourseStudentAdapter(List data) {
            super(R.layout.item_course_detail_student, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, StudentBean studentBean) {
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(mContext, studentBean.getName(), R.dimen.x58, R.dimen.y58, R.dimen.x35);
            ImageLoaderUtil.getInstance().loadImage2Circle(mContext, studentBean.getLittle_img(), mDefaultTxtDraw, mDefaultTxtDraw, (ImageView) baseViewHolder.getView(R.id.civ));
        }
    }
}
