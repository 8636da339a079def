/*
 * Wires the MyCourseFragment layout into that fragment's annotated fields and click handlers. bind
 * looks up each required view by resource id in the source, casts it into the matching target
 * field, and gives four of the views a debouncing click listener that forwards to a target method.
 * The study-plan container gets only a listener and no field. unbind nulls the eight fields that
 * bind assigned, so the target stops holding references to those views.
 */
package com.dalteria.zhongqing.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalteria.zhongqing.R;

/**
 * <p>
 * ViewBinder for butterknife.
 *
 */
public class MyCourseFragment$$ViewBinder<T extends com.dalteria.zhongqing.fragment.MyCourseFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is missing from the source. Its description string names
     * the field and the method, so that failure points at the right member. castView then converts
     * the view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call below attaches to
        // the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
        view = finder.findRequiredView(source, R.id.tv_finish_statue, "field 'mTvFinishStatues' and method 'onTvFinishStatuesClick'");
        target.mTvFinishStatues = finder.castView(view, R.id.tv_finish_statue, "field 'mTvFinishStatues'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a rapid double tap calls onTvFinishStatuesClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvFinishStatuesClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_plan, "field 'mTvPlan'");
        target.mTvPlan = finder.castView(view, R.id.tv_my_plan, "field 'mTvPlan'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
        target.mLlHead = finder.castView(view, R.id.ll_head, "field 'mLlHead'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
        view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onTvSelectAllClick'");
        target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvSelectAllClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onTvDeleteClick'");
        target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvDeleteClick(view);
            }
        });
        // Only a listener is attached here, because the fragment declares no field for this
        // container.
        view = finder.findRequiredView(source, R.id.ll_study_plan, "method 'onLlStudyPlanClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLlStudyPlanClick(view);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned. The click listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mIvArrow = null;
        target.mTvFinishStatues = null;
        target.mTvPlan = null;
        target.mTabLayout = null;
        target.mLlHead = null;
        target.mLlBottom = null;
        target.mTvSelectAll = null;
        target.mTvDelete = null;
    }
}
