/*
 * Shows a searchable list of training teaching materials for the train id carried in the host
 * activity's intent. initView wires up the list and swipe views of the pull-to-refresh layout and
 * opens a progress dialog. initOther then reads the id, fetches the list over HTTP and attaches
 * the refresh and search listeners. Each successful response replaces both mDataList, which holds
 * the full unfiltered list, and the adapter's data. Typing in the search box runs the adapter's
 * filter over mDataList and swaps only the adapter's data, so clearing the query brings back the
 * full list; tapping a row opens a detail screen for that row's bean.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.TrainTeachingDataDetailActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.TrainDataDownloadInfo;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;
import com.dalteria.zhongqing.bean.parsebean.TrainDataListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.manager.download.DownloadState;
import com.dalteria.zhongqing.manager.download.TrainDataDownloadManager;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 培训 - 教学资料Fragment
 */
public class TrainTeachingDataFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected by the companion view binder; initView reads it to reach the inner text field, so
     * binding has to have happened first.
     */
    @Bind(R.id.sv)
    SearchView mSv;
    private SwipeRefreshLayout mSrl;
    RecyclerView mRv;
    /**
     * Full list from the last successful response; the filter always searches this list, while the
     * adapter may hold only a filtered subset.
     */
    private List mDataList;
    private TeachingDataAdapter mContentAdapter;
    private SearchView.SearchAutoComplete mTvSearch;
    private Pull2RefreshLayout mP2Rl;
    /**
     * Set to -1 when the intent lacks the extra, and left at 0 when there is no intent.
     */
    private int mTrainId;
    private TrainDataDownloadManager mDownloadManager;
    private String mQueryText;

    @Override
    protected int setResource() {
        return R.layout.fragment_train_teaching_data;
    }

    @Override
    protected void initView() {
        super.initView();
        //获取下载管理器
        mDownloadManager = TrainDataDownloadManager.getInstance();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
        // Reaches the SearchView's internal text field through the support library's id, so its
        // text size can be set in pixels from the s14 dimension.
        mTvSearch = (SearchView.SearchAutoComplete) mSv.findViewById(R.id.search_src_text);
        mTvSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.s14));
        initRecyclerView();
        // Both network callbacks close this dialog, so it stays up until the first request either
        // finishes or fails.
        showProgressDialog("");
    }

    @Override
    protected void initOther() {
        super.initOther();
        initData();
        getTeachingDataFromNet();
        initListener();
    }


    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new TeachingDataAdapter(mDataList);
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setOnClickListener(this);
        // The adapter shows this view while its data is empty.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_data));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        // Adds a light grey divider of size 2 between rows.
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xFFF3F3F3);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);

    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
        mSv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering already happens
                // on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                bindQueryText(newText);
                return false;
            }
        });
    }

    private void bindQueryText(String newText) {
        // Lowercases the query so it can match titles that performFiltering also lowercases; null
        // or empty text becomes "", which makes the filter restore the full list. Filter runs the
        // matching off the UI thread and publishes the result on it.
        mContentAdapter.getFilter().filter(TextUtils.isEmpty(newText) ? "" : newText.toLowerCase());
    }

    private void initData() {
        // Guards against a missing intent; getIntExtra falls back to -1 when the TRAINID extra is
        // absent.
        if (getActivity().getIntent() != null) {
            mTrainId = getActivity().getIntent().getIntExtra(Constant.TRAINID, -1);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads from the adapter's current data rather than mDataList, so the position matches the
        // filtered rows on screen.
        if (mContentAdapter.getData() != null) {

            TrainDataListBean trainDataListBean = (TrainDataListBean) mContentAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The detail activity receives the whole bean under "data" and its title separately
            // under "title".
            bundle.putSerializable("data", trainDataListBean);
            bundle.putString("title", trainDataListBean.getTitle());
            startActivityWithData(TrainTeachingDataDetailActivity.class, bundle);
        }
    }

    private void getTeachingDataFromNet() {
        // Sends the id as a string query parameter, so 7 becomes "7", and -1 is sent when the
        // intent carried no id.
        OkHttpUtils
                .get()//
                .url("http://203.0.113.10/app/api/train/trainDataList")//
                .addParams(Constant.TRAINID, mTrainId + "")//
                .tag(this)//
                .build()//
                .execute(new GenericsCallback<TrainDataListParseBean>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e) {
                        // Skips all view updates once the fragment has no activity, since the
                        // response can arrive after the user has left.
                        if (getActivity() != null) {
                            mSrl.setRefreshing(false);
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(TrainDataListParseBean response) {
                        if (getActivity() != null) {
                            // Stops the swipe spinner, whether this was the first load or a pull
                            // refresh.
                            mSrl.setRefreshing(false);

                            dismissProgressDialog();
                            // A string error code of "0" means success; any other code shows the
                            // server's message as a toast and leaves the list unchanged.
                            if ((response.getError_code()).equals("0")) {

                                // Stores the full list as the filter's source before showing it. A
                                // query typed earlier is not applied again, so the adapter shows
                                // every item.
                                mDataList = response.getData().getTrainDataList();
                                mContentAdapter.setNewData(response.getData().getTrainDataList());
                            } else {
                                showToast(response.getMsg());

                            }
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Fetches the whole list again; no progress dialog opens here, because the swipe spinner
        // already shows progress.
        getTeachingDataFromNet();
    }

    /**
     * 适配器
     */
    public class TeachingDataAdapter extends BaseQuickAdapter implements Filterable {

        /**
         * Each row is inflated from item_train_teaching_data, and the passed list becomes the
         * initial data.
         */
        public TeachingDataAdapter(List data) {
            super(R.layout.item_train_teaching_data, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            TrainDataListBean trainDataListBean = (TrainDataListBean) item;
            // Type 1 picks the PDF icon and type 2 the Word icon; any other type leaves resId at
            // -1.
            int resId = -1;
            if (trainDataListBean.getType() == 1) {
                resId = R.mipmap.img_train_pdf;
            } else if (trainDataListBean.getType() == 2) {
                resId = R.mipmap.img_train_word;
            }
            // The download marker shows only when the manager holds a record for this id in the
            // FINISHED state; no record, or any other state, hides it.
            Boolean isExit = false;
            TrainDataDownloadInfo datainfo = mDownloadManager.searchDownloadInfo(trainDataListBean.getId());
            if (datainfo != null) {
                if (datainfo.getState() == DownloadState.FINISHED) {
                    isExit = true;
                } else {
                    isExit = false;
                }
            }
            // Cuts the date to at most 10 characters, so a 19-character timestamp shows its first
            // 10 while a 6-character value stays whole because of Math.min; a size of 3 shows as
            // "3MB".
            baseViewHolder.setText(R.id.tv_title, trainDataListBean.getTitle())//
                    .setText(R.id.tv_date, trainDataListBean.getPub_date().substring(0, Math.min(10, trainDataListBean.getPub_date().length())))//
                    .setText(R.id.tv_size, trainDataListBean.getSize() + "MB")
                    .setText(R.id.tv_pub_name, "发表人：" + trainDataListBean.getPub_user_name())//
                    .setImageResource(R.id.iv_img, resId)//
                    .setVisible(R.id.iv_is_download, isExit);


        }


        /**
         * Created on the first getFilter call and reused for every later query.
         */
        private Filter filter;

        @Override
        public Filter getFilter() {
            if (filter != null) {
                return filter;
            }
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList listT = new ArrayList();
                    // An empty constraint hands back mDataList itself, which restores every item.
                    if (TextUtils.isEmpty(constraint)) {
                        listT = (ArrayList) mDataList;
                    } else {

                        for (Object itemArray : mDataList) {
                            TrainDataListBean item = (TrainDataListBean) itemArray;
                            // Both the title and the query are lowercased, so "Safety" matches
                            // "saf"; every title that contains the query is kept, in list order.
                            if (item.getTitle().toLowerCase().startsWith(constraint.toString()) ||//
                                    item.getTitle().toLowerCase().contains(constraint)) {
                                listT.add(itemArray);
                            }
                        }
                    }

                    FilterResults results = new FilterResults();
                    results.count = listT.size();
                    results.values = listT;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread and replaces the adapter's data with the matches,
                    // leaving mDataList untouched for the next query.
                    ArrayList listT = (ArrayList) results.values;
                    mContentAdapter.setNewData(listT);
                }
            };
            return filter;
        }


    }
}
