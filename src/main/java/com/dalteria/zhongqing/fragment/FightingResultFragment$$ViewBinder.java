/*
 * Connects FightingResultFragment's annotated view fields to the views of an inflated layout,
 * wires two click handlers, and later clears those fields again. bind looks up each required id
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on the
 * target. Rows that also have an @OnClick handler get a debouncing listener that forwards to the
 * fragment method. unbind reverses only the field assignments, so bind must run before any field
 * is read, and unbind only once the views are no longer used.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class FightingResultFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.FightingResultFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. Each required lookup throws if its id is absent, and
   * the quoted description only names the field or method in that error message. A layout missing
   * any of these ids therefore fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, and the line after each lookup casts that same view
    // and, where a handler exists, attaches its listener. Each lookup must stay directly paired
    // with its cast.
    View view;
    view = finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlStatues'");
    target.mRlStatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlStatues'");
    view = finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlBack' and method 'onBackClick'");
    target.mRlBack = finder.castView(view, R.id.rl_headed_left, "field 'mRlBack'");
    // The back row's listener extends DebouncingOnClickListener, which ignores further clicks
    // until it re-enables itself, so a quick double tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_left_first, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_head_left_first, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.ll_header_first, "field 'mLlHeaderFirst'");
    target.mLlHeaderFirst = finder.castView(view, R.id.ll_header_first, "field 'mLlHeaderFirst'");
    view = finder.findRequiredView(source, R.id.rl_header_sec, "field 'mRlHeaderSec'");
    target.mRlHeaderSec = finder.castView(view, R.id.rl_header_sec, "field 'mRlHeaderSec'");
    view = finder.findRequiredView(source, R.id.tv_head_first, "field 'mTvHeadFirst'");
    target.mTvHeadFirst = finder.castView(view, R.id.tv_head_first, "field 'mTvHeadFirst'");
    view = finder.findRequiredView(source, R.id.tv_head_sec, "field 'mTvHeadSec'");
    target.mTvHeadSec = finder.castView(view, R.id.tv_head_sec, "field 'mTvHeadSec'");
    view = finder.findRequiredView(source, R.id.tv_ranking_list, "field 'mTvHeadFirstContent'");
    target.mTvHeadFirstContent = finder.castView(view, R.id.tv_ranking_list, "field 'mTvHeadFirstContent'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'mTvHeadSecContent'");
    target.mTvHeadSecContent = finder.castView(view, R.id.tv_period, "field 'mTvHeadSecContent'");
    view = finder.findRequiredView(source, R.id.tv_pb_name, "field 'mTvPbName'");
    target.mTvPbName = finder.castView(view, R.id.tv_pb_name, "field 'mTvPbName'");
    view = finder.findRequiredView(source, R.id.tv_pb_first, "field 'mTvPbFirst'");
    target.mTvPbFirst = finder.castView(view, R.id.tv_pb_first, "field 'mTvPbFirst'");
    view = finder.findRequiredView(source, R.id.tv_defeat_percent, "field 'mTvPbSec'");
    target.mTvPbSec = finder.castView(view, R.id.tv_defeat_percent, "field 'mTvPbSec'");
    view = finder.findRequiredView(source, R.id.iv_man, "field 'mIvMan'");
    target.mIvMan = finder.castView(view, R.id.iv_man, "field 'mIvMan'");
    view = finder.findRequiredView(source, R.id.iv_is_passed, "field 'mIvIsPassed'");
    target.mIvIsPassed = finder.castView(view, R.id.iv_is_passed, "field 'mIvIsPassed'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'mIvUser'");
    target.mIvUser = finder.castView(view, R.id.iv_user, "field 'mIvUser'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onTvCommitClick'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    // The commit row gets the same debouncing wrapper. onTvCommitClick may call finish() and start
    // another activity, and a double tap runs that only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'mTvUserScore'");
    target.mTvUserScore = finder.castView(view, R.id.tv_user_score, "field 'mTvUserScore'");
    view = finder.findRequiredView(source, R.id.tv_computer_score, "field 'mTvComputerScore'");
    target.mTvComputerScore = finder.castView(view, R.id.tv_computer_score, "field 'mTvComputerScore'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views. Afterwards the
   * fragment holds no references into the old view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mRlStatues = null;
    target.mRlContent = null;
    target.mRlBack = null;
    target.mIvLeft = null;
    target.mLlHeaderFirst = null;
    target.mRlHeaderSec = null;
    target.mTvHeadFirst = null;
    target.mTvHeadSec = null;
    target.mTvHeadFirstContent = null;
    target.mTvHeadSecContent = null;
    target.mTvPbName = null;
    target.mTvPbFirst = null;
    target.mTvPbSec = null;
    target.mIvMan = null;
    target.mIvIsPassed = null;
    target.mIvUser = null;
    target.mIvUserHead = null;
    target.mPb = null;
    target.mTvCommit = null;
    target.mTvUserScore = null;
    target.mTvComputerScore = null;
  }
}
