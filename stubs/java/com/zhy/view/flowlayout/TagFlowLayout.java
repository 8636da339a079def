// Stand-in for zhy flowlayout 1.0.x (com.zhy.view.flowlayout.TagFlowLayout).
// Written from the app's calls only; it is not the library's code.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of the tag views a TagAdapter gives. One tag is selected at a time: a click first goes
 * to the OnTagClickListener; unless that returns true (click consumed), it then selects the clicked
 * tag. A selected tag view is in the selected state (View.setSelected), so a state_selected drawable
 * or colour list shows it.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setTagFlowLayout(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this)) {
                        return;
                    }
                    mTagAdapter.setSelectedList(position);
                }
            });
            addView(tagView);
        }
        showSelection();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mTagAdapter.getSelectedPositions().contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
