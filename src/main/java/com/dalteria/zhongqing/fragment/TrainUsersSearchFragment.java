/*
 * Shows a searchable list of either teacher or student records in a RecyclerView, filters it by a
 * typed query, and opens a detail screen when a row is tapped. The host passes the full list
 * through bindDatas and queries through bindQueryText. Either may arrive before onCreateView; the
 * values are then kept and applied once the views exist. The mode field picks the row layout, the
 * cast used on each item, the match rule and the extras sent on click: 0 means TrainTeachersBean
 * rows and 1 means StudentBean rows. SearchAdapter holds its own copy of the list, which its
 * Filter replaces with the matches, also showing or hiding the no-result label.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.TrainUserInfoActivity;
import com.dalteria.zhongqing.bean.model.StudentBean;
import com.dalteria.zhongqing.bean.model.TrainTeachersBean;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class TrainUsersSearchFragment extends Fragment {
    RecyclerView mRecyclerView;
    TextView mTvNoResult;
    /**
     * Full, unfiltered list from the host. Each filter pass scans this list, so a new query never
     * narrows an earlier result.
     */
    private List<Object> mDatas;
    private SearchAdapter mAdapter;
    /**
     * Lowercased query received while no adapter existed; bindDatas replays it after building one.
     */
    private String mQueryText;
    /**
     * Starts at -1, which matches neither mode. Rows then use the student layout but stay unbound,
     * and the filter and click handler skip every item.
     */
    private int mType = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_search, container, false);
        mTvNoResult = (TextView) view.findViewById(R.id.tv_no_result);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        DividerLine dividerLine = new DividerLine(1, Boolean.FALSE);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mRecyclerView.addItemDecoration(dividerLine);
        // bindDatas may have run before the view existed and only stored the list, so it is
        // replayed here.
        if (mDatas != null) {
            bindDatas(mDatas);
        }
        return view;
    }

    public void bindDatas(List<Object> data) {
        mDatas = data;
        // Before onCreateView the views are null, so the list is only stored.
        if (mRecyclerView == null || mTvNoResult == null)
            return;
        // A fresh adapter copies the current mDatas, so each call shows the full new list until a
        // query is applied.
        mAdapter = new SearchAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        if (mQueryText != null) {
            mAdapter.getFilter().filter(mQueryText);
        }
    }

    public void bindQueryText(String query) {
        // No adapter yet, so keep the query for bindDatas to apply.
        if (mAdapter == null) {
            mQueryText = query.toLowerCase();
        } else {
            // Once an adapter exists an empty query is ignored, so clearing the text leaves the
            // last filtered rows showing.
            if (!TextUtils.isEmpty(query)) {
                mAdapter.getFilter().filter(query.toLowerCase());
            }
        }
    }

    public int getmType() {
        return mType;
    }

    /**
     * The adapter reads this on every create, bind, click and filter, so set it before bindDatas
     * builds an adapter.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     *  教/学员搜索数据适配器
     */
    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {
        private List<Object> mItemDatas;
        /**
         * Only the most recently created holder; onBindViewHolder uses its own parameter instead.
         */
        private SearchAdapter.VH holder;

        public SearchAdapter() {
            mItemDatas = new ArrayList<>();
            mItemDatas.clear();
            // Copied rather than shared, so publishResults can clear and refill this list without
            // losing the source list.
            mItemDatas.addAll(mDatas);
        }

        @Override
        public SearchAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mType == 0) {
                holder = new SearchAdapter.VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_teacher, parent, false));
            } else {
                holder = new SearchAdapter.VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_student, parent, false));
            }
            // Each listener must use the holder it was created for, not the last created one
            final SearchAdapter.VH viewHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it indexes the current filtered list,
                    // not the list present when the row was created.
                    int position = viewHolder.getAdapterPosition();
                    if (mType == 0) {
                        TrainTeachersBean itemData = (TrainTeachersBean) mItemDatas.get(position);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the mode under "type" and the row bean under
                        // "data".
                        bundle.putInt("type", mType);
                        bundle.putSerializable("data", itemData);
                        Intent intent = new Intent(getActivity(), TrainUserInfoActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        if (mType == 1) {
                            StudentBean itemData = (StudentBean) mItemDatas.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", mType);
                            bundle.putSerializable("data", itemData);
                            Intent intent = new Intent(getActivity(), TrainUserInfoActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return mItemDatas.size();
        }

        @Override
        public void onBindViewHolder(TrainUsersSearchFragment.SearchAdapter.VH holder, int position) {
            String path = null;
            if (mType == 0) {
                TrainTeachersBean itemData = (TrainTeachersBean) mItemDatas.get(position);
                holder.mTvName.setText(itemData.getName());
                holder.mTvPosition.setText(itemData.getPost());
                holder.mTvIntroduce.setText("简介: " + itemData.getIntroduction());
                // The placeholder shows the first character of the name, or the fixed text when
                // the name is empty; for example, a name of "Wang" gives "W".
                TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(),
                        TextUtils.isEmpty(itemData.getName()) ? "暂无" : itemData.getName().substring(0, 1), R.dimen.x128, R.dimen.y128, R.dimen.x35);
                // path is never assigned, so a null photo URL passes null to the loader along with
                // the placeholder.
                ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), itemData.getPhoto() != null ? itemData.getPhoto() : path, mDefaultTxtDraw, mDefaultTxtDraw, holder.mIvHead);
            } else {
                if (mType == 1) {
                    StudentBean itemData = (StudentBean) mItemDatas.get(position);
                    holder.mTvName.setText(itemData.getName());
                    holder.mTvPosition.setText(itemData.getPost());
                    // Student rows use a smaller placeholder size and set no introduction text.
                    TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(),
                            TextUtils.isEmpty(itemData.getName()) ? "暂无" : itemData.getName().substring(0, 1), R.dimen.x88, R.dimen.y88, R.dimen.x35);
                    ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), itemData.getLittle_img() != null ? itemData.getLittle_img() : path, mDefaultTxtDraw, mDefaultTxtDraw, holder.mIvHead);
                }
            }
        }

        private Filter filter;

        @Override
        public Filter getFilter() {
            // One Filter is kept, so a newer query replaces a pending one. Filter runs
            // performFiltering off the main thread and publishResults on it.
            if (filter != null) {
                return filter;
            }
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<Object> resultsData = new ArrayList<>();
                    for (Object data : mDatas) {
                        if (mType == 0) {
                            TrainTeachersBean itemN = (TrainTeachersBean) data;
                            // A row matches when its pinyin begins with the query or its name
                            // contains it. bindQueryText lowercases the query, so "zh" matches a
                            // pinyin of "zhangsan" by prefix, while the name test compares the
                            // lowercased query as it is.
                            if (itemN.getPinyin().startsWith(constraint.toString()) || (itemN.getName().contains(constraint))) {
                                resultsData.add(data);
                            }
                        } else {
                            if (mType == 1) {
                                StudentBean itemN = (StudentBean) data;
                                if (itemN.getPinyin().startsWith(constraint.toString()) || (itemN.getName().contains(constraint))) {
                                    resultsData.add(data);
                                }
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    // publishResults uses count to decide whether the no-result label shows.
                    results.count = resultsData.size();
                    results.values = resultsData;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    List<Object> resultsData = (List<Object>) results.values;
                    mItemDatas.clear();
                    mItemDatas.addAll(resultsData);
                    // With zero matches the no-result label shows. INVISIBLE hides it while
                    // keeping its layout space.
                    if (results.count == 0) {
                        mTvNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoResult.setVisibility(View.INVISIBLE);
                    }
                    // The whole list is replaced, so a full refresh is signalled rather than
                    // per-item changes.
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        /**
         * Holds the views of one row; tv_introduce is filled only in teacher mode.
         */
        class VH extends RecyclerView.ViewHolder {
            TextView mTvName;
            TextView mTvPosition;
            TextView mTvIntroduce;
            ImageView mIvHead;
            public VH(View itemView) {
                super(itemView);
                mTvName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvPosition = (TextView) itemView.findViewById(R.id.tv_position);
                mTvIntroduce = (TextView) itemView.findViewById(R.id.tv_introduce);
                mIvHead = (ImageView) itemView.findViewById(R.id.iv_head);
            }
        }
    }
}
