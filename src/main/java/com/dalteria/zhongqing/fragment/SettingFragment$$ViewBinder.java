/*
 * Wires a SettingFragment to its inflated layout. bind looks up each required view by id and
 * stores seven of them in the fragment's package-private fields. It also attaches listeners that
 * forward check changes and clicks to the fragment's handler methods. unbind reverses only the
 * field assignments, so bind must run once the layout exists, and unbind once the fragment no
 * longer uses those fields.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

/**
 * T is bounded to SettingFragment so its fields and handlers can be reached directly; they are
 * package-private in the fragment, which is why this binder sits in the same package.
 */
public class SettingFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description text when the id is absent from
    // source, and castView fails when the view is not of the field's type, so a layout missing
    // tv_cache_size or holding another widget there stops binding here.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_help_num, "field 'mTvHelpNum'");
    target.mTvHelpNum = finder.castView(view, R.id.tv_help_num, "field 'mTvHelpNum'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.tv_update_indicator, "field 'mTvUpdateIndicator'");
    target.mTvUpdateIndicator = finder.castView(view, R.id.tv_update_indicator, "field 'mTvUpdateIndicator'");
    // Each of the three check boxes is bound twice: once into a field, so the fragment can read
    // and set it, and once to a change listener, so every toggle reaches the fragment's handler.
    view = finder.findRequiredView(source, R.id.cb_push, "field 'mCbPush' and method 'onCbPushCheckChange'");
    target.mCbPush = finder.castView(view, R.id.cb_push, "field 'mCbPush'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
      // The listener runs on every checked-state change, including ones caused by setChecked in
      // code, not only on user taps.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbPushCheckChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_auto_download, "field 'mCbAutoDownload' and method 'onCbAutoDownloadCheckChange'");
    target.mCbAutoDownload = finder.castView(view, R.id.cb_auto_download, "field 'mCbAutoDownload'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbAutoDownloadCheckChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_auto_play, "field 'mCbAutoPlay' and method 'onCbAutoPlayCheckChange'");
    target.mCbAutoPlay = finder.castView(view, R.id.cb_auto_play, "field 'mCbAutoPlay'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCbAutoPlayCheckChange(p0, p1);
      }
    });
    // The rl_ rows and the exit text are bound for clicks only; no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_push, "method 'onRlPushClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
    // quick double tap does not open two dialogs or start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPushClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_auto_download, "method 'onAutoDownloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoDownloadClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_auto_play, "method 'onAutoPlayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoPlayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_version, "method 'onCheckVersionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckVersionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clean_cache, "method 'onCleanCacheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanCacheClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onRlHelpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlHelpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onFeedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onAboutUsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_system_exit, "method 'onExitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick(p0);
      }
    });
  }

  /**
   * Nulls the seven view fields so the fragment no longer refers to the old views; the listeners
   * set in bind are left on those views.
   */
  @Override
  public void unbind(T target) {
    target.mTvCacheSize = null;
    target.mTvHelpNum = null;
    target.mTvVersion = null;
    target.mTvUpdateIndicator = null;
    target.mCbPush = null;
    target.mCbAutoDownload = null;
    target.mCbAutoPlay = null;
  }
}
