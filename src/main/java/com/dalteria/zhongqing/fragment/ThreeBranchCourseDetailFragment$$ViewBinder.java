/*
 * Wires the course-detail fragment's layout to its fields and click handlers, and later clears
 * those fields. bind looks up each view by id in source, casts it to the type of the matching
 * field on target and stores it. For views tied to a handler it also installs a debounced click
 * listener that passes the clicked view to the fragment method. unbind is meant to run after bind,
 * once the views are gone, and sets each field bind assigned back to null. The back and share rows
 * only carry a handler, so they get a listener but no field.
 */
package com.dalteria.zhongqing.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

/**
 * Typed on T, any subclass of the fragment, so the fields and handler methods it fills in may be
 * inherited ones.
 */
public class ThreeBranchCourseDetailFragment$$ViewBinder<T extends ThreeBranchCourseDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in a fixed order and stops at the first failure. findRequiredView throws
   * when an id is missing from source, and castView throws when the view's class doesn't fit the
   * field, so a layout lacking any one of these ids cannot be bound at all. The quoted description
   * only feeds those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below captures target, not view, so
    // overwriting it later does not change which handler a listener calls.
    View view;
    // Each pair looks the view up first and then casts it; the id is passed again to castView so
    // its error can name the resource too.
    view = finder.findRequiredView(source, R.id.ll_top_container, "field 'mLlTopContainer'");
    target.mLlTopContainer = finder.castView(view, R.id.ll_top_container, "field 'mLlTopContainer'");
    view = finder.findRequiredView(source, R.id.tbl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tbl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'");
    target.mRlBottomContainer = finder.castView(view, R.id.rl_bottom_container, "field 'mRlBottomContainer'");
    view = finder.findRequiredView(source, R.id.ll_exam_container, "field 'mLlExamContainer'");
    target.mLlExamContainer = finder.castView(view, R.id.ll_exam_container, "field 'mLlExamContainer'");
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    target.mLlCommentContainer = finder.castView(view, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    view = finder.findRequiredView(source, R.id.tv_play_num, "field 'mTvPlayNum'");
    target.mTvPlayNum = finder.castView(view, R.id.tv_play_num, "field 'mTvPlayNum'");
    view = finder.findRequiredView(source, R.id.tv_approve_num, "field 'mTvApproveNum'");
    target.mTvApproveNum = finder.castView(view, R.id.tv_approve_num, "field 'mTvApproveNum'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection'");
    target.mTvCollection = finder.castView(view, R.id.tv_collection, "field 'mTvCollection'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload'");
    target.mTvDownload = finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    // When a view has both a field and a handler, the description names both, so the error for a
    // missing id reports every member that depends on it.
    view = finder.findRequiredView(source, R.id.ll_approve_container, "field 'mLlApproveContainer' and method 'onLlApproveClick'");
    target.mLlApproveContainer = finder.castView(view, R.id.ll_approve_container, "field 'mLlApproveContainer'");
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has been
    // posted back through the main thread, so a fast double tap on this row calls onLlApproveClick
    // once. The guard is shared by all such listeners, so taps on two bound views in the same
    // moment also collapse to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, the same object just stored in mLlApproveContainer.
        target.onLlApproveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection_container, "field 'mLlCollectionContainer' and method 'onLlCollectionClick'");
    target.mLlCollectionContainer = finder.castView(view, R.id.ll_collection_container, "field 'mLlCollectionContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlCollectionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download_container, "field 'mLlDownloadContainer' and method 'onLlDownloadClick'");
    target.mLlDownloadContainer = finder.castView(view, R.id.ll_download_container, "field 'mLlDownloadContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_comment, "field 'mLlAddComment' and method 'onLlAddCommentClick'");
    target.mLlAddComment = finder.castView(view, R.id.ll_add_comment, "field 'mLlAddComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlAddCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_course_approve, "field 'mIvCourseApprove'");
    target.mIvCourseApprove = finder.castView(view, R.id.iv_course_approve, "field 'mIvCourseApprove'");
    view = finder.findRequiredView(source, R.id.iv_course_collection, "field 'mIvCourseCollection'");
    target.mIvCourseCollection = finder.castView(view, R.id.iv_course_collection, "field 'mIvCourseCollection'");
    view = finder.findRequiredView(source, R.id.iv_course_download, "field 'mIvCourseDownload'");
    target.mIvCourseDownload = finder.castView(view, R.id.iv_course_download, "field 'mIvCourseDownload'");
    view = finder.findRequiredView(source, R.id.tv_select_course, "field 'mTvSelectCourse' and method 'onTvSelectCourseClick'");
    target.mTvSelectCourse = finder.castView(view, R.id.tv_select_course, "field 'mTvSelectCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvSelectCourseClick(p0);
      }
    });
    // The handler is named after the view id, not the field: tv_exam is stored in mTvCourseExam
    // but calls onTvExamClick.
    view = finder.findRequiredView(source, R.id.tv_exam, "field 'mTvCourseExam' and method 'onTvExamClick'");
    target.mTvCourseExam = finder.castView(view, R.id.tv_exam, "field 'mTvCourseExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvExamClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.iv_comment_send, "field 'mIvCommentSend'");
    target.mIvCommentSend = finder.castView(view, R.id.iv_comment_send, "field 'mIvCommentSend'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    // castView takes its return type from the assignment, so the view found for videoView must be
    // an instance of the declared field type; changing a field's type changes what the layout has
    // to contain.
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.media_controller, "field 'mMediaController'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onIvPlayClick'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIvPlayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_course_img, "field 'mIvCourseImg'");
    target.mIvCourseImg = finder.castView(view, R.id.iv_course_img, "field 'mIvCourseImg'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.ll_statues, "field 'mLlStatues'");
    target.mLlStatues = finder.castView(view, R.id.ll_statues, "field 'mLlStatues'");
    view = finder.findRequiredView(source, R.id.rl_fullscreen_container, "field 'mRlFullScreenContainer'");
    target.mRlFullScreenContainer = finder.castView(view, R.id.rl_fullscreen_container, "field 'mRlFullScreenContainer'");
    view = finder.findRequiredView(source, R.id.rv_ppt, "field 'mRvPptFullScreen'");
    target.mRvPptFullScreen = finder.castView(view, R.id.rv_ppt, "field 'mRvPptFullScreen'");
    view = finder.findRequiredView(source, R.id.rv_catalog, "field 'mRvCatalogFullScreen'");
    target.mRvCatalogFullScreen = finder.castView(view, R.id.rv_catalog, "field 'mRvCatalogFullScreen'");
    view = finder.findRequiredView(source, R.id.iv_ppt_catalog, "field 'mIvPptCatalog' and method 'onIvPptCatalogClick'");
    target.mIvPptCatalog = finder.castView(view, R.id.iv_ppt_catalog, "field 'mIvPptCatalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIvPptCatalogClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ppt_position, "field 'mTvPptPosition'");
    target.mTvPptPosition = finder.castView(view, R.id.tv_ppt_position, "field 'mTvPptPosition'");
    view = finder.findRequiredView(source, R.id.tv_fullscreen_title, "field 'mTvFullScreenTitle'");
    target.mTvFullScreenTitle = finder.castView(view, R.id.tv_fullscreen_title, "field 'mTvFullScreenTitle'");
    view = finder.findRequiredView(source, R.id.ll_catalog, "field 'mLlCatalog' and method 'onLlCatalogClick'");
    target.mLlCatalog = finder.castView(view, R.id.ll_catalog, "field 'mLlCatalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlCatalogClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ppt, "field 'mLlPpt' and method 'onLlPptClick'");
    target.mLlPpt = finder.castView(view, R.id.ll_ppt, "field 'mLlPpt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlPptClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close, "field 'mLlClose' and method 'onLlCloseClick'");
    target.mLlClose = finder.castView(view, R.id.ll_close, "field 'mLlClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlCloseClick(p0);
      }
    });
    // rl_back and ll_back are separate views with separate handlers: rl_back is kept in mRlBack
    // and calls onRlFullScreenBackClick, while ll_back below only calls onLlBackClick.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onRlFullScreenBackClick'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRlFullScreenBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fullscreen_img, "field 'mIvFullScreenImg'");
    target.mIvFullScreenImg = finder.castView(view, R.id.iv_fullscreen_img, "field 'mIvFullScreenImg'");
    // No field is declared for ll_back, so only the lookup and the listener remain. The lookup is
    // still required, so the layout must contain this id even though the fragment never holds the
    // view.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onLlBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlBackClick(p0);
      }
    });
    // Like ll_back, the share row is only wired to onLlShareClick and is never stored.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onLlShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLlShareClick(p0);
      }
    });
  }

  /**
   * Clears the same fields bind set, in the same order, so the fragment stops holding views from a
   * layout that is gone. The listeners installed by bind are not removed, and they keep a
   * reference to target for as long as those views live.
   */
  @Override public void unbind(T target) {
    // A field added to bind must also be cleared here, or it keeps its view after unbind.
    target.mLlTopContainer = null;
    target.mTabLayout = null;
    target.mRlBottomContainer = null;
    target.mLlExamContainer = null;
    target.mLlCommentContainer = null;
    target.mTvPlayNum = null;
    target.mTvApproveNum = null;
    target.mTvCollection = null;
    target.mTvDownload = null;
    target.mLlApproveContainer = null;
    target.mLlCollectionContainer = null;
    target.mLlDownloadContainer = null;
    target.mLlAddComment = null;
    target.mIvCourseApprove = null;
    target.mIvCourseCollection = null;
    target.mIvCourseDownload = null;
    target.mTvSelectCourse = null;
    target.mTvCourseExam = null;
    target.mFab = null;
    target.mEtComment = null;
    target.mIvCommentSend = null;
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.mIvPlay = null;
    target.mIvCourseImg = null;
    target.mLlBottom = null;
    target.mLlTitle = null;
    target.mLlStatues = null;
    target.mRlFullScreenContainer = null;
    target.mRvPptFullScreen = null;
    target.mRvCatalogFullScreen = null;
    target.mIvPptCatalog = null;
    target.mTvPptPosition = null;
    target.mTvFullScreenTitle = null;
    target.mLlCatalog = null;
    target.mLlPpt = null;
    target.mLlClose = null;
    target.mRlBack = null;
    target.mIvFullScreenImg = null;
  }
}
