/*
 * Connects the ranking fragment's view fields to views found in a layout source, and routes clicks
 * on the back area to the fragment's onBackClick. bind must run before the fragment touches any of
 * these fields. unbind clears the same eighteen fields so the fragment stops holding views once
 * they are released.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class RankingListFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.RankingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_headstatues, "field 'mRlStatues'");
    target.mRlStatues = finder.castView(view, R.id.rl_headstatues, "field 'mRlStatues'");
    view = finder.findRequiredView(source, R.id.rl_title_content, "field 'mRlContent'");
    target.mRlContent = finder.castView(view, R.id.rl_title_content, "field 'mRlContent'");
    view = finder.findRequiredView(source, R.id.show_lesson_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.show_lesson_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'mTvHeadPeriod'");
    target.mTvHeadPeriod = finder.castView(view, R.id.tv_period, "field 'mTvHeadPeriod'");
    // This view is both stored in mRlBack and given a click listener, so its lookup description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.rl_headed_left, "field 'mRlBack' and method 'onBackClick'");
    target.mRlBack = finder.castView(view, R.id.rl_headed_left, "field 'mRlBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ, "field 'mCiv'");
    target.mCiv = finder.castView(view, R.id.civ, "field 'mCiv'");
    view = finder.findRequiredView(source, R.id.tv_ranking_list, "field 'mTvRankingList'");
    target.mTvRankingList = finder.castView(view, R.id.tv_ranking_list, "field 'mTvRankingList'");
    view = finder.findRequiredView(source, R.id.tv_complete_course_num, "field 'mTvCompleteNum'");
    target.mTvCompleteNum = finder.castView(view, R.id.tv_complete_course_num, "field 'mTvCompleteNum'");
    view = finder.findRequiredView(source, R.id.rb, "field 'mRb'");
    target.mRb = finder.castView(view, R.id.rb, "field 'mRb'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mDefeatPb'");
    target.mDefeatPb = finder.castView(view, R.id.pb, "field 'mDefeatPb'");
    view = finder.findRequiredView(source, R.id.tv_defeat_percent, "field 'mTvDefeatPercent'");
    target.mTvDefeatPercent = finder.castView(view, R.id.tv_defeat_percent, "field 'mTvDefeatPercent'");
    view = finder.findRequiredView(source, R.id.ll_win_container, "field 'mLlWinContainer'");
    target.mLlWinContainer = finder.castView(view, R.id.ll_win_container, "field 'mLlWinContainer'");
    view = finder.findRequiredView(source, R.id.ll_finish_course_container, "field 'mLlFinishCourseContainer'");
    target.mLlFinishCourseContainer = finder.castView(view, R.id.ll_finish_course_container, "field 'mLlFinishCourseContainer'");
    view = finder.findRequiredView(source, R.id.ll_chuangguan_container, "field 'mLlChuangGuanContainer'");
    target.mLlChuangGuanContainer = finder.castView(view, R.id.ll_chuangguan_container, "field 'mLlChuangGuanContainer'");
    view = finder.findRequiredView(source, R.id.tv_head_first, "field 'mTvHeadFirst'");
    target.mTvHeadFirst = finder.castView(view, R.id.tv_head_first, "field 'mTvHeadFirst'");
    view = finder.findRequiredView(source, R.id.tv_head_sec, "field 'mTvHeadSec'");
    target.mTvHeadSec = finder.castView(view, R.id.tv_head_sec, "field 'mTvHeadSec'");
    view = finder.findRequiredView(source, R.id.tv_answer_right_num, "field 'mTvRightNum'");
    target.mTvRightNum = finder.castView(view, R.id.tv_answer_right_num, "field 'mTvRightNum'");
    view = finder.findRequiredView(source, R.id.tv_right_rate, "field 'mTvRightRate'");
    target.mTvRightRate = finder.castView(view, R.id.tv_right_rate, "field 'mTvRightRate'");
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are set to null. The listener set on the back view stays attached to
    // that view.
    target.mRlStatues = null;
    target.mRlContent = null;
    target.mTvTitle = null;
    target.mTvHeadPeriod = null;
    target.mRlBack = null;
    target.mCiv = null;
    target.mTvRankingList = null;
    target.mTvCompleteNum = null;
    target.mRb = null;
    target.mDefeatPb = null;
    target.mTvDefeatPercent = null;
    target.mLlWinContainer = null;
    target.mLlFinishCourseContainer = null;
    target.mLlChuangGuanContainer = null;
    target.mTvHeadFirst = null;
    target.mTvHeadSec = null;
    target.mTvRightNum = null;
    target.mTvRightRate = null;
  }
}
