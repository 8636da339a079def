/*
 * A centered TextView whose look is its only state: setChecked swaps the background and text
 * colors, and the constructor starts it unchecked.
 */
package com.dalteria.zhongqing.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dalteria.zhongqing.R;

/**
 * TabIndicatorView 中的一个标签: 选中时蓝底白字, 未选中时蓝字.
 */
public class TabItemView extends TextView {

    public TabItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        // The color is read on each call, and nothing records whether the tab is checked.
        int blue = getResources().getColor(R.color.base_color_blue);
        setBackgroundColor(checked ? blue : Color.TRANSPARENT);
        setTextColor(checked ? Color.WHITE : blue);
    }
}
