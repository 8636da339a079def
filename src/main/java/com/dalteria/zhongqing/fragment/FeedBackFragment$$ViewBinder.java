/*
 * Wires FeedBackFragment's two input fields and its submit handler to views by id. bind requires
 * each view, casts the two EditTexts into the fragment's fields and routes submit clicks to
 * onBtnSubmitClick. unbind clears the two field references.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

// Generated code from Butter Knife. Do not modify!
public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_suggestion, "field 'mEtSuggestion'");
    target.mEtSuggestion = finder.castView(view, R.id.et_suggestion, "field 'mEtSuggestion'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'mEtContact'");
    target.mEtContact = finder.castView(view, R.id.et_contact, "field 'mEtContact'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    // A debouncing listener drops repeated taps that arrive close together before it forwards the
    // click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener set in bind stays on the submit
    // view.
    target.mEtSuggestion = null;
    target.mEtContact = null;
  }
}
