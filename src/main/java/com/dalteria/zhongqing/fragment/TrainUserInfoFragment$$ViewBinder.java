/*
 * Looks up every view the fragment needs by id in the given source, casts it, and stores it in the
 * matching field of the target. It also attaches click listeners that forward to the target's
 * handler methods. bind must run before the target touches any of these fields. unbind only nulls
 * the fields again: the click listeners stay on their views and keep holding the target.
 */
package com.dalteria.zhongqing.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

public class TrainUserInfoFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.TrainUserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; every value is stored in a field or given a listener
    // before the next lookup overwrites it.
    View view;
    // The description string names the field, and any method, that depend on this id, so a failed
    // lookup can say what was missing.
    view = finder.findRequiredView(source, R.id.tb, "field 'mTb'");
    target.mTb = finder.castView(view, R.id.tb, "field 'mTb'");
    view = finder.findRequiredView(source, R.id.collapsingtoolbarlayout, "field 'mCtl'");
    target.mCtl = finder.castView(view, R.id.collapsingtoolbarlayout, "field 'mCtl'");
    view = finder.findRequiredView(source, R.id.abl, "field 'mAbl'");
    target.mAbl = finder.castView(view, R.id.abl, "field 'mAbl'");
    // The same view both fills a field and receives a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.rl_introduce, "field 'mRlIntroduce' and method 'onRlIntroduceClick'");
    target.mRlIntroduce = finder.castView(view, R.id.rl_introduce, "field 'mRlIntroduce'");
    // The debouncing listener drops rapid repeated clicks, so the handler runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlIntroduceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.civ, "field 'mCiv'");
    target.mCiv = finder.castView(view, R.id.civ, "field 'mCiv'");
    // This row and the save button below get only a listener and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_mobile, "method 'onRlPhoneNumClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPhoneNumClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save2_phone_address_list, "method 'onTvSave2PhoneAddressClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSave2PhoneAddressClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTb = null;
    target.mCtl = null;
    target.mAbl = null;
    target.mRlIntroduce = null;
    target.mTvIntroduce = null;
    target.mTvUserName = null;
    target.mTvUnit = null;
    target.mTvPosition = null;
    target.mTvPhoneNum = null;
    target.mTvTel = null;
    target.mTvEmail = null;
    target.mTvAddress = null;
    target.mCiv = null;
  }
}
