// Stand-in for indexablerecyclerview 1.0.x (me.yokeyword.indexablerv.IndexableLayout).
// Written from the app's calls only; it is not the library's code.
// Simplification: the rows are grouped by the first letter of their pinyin (see IndexableAdapter),
// and there is no side letter bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A view holding a RecyclerView that lists an IndexableAdapter's items under A-Z (and "#") titles. */
public class IndexableLayout extends FrameLayout {

    private final RecyclerView mRecyclerView;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(final IndexableAdapter adapter) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == IndexableAdapter.TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                        : adapter.onCreateContentViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                adapter.bindRow(holder, position);
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getRowType(position);
            }

            @Override
            public int getItemCount() {
                return adapter.getRowCount();
            }
        };
        adapter.setRecyclerAdapter(recyclerAdapter);
        mRecyclerView.setAdapter(recyclerAdapter);
    }
}
