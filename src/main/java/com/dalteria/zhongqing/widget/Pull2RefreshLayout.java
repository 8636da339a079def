/*
 * Builds in code a RelativeLayout holding a SwipeRefreshLayout that fills it, which in turn holds
 * a RecyclerView that fills it. Callers set the adapter, layout manager and refresh listener
 * through the two getters.
 */
package com.dalteria.zhongqing.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 下拉刷新列表: RelativeLayout 中放一个包着 RecyclerView 的 SwipeRefreshLayout.
 */
public class Pull2RefreshLayout extends RelativeLayout {
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;

    public Pull2RefreshLayout(Context context) {
        this(context, null);
    }

    public Pull2RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSrl = new SwipeRefreshLayout(context);
        mRv = new RecyclerView(context);
        // The RecyclerView is the refresh layout's only child, because SwipeRefreshLayout uses
        // that child to decide whether it can still scroll up.
        mSrl.addView(mRv, new SwipeRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSrl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeRefreshLayout getmSrl() {
        return mSrl;
    }

    public RecyclerView getmRv() {
        return mRv;
    }
}
