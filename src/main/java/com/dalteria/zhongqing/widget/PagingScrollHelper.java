/*
 * Snaps a horizontally scrolling RecyclerView to whole pages by listening to scroll state changes.
 * Dragging records the start page. A fling is stopped and replaced by a smooth scroll one page
 * forward or back. Coming to rest between pages snaps to the nearest one. The page width is the
 * view's horizontal scroll extent, and mSnapping marks scrolls started here so that their own
 * SETTLING does not turn the page again.
 */
package com.dalteria.zhongqing.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 让横向滚动的 RecyclerView 按页滑动: 松手或快速滑动后停在整页的位置, 页码变化时回调.
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * 开始拖动时所在的页
     */
    private int mStartPage;
    private int mCurrentPage;
    /**
     * 正在滚到整页位置, 这次 SETTLING 不再翻页
     */
    private boolean mSnapping;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int pageWidth = getPageWidth();
                if (pageWidth <= 0) {
                    return;
                }
                int offset = mRecyclerView.computeHorizontalScrollOffset();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mSnapping = false;
                    mStartPage = offset / pageWidth;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && !mSnapping) {
                    // 快速滑动只翻一页
                    mRecyclerView.stopScroll();
                    // The direction since the drag began picks the page, so any movement forward,
                    // even a few pixels, gives the next page.
                    int moved = offset - mStartPage * pageWidth;
                    scrollToPage(mStartPage + (moved > 0 ? 1 : moved < 0 ? -1 : 0));
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSnapping = false;
                    // Snaps to the nearest page; for example, offset 650 with width 600 rounds to
                    // page 1. Once aligned, a new page is reported only once.
                    if (offset % pageWidth != 0) {
                        // 停在两页之间时滚到最近的一页
                        scrollToPage(Math.round((float) offset / pageWidth));
                    } else if (offset / pageWidth != mCurrentPage) {
                        mCurrentPage = offset / pageWidth;
                        if (mOnPageChangeListener != null) {
                            mOnPageChangeListener.onPageChange(mCurrentPage);
                        }
                    }
                }
            }
        });
    }

    private int getPageWidth() {
        return mRecyclerView.computeHorizontalScrollExtent();
    }

    private void scrollToPage(int page) {
        int pageWidth = getPageWidth();
        // The last page index is range / width - 1, for example 1800 / 600 - 1 = 2, and the target
        // is clamped to 0..2.
        int maxPage = Math.max(0, mRecyclerView.computeHorizontalScrollRange() / pageWidth - 1);
        page = Math.max(0, Math.min(page, maxPage));
        mSnapping = true;
        mRecyclerView.smoothScrollBy(page * pageWidth - mRecyclerView.computeHorizontalScrollOffset(), 0);
    }

    /**
     * 回到第一页
     */
    public void scroll2Top() {
        mRecyclerView.stopScroll();
        mRecyclerView.scrollToPosition(0);
        // The listener is not called here.
        mCurrentPage = 0;
    }
}
