/*
 * Builds a row of equal-width TabItemViews from a list of tab beans and keeps at most one of them
 * checked. initTabs replaces every child. A click first checks the clicked tab through
 * setDefaultCheckedPos and only then calls the listener. After initTabs no tab is checked until
 * setDefaultCheckedPos is called.
 */
package com.dalteria.zhongqing.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalteria.zhongqing.bean.model.TabItemBean;

import java.util.ArrayList;

/**
 * 横向等分的标签栏, 同一时间只有一个标签选中, 点击标签时回调该标签及其位置.
 */
public class TabIndicatorView extends LinearLayout {

    public interface OnTabItemCheckListener {
        void onTabItemCheck(TabItemView tabItemView, int position);
    }

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initTabs(ArrayList<TabItemBean> tabItems, final OnTabItemCheckListener listener) {
        // Clearing first lets initTabs run again with a new list without doubling the tabs.
        // tabItems must not be null.
        removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            final TabItemView tabItemView = new TabItemView(getContext());
            tabItemView.setText(tabItems.get(i).title);
            final int index = i;
            // index is the child's order and decides which tab is checked; position is the bean's
            // own value passed to the listener, and the two need not match.
            final int position = tabItems.get(i).position;
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultCheckedPos(index);
                    if (listener != null) {
                        listener.onTabItemCheck(tabItemView, position);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row's width evenly among the tabs.
            addView(tabItemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 选中第 position 个标签(不回调)
     */
    public void setDefaultCheckedPos(int position) {
        // Every child is cast to TabItemView. A position outside 0 to childCount-1 unchecks all
        // tabs.
        for (int i = 0; i < getChildCount(); i++) {
            ((TabItemView) getChildAt(i)).setChecked(i == position);
        }
    }
}
