/*
 * Vertical layout of a description text with a clickable toggle below it that limits the
 * description to three lines or shows all of it. setDesc lays the text out with no line limit and
 * posts a check of its real line count. applyState then either hides the toggle when the text
 * fits, or sets the line limit and the toggle label from mFlag. Clicks flip mFlag and reapply;
 * setFlag only stores the flag, so it takes effect at the next applyState.
 */
package com.dalteria.zhongqing.activity.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;

/**
 * 可展开/收起的文本: 超过 MAX_LINES 行时只显示前几行, 下方的 "全文/收起" 切换显示全部内容.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_LINES = 3;
    private TextView mTvDesc;
    private TextView mTvOp;
    /**
     * 是否展开
     */
    private boolean mFlag;
    /**
     * 文本是否超过 MAX_LINES 行
     */
    private boolean mNeedCollapse;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvDesc = new TextView(context);
        mTvOp = new TextView(context);
        mTvOp.setTextColor(getResources().getColor(R.color.base_color_blue));
        mTvOp.setGravity(Gravity.END);
        // Hidden until the posted line check finds more than MAX_LINES lines.
        mTvOp.setVisibility(GONE);
        mTvOp.setOnClickListener(this);
        addView(mTvDesc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTvOp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * mFlag is not reset here, so a view given new text keeps its earlier expanded or collapsed
     * choice.
     */
    public void setDesc(CharSequence desc, TextView.BufferType type) {
        // 先按全部行数排版, 排版完成后才知道是否需要收起
        mTvDesc.setMaxLines(Integer.MAX_VALUE);
        mTvDesc.setText(desc, type);
        mTvOp.setVisibility(GONE);
        mTvDesc.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, when getLineCount is real. For example, 5 lines gives true,
                // so the toggle shows 全文 and the text is cut to three lines; 3 lines gives false
                // and the toggle is hidden.
                mNeedCollapse = mTvDesc.getLineCount() > MAX_LINES;
                applyState();
            }
        });
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    private void applyState() {
        if (!mNeedCollapse) {
            mTvOp.setVisibility(GONE);
            return;
        }
        mTvOp.setVisibility(VISIBLE);
        mTvDesc.setMaxLines(mFlag ? Integer.MAX_VALUE : MAX_LINES);
        mTvOp.setText(mFlag ? "收起" : "全文");
    }

    @Override
    public void onClick(View v) {
        mFlag = !mFlag;
        applyState();
    }
}
