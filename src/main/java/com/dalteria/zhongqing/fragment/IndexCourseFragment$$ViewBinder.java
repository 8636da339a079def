/*
 * Binds and clears the drop-down menu view of the course fragment: bind looks up the required view
 * with id ddml and casts it into the target's field, and unbind sets that field back to null.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.widget.DropDownMenueLayout;

public class IndexCourseFragment$$ViewBinder<T extends IndexCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ddml, "field 'mDropDownMenueLayout'");
    target.mDropDownMenueLayout = finder.castView(view, R.id.ddml, "field 'mDropDownMenueLayout'");
  }

  @Override public void unbind(T target) {
    target.mDropDownMenueLayout = null;
  }
}
