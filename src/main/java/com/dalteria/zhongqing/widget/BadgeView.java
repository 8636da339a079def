/*
 * A small text view drawn as a red oval with white, centered 10sp text. The count is whatever text
 * the caller sets, and getBadgeCount reads that text back as a number.
 */
package com.dalteria.zhongqing.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆形角标, 显示的文字即为数量.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
    }

    /**
     * 当前显示的数量, 没有数字时为 0
     */
    public int getBadgeCount() {
        CharSequence text = getText();
        // Empty text, or text with any non-digit such as "99+" or "-1", reads as 0 instead of
        // reaching parseInt.
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
            return 0;
        }
        return Integer.parseInt(text.toString());
    }
}
