/*
 * Binds the views of a course detail screen onto fields of a CourseDetailFragment and wires its
 * click handlers, in the ButterKnife ViewBinder form. bind looks up each view id under source,
 * casts the view to the field's type and stores it on target. For ids tied to a handler, it also
 * attaches a debouncing click listener that forwards to the matching method on target. unbind then
 * clears the stored field references. The binder keeps no state of its own; everything it writes
 * lives on target.
 */
package com.dalteria.zhongqing.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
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
 * The type bound T lets one binder serve CourseDetailFragment and its subclasses. The fields it
 * writes must be visible from this package, since they are assigned directly.
 */
public class CourseDetailFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.CourseDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and castView throws when a view has the wrong
   * class. So a layout change that drops or retypes one of these views fails at bind time, with
   * the quoted field or method name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners below capture only target and their
    // click argument, so reassigning this variable does not affect them.
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_container, "field 'mLlTopContainer'");
    target.mLlTopContainer = (LinearLayout) finder.castView(view, R.id.ll_top_container, "field 'mLlTopContainer'");
    view = finder.findRequiredView(source, R.id.tbl, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tbl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.rl_bottom_container, "field 'mRlBottomContainer'");
    target.mRlBottomContainer = (RelativeLayout) finder.castView(view, R.id.rl_bottom_container, "field 'mRlBottomContainer'");
    view = finder.findRequiredView(source, R.id.ll_exam_container, "field 'mLlExamContainer'");
    target.mLlExamContainer = (LinearLayout) finder.castView(view, R.id.ll_exam_container, "field 'mLlExamContainer'");
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    target.mLlCommentContainer = (LinearLayout) finder.castView(view, R.id.ll_comment_container, "field 'mLlCommentContainer'");
    view = finder.findRequiredView(source, R.id.tv_play_num, "field 'mTvPlayNum'");
    target.mTvPlayNum = (TextView) finder.castView(view, R.id.tv_play_num, "field 'mTvPlayNum'");
    view = finder.findRequiredView(source, R.id.tv_approve_num, "field 'mTvApproveNum'");
    target.mTvApproveNum = (TextView) finder.castView(view, R.id.tv_approve_num, "field 'mTvApproveNum'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection'");
    target.mTvCollection = (TextView) finder.castView(view, R.id.tv_collection, "field 'mTvCollection'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload'");
    target.mTvDownload = (TextView) finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    // A view with both a field and a handler is looked up only once. Its description names both
    // uses, so a failure points at either one.
    view = finder.findRequiredView(source, R.id.ll_approve_container, "field 'mLlApproveContainer' and method 'onLlApproveClick'");
    target.mLlApproveContainer = (LinearLayout) finder.castView(view, R.id.ll_approve_container, "field 'mLlApproveContainer'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable post
    // is still pending. That flag is shared by every such listener, so two fast taps on different
    // buttons here run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view itself as its argument.
        target.onLlApproveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection_container, "field 'mLlCollectionContainer' and method 'onLlCollectionClick'");
    target.mLlCollectionContainer = (LinearLayout) finder.castView(view, R.id.ll_collection_container, "field 'mLlCollectionContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCollectionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download_container, "field 'mLlDownloadContainer' and method 'onLlDownloadClick'");
    target.mLlDownloadContainer = (LinearLayout) finder.castView(view, R.id.ll_download_container, "field 'mLlDownloadContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_comment, "field 'mLlAddComment' and method 'onLlAddCommentClick'");
    target.mLlAddComment = (LinearLayout) finder.castView(view, R.id.ll_add_comment, "field 'mLlAddComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlAddCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_course_approve, "field 'mIvCourseApprove'");
    target.mIvCourseApprove = (ImageView) finder.castView(view, R.id.iv_course_approve, "field 'mIvCourseApprove'");
    view = finder.findRequiredView(source, R.id.iv_course_collection, "field 'mIvCourseCollection'");
    target.mIvCourseCollection = (ImageView) finder.castView(view, R.id.iv_course_collection, "field 'mIvCourseCollection'");
    view = finder.findRequiredView(source, R.id.iv_course_download, "field 'mIvCourseDownload'");
    target.mIvCourseDownload = (ImageView) finder.castView(view, R.id.iv_course_download, "field 'mIvCourseDownload'");
    // The select-course text is kept as a field for display changes and also forwards taps to
    // onTvSelectCourseClick.
    view = finder.findRequiredView(source, R.id.tv_select_course, "field 'mTvSelectCourse' and method 'onTvSelectCourseClick'");
    target.mTvSelectCourse = (TextView) finder.castView(view, R.id.tv_select_course, "field 'mTvSelectCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectCourseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exam, "field 'mTvCourseExam' and method 'onTvExamClick'");
    target.mTvCourseExam = (TextView) finder.castView(view, R.id.tv_exam, "field 'mTvCourseExam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvExamClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
    target.mFab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'mFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = (EditText) finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.iv_comment_send, "field 'mIvCommentSend'");
    target.mIvCommentSend = (ImageView) finder.castView(view, R.id.iv_comment_send, "field 'mIvCommentSend'");
    // mVideoLayout is stored with no cast, so any View class placed in the layout under this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = (UniversalVideoView) finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = (UniversalMediaController) finder.castView(view, R.id.media_controller, "field 'mMediaController'");
    // The play icon both keeps a field reference and forwards taps to onIvPlayClick.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onIvPlayClick'");
    target.mIvPlay = (ImageView) finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPlayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_course_img, "field 'mIvCourseImg'");
    target.mIvCourseImg = (ImageView) finder.castView(view, R.id.iv_course_img, "field 'mIvCourseImg'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.ll_statues, "field 'mLlStatues'");
    target.mLlStatues = (LinearLayout) finder.castView(view, R.id.ll_statues, "field 'mLlStatues'");
    // Back and share are bound only to methods. No field is written for them, so unbind has
    // nothing to clear for these two ids.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onLlBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlBackClick(p0);
      }
    });
    // A layout without ll_share fails here like the field lookups above, even though no field
    // depends on it.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onLlShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlShareClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind wrote, so target no longer holds those views. The click listeners
   * set in bind stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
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
  }
}
