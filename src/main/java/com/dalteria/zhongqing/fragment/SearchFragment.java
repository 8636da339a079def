/*
 * Runs a course search screen that first shows saved search history and hot keywords, then swaps
 * the main list to course results once a keyword is searched. A keyword can come from the keyboard
 * search action, a hot-keyword tap or a history tap. Each of these saves it to history, resets the
 * page to 1 and calls getCoursesFromNet. The runtime type of mContentAdapter, SearchHistoryAdapter
 * or CourseAdapter, is shared state that decides how refresh, load-more, item clicks and history
 * updates behave. History lives in SharedPreferences as one comma-joined string and is re-read
 * into mHistoryList after every change.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.parsebean.BottomIndexParseBean;
import com.dalteria.zhongqing.bean.parsebean.HotSearchParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.constant.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class SearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener,
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    /**
     * Page to request next. It is reset to 1 for each new keyword or refresh and increased after
     * each response handled by the results branch, so once page 1 loads it is 2 and the next
     * load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    private RecyclerView mRv;
    private SwipeRefreshLayout mSrl;
    private BaseQuickAdapter mContentAdapter;
    private BaseQuickAdapter mHotSearchAdapter;
    private EditText mEtSearch;
    private ImageView mIvCleanEt;
    public static final String SEARCH_HISTORY = "search_history";
    /**
     * Keyword reused by refresh and load-more; onRlCleanEtClick sets it back to empty.
     */
    private String mCurrentKeyWords = "";
    /**
     * initHotSearchRecyclerView runs after initRecyclerView and overwrites this field with the
     * hot-search list's empty view; a CourseAdapter gets an empty view of its own.
     */
    private View mEmptyView;
    /**
     * Assigned by both initRecyclerView and initHotSearchRecyclerView, so after initOther it
     * refers to the list first given to the hot-search adapter; onRlCleanEtClick also passes it to
     * a new SearchHistoryAdapter before that adapter gets the history data.
     */
    private List mDataList;
    private Pull2RefreshLayout mP2Rl;
    /**
     * Newest-first keywords, rebuilt by initSearchHistoryData and read by history item clicks and
     * by SearchHistoryAdapter.getItemCount.
     */
    private List<String> mHistoryList;
    /**
     * These four fields are filled and cleared by the generated view binder, which is why they are
     * not private.
     */
    @Bind(R.id.ll_header_container)
    LinearLayout mLlHeader;
    @Bind(R.id.tv_clean_history)
    TextView mTvCleanHistory;
    @Bind(R.id.rv_hot_search)
    RecyclerView mRvHotSearch;
    @Bind(R.id.rl_history_search_container)
    RelativeLayout mRlHistoryContainer;

    @Override
    protected int setResource() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // The main list and its SwipeRefreshLayout come from the Pull2RefreshLayout rather than
        // from separate lookups, so initListener depends on this having run.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // This dialog is dismissed by the hot-keyword request's callback on both success and
        // error.
        showProgressDialog("");
        // The order matters: history and the history adapter must both exist before
        // initSearchHistoryRecyclerView fills the adapter at the end.
        initSearchHistoryData();
        initRecyclerView();
        initHotSearchRecyclerView();
        initListener();
        getHotSearchFromNet();
        initSearchHistoryRecyclerView();
    }

    public void initSearchLayout(LinearLayout mLlSearchContainer) {
        // mEtSearch is assigned only here, so this must be called before any hot-keyword tap,
        // keyboard search, clear or history tap touches it.
        mEtSearch = (EditText) mLlSearchContainer.findViewById(R.id.et_search);
    }

    private void initSearchHistoryRecyclerView() {
        // Show at most the 10 newest history entries
        Boolean isSub = false;
        if (mHistoryList != null && mHistoryList.size() > 10) {
            isSub = true;
        }
        // subList is a view of mHistoryList, so with 12 entries the list shows indexes 0 to 9.
        mContentAdapter.setNewData(isSub ? mHistoryList.subList(0, 10) : mHistoryList);
    }

    private void initHotSearchRecyclerView() {
        // Hot keywords are laid out in two vertical columns.
        StaggeredGridLayoutManager fullGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvHotSearch.setLayoutManager(fullGridLayoutManager);
        mDataList = new ArrayList();
        mHotSearchAdapter = new HotSearchAdapter(mDataList);
        mHotSearchAdapter.openLoadAnimation(1);
        mHotSearchAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hot-list items are plain keyword strings, so the tap behaves like typing the
                // keyword and searching.
                String searchTxt = (String) mHotSearchAdapter.getItem(position);
                mEtSearch.setText(searchTxt);
                saveSearchHistory(searchTxt);
                mCurrentKeyWords = searchTxt;
                mCurrentPage = 1;
                getCoursesFromNet(mCurrentPage, mCurrentKeyWords, false);
                dismissKeyboard();
            }
        });

        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mHotSearchAdapter.setEmptyView(mEmptyView);
        mHotSearchAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffeeeeee);
        mRvHotSearch.addItemDecoration(dividerLine);
        mRvHotSearch.setAdapter(mHotSearchAdapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new SearchHistoryAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        // Load-more is switched on here, but onLoadMoreRequested fetches nothing while this
        // history adapter is installed.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

        // The fragment serves as the click handler for whichever adapter is current and branches
        // on its type.
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mContentAdapter.setOnRecyclerViewItemChildClickListener(this);

        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffeeeeee);
        mRv.addItemDecoration(dividerLine);

        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    @OnClick(R.id.tv_clean_history)
    void onTvCleanHistoryClick(View v) {
        showDialog("确定要清除历史记录？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After the key is removed, re-reading gives an empty list. That list is pushed
                // only while history is showing, and it makes getItemCount hide the history
                // container.
                clearSearchHistory();
                initSearchHistoryData();
                if (mContentAdapter instanceof SearchHistoryAdapter) {
                    mContentAdapter.setNewData(mHistoryList);
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
    }

    public void initSearchHistoryData() {
        // History is stored as a comma-separated string, oldest first
        SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
        String historyStr = sp.getString(SEARCH_HISTORY, "");
        mHistoryList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyStr)) {
            // Stored "a,b,c," splits into [a, b, c] because String.split drops trailing empty
            // strings, and reversing gives [c, b, a], newest first.
            String[] hisArrays = historyStr.split(",");
            LogUtil.d("999999", hisArrays.length + "");
            if (hisArrays.length != 0) {
                // Arrays.asList returns a fixed-size list backed by the array; later history
                // changes build a new mHistoryList instead of editing this one.
                mHistoryList = Arrays.asList(hisArrays);
                Collections.reverse(mHistoryList);
            }
        }
    }

    private void getHotSearchFromNet() {
        // The request is tagged with this fragment so onDestroyView can cancel it.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/course/getHotKeys")
                .tag(this)
                .build()
                .execute(new GenericsCallback<HotSearchParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A callback can arrive after the fragment has detached; the activity
                        // check skips UI work then.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(HotSearchParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            if (getActivity() != null) {
                                // The hot-keyword strings from the response replace the hot list's
                                // data.
                                mHotSearchAdapter.setNewData(response.getData().getHotlist());
                            }
                        }
                    }
                });
    }

    /**
     * Posts keyword, page number and page size. With isLoaderMore false, page 1 starts a new
     * result set (new search or refresh); with true, the page is appended to current results.
     */
    private void getCoursesFromNet(final int pageNum, String keyWords, final Boolean isLoaderMore) {
        // Only a first page shows the blocking dialog; a later page relies on the adapter's own
        // loading view.
        if (pageNum == 1) {
            showProgressDialog("");
        }
        OkHttpUtils.post()
                .url("http://203.0.113.10/app/api/course/searchCourse")
                .addParams("keyWord", keyWords)
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // Only a load-more call tells the adapter its page failed so the
                            // loading footer stops; the refresh spinner is stopped in either case.
                            if (isLoaderMore) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            mSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(BottomIndexParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // An empty first page shows a toast and clears any earlier course
                            // results. An empty load-more page falls through to the no-more-data
                            // branch below.
                            if ((response.getData() == null
                                    || response.getData().getCourseBaseList() == null
                                    || response.getData().getCourseBaseList().size() == 0) && !isLoaderMore) {
                                showToast("未找到相关内容！");
                                mSrl.setRefreshing(false);
                                if (mContentAdapter instanceof CourseAdapter) {
                                    mContentAdapter.removeAllFooterView();
                                    mContentAdapter.setNewData(new ArrayList());
                                }
                            } else {
                                // Results hide the history and hot-keyword header;
                                // onRlCleanEtClick shows it again.
                                mLlHeader.setVisibility(View.GONE);
                                if (pageNum == 1) {
                                    // An existing CourseAdapter just gets the new first page.
                                    // Otherwise the history adapter is replaced by a CourseAdapter
                                    // that receives the same listeners, load-more, animation and
                                    // empty and loading views that initRecyclerView gave the
                                    // history adapter.
                                    if (mContentAdapter instanceof CourseAdapter) {
                                        mContentAdapter.removeAllFooterView();
                                        mContentAdapter.setNewData(response.getData().getCourseBaseList());
                                    } else {
                                        mContentAdapter = new CourseAdapter(response.getData().getCourseBaseList());
                                        mRv.setAdapter(mContentAdapter);
                                        mContentAdapter.setOnRecyclerViewItemClickListener(SearchFragment.this);
                                        mContentAdapter.setOnRecyclerViewItemChildClickListener(SearchFragment.this);
                                        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
                                        mContentAdapter.openLoadAnimation(1);

                                        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv));
                                        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));

                                        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
                                        mContentAdapter.setOnLoadMoreListener(SearchFragment.this);
                                    }
                                } else {
                                    // A later page is applied only while a CourseAdapter is
                                    // installed; if history is showing again when the response
                                    // arrives, the page is not shown.
                                    if (mContentAdapter instanceof CourseAdapter) {
                                        if (response.getData() != null && response.getData().getCourseBaseList() != null && response.getData().getCourseBaseList().size() != 0) {
                                            mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCourseBaseList(), true);
                                        } else {
                                            // false marks the end of the data. The footer stays
                                            // until a refresh or a new first page removes all footers.
                                            mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                            mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                        }
                                    }
                                }
                                // Reached for every response in this branch, including an empty
                                // load-more page, so if page 3 comes back empty mCurrentPage still
                                // becomes 4.
                                mCurrentPage++;
                                mSrl.setRefreshing(false);

                            }
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1; while history is showing there is nothing to
        // reload, so only the spinner is stopped.
        mCurrentPage = 1;
        if (mContentAdapter instanceof SearchHistoryAdapter) {
            mSrl.setRefreshing(false);
        } else {
            // Footers are removed first so a no-more-data footer from the last result set does not
            // stay above the new first page.
            mContentAdapter.removeAllFooterView();
            getCoursesFromNet(mCurrentPage, mCurrentKeyWords, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more only fetches course pages; with history showing the request is ignored.
        if (!(mContentAdapter instanceof SearchHistoryAdapter)) {
            getCoursesFromNet(mCurrentPage, mCurrentKeyWords, true);
        }
    }

    public void onKeyBoardSearchClick() {
        LogUtil.i("点击了搜索按钮.." + mEtSearch.getText().toString().trim());
        // The text is trimmed, so input of only spaces counts as empty and triggers nothing but
        // the toast.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            showToast("请输入内容");
        } else {
            saveSearchHistory(mEtSearch.getText().toString().trim());
            mCurrentKeyWords = mEtSearch.getText().toString().trim();
            mCurrentPage = 1;
            getCoursesFromNet(1, mCurrentKeyWords, false);
            dismissKeyboard();
        }
    }

    public void onRlCleanEtClick() {
        LogUtil.i("onRlCleanEtClick  999");
        mCurrentKeyWords = "";
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            mEtSearch.setText("");
        }
        // Leaving course results builds a fresh history adapter with the fragment as its click
        // handler, then initSearchHistoryRecyclerView replaces its data with up to ten history
        // entries.
        if (!(mContentAdapter instanceof SearchHistoryAdapter)) {
            mContentAdapter = new SearchHistoryAdapter(mDataList);
            mContentAdapter.setOnRecyclerViewItemClickListener(this);
            mContentAdapter.setOnRecyclerViewItemChildClickListener(this);
            mRv.setAdapter(mContentAdapter);
            initSearchHistoryRecyclerView();
        }
        mLlHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        LogUtil.e("@@@@@@@@@@", position + "   " + mContentAdapter.getData().get(position));
        if (mContentAdapter instanceof SearchHistoryAdapter) {
            LogUtil.e("@@@@@@@@@@", position + "   " + mHistoryList.get(position));
            // position indexes mHistoryList directly, which matches the rows because the adapter
            // shows mHistoryList or its first ten entries in the same order.
            mCurrentKeyWords = mHistoryList.get(position);
            mCurrentPage = 1;
            mEtSearch.setText(mCurrentKeyWords);
            saveSearchHistory(mCurrentKeyWords);
            getCoursesFromNet(mCurrentPage, mCurrentKeyWords, false);
            dismissKeyboard();
        } else {
            // In results mode each item is a course bean, and the tap opens its detail screen.
            CourseBaseListBean courseBaseListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
            startCourseDetailActivity(courseBaseListBean);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the per-row delete control is handled; other child clicks are ignored.
        switch (view.getId()) {
            case R.id.rl_clean_single_history:
                // The item at position is the history keyword shown on that row.
                deleteSearchHistory((String) mContentAdapter.getItem(position));
                break;
            default:
                break;
        }
    }

    public class HotSearchAdapter extends BaseQuickAdapter {
        public HotSearchAdapter(List data) {
            super(R.layout.item_hot_search, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            baseViewHolder.setText(R.id.tv, (String) o);
        }
    }

    public class SearchHistoryAdapter extends BaseQuickAdapter {
        public SearchHistoryAdapter(List data) {
            super(R.layout.item_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Registering the delete control as a child view routes its taps to onItemChildClick
            // with the row position.
            baseViewHolder.setText(R.id.tv, (String) o)
                    .setOnClickListener(R.id.rl_clean_single_history, new BaseQuickAdapter.OnItemChildClickListener());
        }

        @Override
        public int getItemCount() {
            // This runs each time the RecyclerView asks for the count, so the history container
            // tracks whether mHistoryList is empty, not this adapter's own data.
            if (mHistoryList.size() == 0) {
                mRlHistoryContainer.setVisibility(View.GONE);
            } else {
                mRlHistoryContainer.setVisibility(View.VISIBLE);
            }
            return super.getItemCount();
        }
    }


    public class CourseAdapter extends BaseQuickAdapter {
        public CourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;
            // The star value times ten is truncated to an int progress; for example 4.5 becomes 45
            // and 3.96 becomes 39.
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));
            ((SlantedTextView) baseViewHolder.getView(R.id.stv_tag)).setText(Utils.getCourseTypeStr(courseBean.getCourse().getDomain()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }


    private void saveSearchHistory(String text) {
        if (!TextUtils.isEmpty(text)) {
            SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
            String longhistory = sp.getString(SEARCH_HISTORY, "");
            String[] tmpHistory = longhistory.split(",");
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));

            Collections.reverse(history);
            // An existing entry is moved to the end (newest position)
            if (history.contains(text)) {
                // For stored "a,b,c," and text "b": ",a,b,c," becomes ",a,c,", substring(1) gives
                // "a,c,", and appending gives "a,c,b,", making "b" newest.
                longhistory = ("," + longhistory).replace("," + text + ",", ",").substring(1);
                longhistory += text + ",";
            } else {
                longhistory += text + ",";
            }
            // commit writes the preference before returning, and initSearchHistoryData then
            // rebuilds mHistoryList from the new string.
            sp.edit().putString(SEARCH_HISTORY, longhistory).commit();
            initSearchHistoryData();
            if (mContentAdapter instanceof SearchHistoryAdapter) {
                // The same ten-entry limit as initSearchHistoryRecyclerView applies, and the list
                // is shown only while history is on screen.
                if (mHistoryList != null && mHistoryList.size() <= 10) {
                    mContentAdapter.setNewData(mHistoryList);
                } else {
                    mContentAdapter.setNewData(mHistoryList.subList(0, 10));
                }
            }
        }
    }

    private void deleteSearchHistory(String content) {
        if (!TextUtils.isEmpty(content)) {
            SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
            String longhistory = sp.getString(SEARCH_HISTORY, "");
            String s;
            // "a,b,c," minus "b" gives "a,c,". A string with no trailing comma, such as "a,b",
            // minus "b" takes the endsWith branch and gives "a". A lone "b" becomes "", and a
            // string without the keyword is stored unchanged.
            if (("," + longhistory).contains("," + content + ",")) {
                s = ("," + longhistory).replace("," + content + ",", ",").substring(1);
            } else if (longhistory.endsWith("," + content)) {
                s = longhistory.substring(0, longhistory.length() - content.length() - 1);
            } else {
                s = longhistory.equals(content) ? "" : longhistory;
            }
            sp.edit().putString(SEARCH_HISTORY, s).commit();
            initSearchHistoryData();
            if (mContentAdapter instanceof SearchHistoryAdapter) {
                if (mHistoryList != null && mHistoryList.size() <= 10) {
                    mContentAdapter.setNewData(mHistoryList);
                } else {
                    mContentAdapter.setNewData(mHistoryList.subList(0, 10));
                }
            }
        }
    }

    private void clearSearchHistory() {
        SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
        // Removing the key makes the next read return the "" default, which initSearchHistoryData
        // turns into an empty list.
        sp.edit().remove(SEARCH_HISTORY).commit();
    }

    @Override
    public void onDestroyView() {
        // Cancels every pending request tagged with this fragment before its views are torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
