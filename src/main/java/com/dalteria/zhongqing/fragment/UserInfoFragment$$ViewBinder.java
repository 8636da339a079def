/*
 * Wires the user-info fragment's layout to its fields and click handlers at runtime. bind looks up
 * each required view in source through the finder and casts it into the matching target field. It
 * then attaches debounced click listeners to seven row views, each forwarding to one of the
 * target's handler methods. unbind clears only the eight view fields; the listeners stay on their
 * views.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

/**
 * T is bounded to UserInfoFragment so this class can write the target's package-private fields and
 * call its package-private handlers directly.
 */
public class UserInfoFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the exception ButterKnife throws when the id is
    // absent from source, so a layout missing any of these ids fails at bind time instead of
    // later.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    // castView throws with the same description if the found view is not the declared widget type,
    // for example if tv_name were not a TextView.
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_qq_binding_statues, "field 'mTvQqBindStatues'");
    target.mTvQqBindStatues = (TextView) finder.castView(view, R.id.tv_qq_binding_statues, "field 'mTvQqBindStatues'");
    view = finder.findRequiredView(source, R.id.tv_wechat_binding_statues, "field 'mTvWechatBindStatues'");
    target.mTvWechatBindStatues = (TextView) finder.castView(view, R.id.tv_wechat_binding_statues, "field 'mTvWechatBindStatues'");
    view = finder.findRequiredView(source, R.id.tv_sina_binding_statues, "field 'mTvSinaBindStatues'");
    target.mTvSinaBindStatues = (TextView) finder.castView(view, R.id.tv_sina_binding_statues, "field 'mTvSinaBindStatues'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = (ImageView) finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = (TextView) finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    // Row views are looked up only to attach listeners and are never stored, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onChangeNameClick'");
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // handled, so a quick double tap reaches the target handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_head_img, "method 'changeHeadImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changeHeadImage takes no parameter, so the clicked view is dropped here.
        target.changeHeadImage();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onRlChangePhoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlChangePhoneClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qq_binding, "method 'onRlQqBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlQqBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat_binding, "method 'onRlWechatBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWechatBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sina_binding, "method 'onRlSinaBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSinaBindClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reset_pwd, "method 'onRlResetPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlResetPwdClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be collected after the fragment's view goes away; any code
    // that reads them after unbind sees null.
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvQqBindStatues = null;
    target.mTvWechatBindStatues = null;
    target.mTvSinaBindStatues = null;
    target.mIvUserHead = null;
    target.mTvCompany = null;
    target.mTvAccount = null;
  }
}
