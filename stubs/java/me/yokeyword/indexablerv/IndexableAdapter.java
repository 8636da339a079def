// Stand-in for indexablerecyclerview 1.0.x (me.yokeyword.indexablerv.IndexableAdapter).
// Written from the app's calls only; it is not the library's code.
// An item's pinyin is its getFieldIndexBy() written in Latin letters (the platform's ICU Han-Latin
// transliteration, tone marks and spaces dropped, lower case); its index letter is the pinyin's first
// char in upper case when that is a letter A-Z, and "#" otherwise.
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the items by index letter (A-Z, then "#") and by pinyin, and gives IndexableLayout one
 * title row per letter followed by that letter's items. Subclasses make and bind the two row kinds.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    static final int TYPE_TITLE = 1;
    static final int TYPE_CONTENT = 2;
    private static final Transliterator PINYIN = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    // one entry per row: the title String of a title row, or the index in mDatas of a content row
    private final List<Object> mRows = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private RecyclerView.Adapter mRecyclerAdapter;
    private OnItemContentClickListener<T> mOnItemContentClickListener;
    private OnItemTitleClickListener mOnItemTitleClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Groups and shows datas, then reports the sorted items to callback. */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        List<Integer> order = new ArrayList<>();
        final List<String> pinyins = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            pinyins.add(PINYIN.transliterate(field(mDatas.get(i))).replace(" ", ""));
            mDatas.get(i).setFieldPinyinIndexBy(pinyins.get(i));
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String letterA = indexLetter(pinyins.get(a));
                String letterB = indexLetter(pinyins.get(b));
                if (!letterA.equals(letterB)) {
                    // "#" goes after Z
                    return "#".equals(letterA) ? 1 : "#".equals(letterB) ? -1 : letterA.compareTo(letterB);
                }
                return pinyins.get(a).compareTo(pinyins.get(b));
            }
        });
        mRows.clear();
        List<T> sorted = new ArrayList<>();
        String lastLetter = null;
        for (Integer index : order) {
            String letter = indexLetter(pinyins.get(index));
            if (!letter.equals(lastLetter)) {
                mRows.add(letter);
                lastLetter = letter;
            }
            mRows.add(index);
            sorted.add(mDatas.get(index));
        }
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onFinished(sorted);
        }
    }

    private static String field(IndexableEntity entity) {
        return entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
    }

    private static String indexLetter(String pinyin) {
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mOnItemContentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        mOnItemTitleClickListener = listener;
    }

    void setRecyclerAdapter(RecyclerView.Adapter recyclerAdapter) {
        mRecyclerAdapter = recyclerAdapter;
    }

    int getRowCount() {
        return mRows.size();
    }

    int getRowType(int row) {
        return mRows.get(row) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
    }

    void bindRow(final RecyclerView.ViewHolder holder, int row) {
        final Object value = mRows.get(row);
        if (value instanceof String) {
            onBindTitleViewHolder(holder, (String) value);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemTitleClickListener != null) {
                        mOnItemTitleClickListener.onItemClick(v, holder.getAdapterPosition(), (String) value);
                    }
                }
            });
        } else {
            final int originalPosition = (Integer) value;
            onBindContentViewHolder(holder, mDatas.get(originalPosition));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemContentClickListener != null) {
                        mOnItemContentClickListener.onItemClick(v, originalPosition, holder.getAdapterPosition(), mDatas.get(originalPosition));
                    }
                }
            });
        }
    }

    public interface IndexCallback<T> {
        void onFinished(List<T> datas);
    }

    public interface OnItemContentClickListener<T> {
        /** originalPosition: the item's index in the list given to setDatas; currentPosition: its row. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }
}
