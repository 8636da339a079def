/*
 * Pages a ViewPager forward on a timer. startAutoScroll posts a runnable to a main-thread Handler;
 * each run moves one page on with animation, wraps to page 0 after the last page, and then reposts
 * itself after mInterval. stopAutoScroll removes the pending post. dispatchTouchEvent ties both to
 * the finger: a press during auto-scroll stops it and records why, and the release or cancel that
 * follows restarts it.
 */
package com.dalteria.zhongqing.widget.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager: startAutoScroll 后每隔 interval 毫秒翻到下一页(到最后一页后回到第一页),
 * 手指按下时暂停, 抬起后继续.
 */
public class AutoScrollViewPager extends ViewPager {
    private long mInterval = 1500;
    private boolean mIsAutoScroll;
    private boolean mStoppedByTouch;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or only one page nothing moves, but the runnable still reposts, so
            // paging begins once more pages appear.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            // mInterval is read at each repost, so setInterval takes effect from the next page on.
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        mIsAutoScroll = true;
        // Removing the pending post first keeps repeated start calls from running two loops at
        // once.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, mInterval);
    }

    public void stopAutoScroll() {
        mIsAutoScroll = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only a touch that stopped the scrolling sets mStoppedByTouch. A touch made after the
        // caller stopped scrolling therefore leaves it stopped.
        if (action == MotionEvent.ACTION_DOWN && mIsAutoScroll) {
            mStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStoppedByTouch) {
            mStoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }
}
