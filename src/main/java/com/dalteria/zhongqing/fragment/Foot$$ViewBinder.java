/*
 * Butter Knife binder for Foot. bind finds the tab RadioGroup and the first RadioButton in source
 * by id, casts them and stores them on the target. It fails with the quoted field description if
 * either view is absent. unbind clears both fields.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;

public class Foot$$ViewBinder<T extends Foot> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_tab, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.rb_first, "field 'mRbFirst'");
    target.mRbFirst = finder.castView(view, R.id.rb_first, "field 'mRbFirst'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.mRbFirst = null;
  }
}
