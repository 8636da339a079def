/*
 * Binds the three views that ExerciseChallengeFragment uses. bind looks up each required view by
 * resource id in source and casts it into the matching field. unbind nulls the same three fields
 * so the fragment no longer holds them once its view is gone.
 */
package com.dalteria.zhongqing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.widget.CircleMenuLayout;

public class ExerciseChallengeFragment$$ViewBinder<T extends ExerciseChallengeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id,
        // so all three ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");

        view = finder.findRequiredView(source, R.id.cml, "field 'mCircleMenueLayout'");
        target.mCircleMenueLayout = finder.castView(view, R.id.cml, "field 'mCircleMenueLayout'");

        view = finder.findRequiredView(source, R.id.civ_center, "field 'mIvCenter'");
        target.mIvCenter = finder.castView(view, R.id.civ_center, "field 'mIvCenter'");
    }

    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mCircleMenueLayout = null;
        target.mIvCenter = null;
    }

}
