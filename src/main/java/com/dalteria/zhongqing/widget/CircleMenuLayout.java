/*
 * A square view group that places generated menu items evenly on a circle and centers every other
 * child. setMenuItemIconsAndTexts builds the items and records them in mMenuItems. onMeasure and
 * onLayout use that list to tell items from center views: each item is a quarter of the side and
 * sits on a ring at -90° + 360°·index/count. A click on an item reports its index, and a click on
 * a view inflated from the layout reports itemCenterClick.
 */
package com.dalteria.zhongqing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形菜单: 菜单项(图标 + 文字)从正上方开始按顺时针均匀排在圆周上, 点击回调菜单项的位置.
 * 布局文件中放在本控件里的其他子 View 摆在圆心, 点击回调 itemCenterClick.
 */
public class CircleMenuLayout extends ViewGroup {
    /**
     * 菜单项边长占控件边长的比例
     */
    private static final float ITEM_SIZE_RATIO = 1 / 4f;
    /**
     * Holds only the views created by setMenuItemIconsAndTexts; any other child counts as a center
     * view.
     */
    private List<View> mMenuItems = new ArrayList<>();
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * 设置菜单项的图标和文字, 两个数组按下标一一对应
     */
    public void setMenuItemIconsAndTexts(int[] resIds, String[] texts) {
        // Removes the previous items first, so a second call replaces the ring rather than adding
        // another; center views stay.
        for (View item : mMenuItems) {
            removeView(item);
        }
        mMenuItems.clear();
        // The longer array sets the count. For example, 4 icons and 3 texts give four items, and
        // the last one has only an icon. Two null arrays give no items.
        int count = Math.max(resIds == null ? 0 : resIds.length, texts == null ? 0 : texts.length);
        for (int i = 0; i < count; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            if (resIds != null && i < resIds.length) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageResource(resIds[i]);
                item.addView(iv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            if (texts != null && i < texts.length) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(texts[i]);
                item.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            final int pos = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.itemClick(v, pos);
                    }
                }
            });
            mMenuItems.add(item);
            addView(item);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局文件中的子 View 即圆心的 View
        for (int i = 0; i < getChildCount(); i++) {
            // Every child present at this point gets the center listener, so menu items must be
            // added after inflation to keep their own itemClick listener.
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.itemCenterClick(v);
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the width when the height is unbounded, as inside a scroll view, and otherwise the
        // smaller side, so the view is always square.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        if (size == 0) {
            size = getResources().getDisplayMetrics().widthPixels;
        }
        setMeasuredDimension(size, size);
        // Each item is exactly a quarter of the side; for example, a 400 px view gives 100 px
        // items.
        int itemSpec = MeasureSpec.makeMeasureSpec((int) (size * ITEM_SIZE_RATIO), MeasureSpec.EXACTLY);
        int sizeSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mMenuItems.contains(child)) {
                child.measure(itemSpec, itemSpec);
            } else {
                // Center views get at most the whole side, through measureChild so that their
                // layout params and the padding apply.
                measureChild(child, sizeSpec, sizeSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = getMeasuredWidth();
        float center = size / 2f;
        // The radius keeps items inside the bounds. With a size of 400, the center is at 200 and
        // the radius is 200 - 50 = 150, so an item on the ring just touches the edge.
        float radius = center - size * ITEM_SIZE_RATIO / 2;
        int count = mMenuItems.size();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float cx = center;
            float cy = center;
            int index = mMenuItems.indexOf(child);
            if (index >= 0) {
                // 从正上方(-90°)开始顺时针排列
                double angle = Math.toRadians(-90 + 360.0 * index / count);
                // For example, with 4 items, index 1 has an angle of 0°, which gives (350, 200) at
                // size 400: the right side of the circle.
                cx = (float) (center + radius * Math.cos(angle));
                cy = (float) (center + radius * Math.sin(angle));
            }
            int left = Math.round(cx - child.getMeasuredWidth() / 2f);
            int top = Math.round(cy - child.getMeasuredHeight() / 2f);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
