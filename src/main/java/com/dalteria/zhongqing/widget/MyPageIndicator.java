/*
 * A centered row of round dots, one per page. InitIndicatorItems rebuilds the dots for a page
 * count, and onPageSelected colors them: blue for the selected index and gray for the rest. Call
 * onPageSelected after InitIndicatorItems, because new dots keep the default paint color until
 * then.
 */
package com.dalteria.zhongqing.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalteria.zhongqing.R;

/**
 * 圆点页面指示器: 每页一个圆点, 当前页的圆点为主题蓝色.
 */
public class MyPageIndicator extends LinearLayout {

    public MyPageIndicator(Context context) {
        this(context, null);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 按页数重新生成圆点
     */
    public void InitIndicatorItems(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Dots of 6 dp with a 4 dp margin on each side.
        int size = (int) (6 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackground(new ShapeDrawable(new OvalShape()));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot has its own ShapeDrawable, so recoloring one leaves the others alone. The
            // cast holds only for dots that InitIndicatorItems added.
            ShapeDrawable dot = (ShapeDrawable) getChildAt(i).getBackground();
            dot.getPaint().setColor(getResources().getColor(i == position ? R.color.base_color_blue : R.color.color_gray_3));
            dot.invalidateSelf();
        }
    }
}
