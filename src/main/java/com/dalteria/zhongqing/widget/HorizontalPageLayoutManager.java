/*
 * Lays out items in pages of mRows × mColumns cells that sit side by side horizontally, each page
 * as wide as the view minus padding. mOffsetX is the only scroll state. Scrolling clamps it to the
 * range from 0 to the start of the last page, and fill rebuilds the visible children from it on
 * every pass. The compute* methods report that offset, the page width and the total width of all
 * pages.
 */
package com.dalteria.zhongqing.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 横向分页的网格布局: 每页 rows 行 columns 列, 一页排满后接着排下一页, 页与页水平相接.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private int mRows;
    private int mColumns;
    /**
     * 当前水平滚动距离
     */
    private int mOffsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        mRows = rows;
        mColumns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getPageCount() {
        int pageSize = mRows * mColumns;
        // Ceiling division: 7 items with 6 per page give (7 + 5) / 6 = 2 pages. Rows and columns
        // must both be positive.
        return (getItemCount() + pageSize - 1) / pageSize;
    }

    private int getMaxOffset() {
        // The start of the last page, or 0 when there is at most one page.
        return Math.max(0, (getPageCount() - 1) * getPageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pulls the offset back onto the last remaining page when the data shrinks.
        mOffsetX = Math.min(mOffsetX, getMaxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns less than dx at either end, which tells RecyclerView that the edge is reached.
        int newOffset = Math.max(0, Math.min(mOffsetX + dx, getMaxOffset()));
        int consumed = newOffset - mOffsetX;
        mOffsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page that holds position; for example, position 7 with 6 per
        // page goes to page 1.
        mOffsetX = position / (mRows * mColumns) * getPageWidth();
        requestLayout();
    }

    /**
     * 只摆放当前可见区域内的项, 其余的回收
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Each pass detaches every child and adds the visible ones again, computed from mOffsetX.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int itemWidth = pageWidth / mColumns;
        int itemHeight = getPageHeight() / mRows;
        if (itemWidth > 0 && itemHeight > 0) {
            int pageSize = mRows * mColumns;
            Rect insets = new Rect();
            for (int i = 0; i < getItemCount(); i++) {
                int indexInPage = i % pageSize;
                // Page start plus column, minus the scroll offset. With width 600, 3 columns and 6
                // per page, item 7 sits at 600 + 200 - mOffsetX.
                int left = getPaddingLeft() + i / pageSize * pageWidth + indexInPage % mColumns * itemWidth - mOffsetX;
                int top = getPaddingTop() + indexInPage / mColumns * itemHeight;
                // Skips cells that lie wholly outside the view, so only visible items get views.
                if (left + itemWidth <= 0 || left >= getWidth()) {
                    continue;
                }
                View view = recycler.getViewForPosition(i);
                addView(view);
                calculateItemDecorationsForChild(view, insets);
                // Cell size minus the decoration insets, so that layoutDecorated fits both the
                // view and its decorations into the cell.
                view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(itemHeight - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
                layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            }
        }
        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        // Views still in scrap were not reused in this pass, so they go back to the pool.
        for (int i = scrapList.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrapList.get(i).itemView);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.max(getPageCount(), 1) * getPageWidth();
    }
}
