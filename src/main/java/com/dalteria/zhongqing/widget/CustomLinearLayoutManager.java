/*
 * A LinearLayoutManager whose vertical scrolling setIsCanScroll(false) can switch off. When
 * scrolling is enabled it still defers to the parent class, so a horizontal orientation stays
 * non-vertical.
 */
package com.dalteria.zhongqing.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以关闭竖直滚动的 LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isCanScroll = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return isCanScroll && super.canScrollVertically();
    }
}
