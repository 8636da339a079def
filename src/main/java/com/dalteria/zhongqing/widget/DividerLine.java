/*
 * Draws dividers after the items of a linear RecyclerView. getItemOffsets reserves mSize pixels
 * below or to the right of each item that has a divider, and onDraw fills exactly that gap with
 * mPaint. Both methods ask hasDivider, so the offsets and the drawing agree.
 */
package com.dalteria.zhongqing.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线: orientation 为 VERTICAL 时在每项下方画横线, HORIZONTAL 时在每项右侧画竖线.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value draws vertical lines to the
     * right of each item.
     */
    private int mOrientation;
    /**
     * 最后一项后面是否也画分割线
     */
    private boolean mDrawLast;
    /**
     * Divider thickness in pixels. Offsets are read during layout, so set it before the list lays
     * out.
     */
    private int mSize = 1;
    private Paint mPaint = new Paint();

    public DividerLine(int orientation, boolean drawLast) {
        mOrientation = orientation;
        mDrawLast = drawLast;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, such as a view being removed, gets no divider. Without mDrawLast, the last
        // adapter item has none; for example, with 5 items only positions 0 to 3 get one.
        return position != RecyclerView.NO_POSITION && (mDrawLast || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts below the bottom margin and follows the child's translation, so the line
                // moves with item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
