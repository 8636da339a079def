/*
 * Shows a paged list of courses of one type, with pull-to-refresh and load-more. initView takes
 * the swipe layout and RecyclerView from a Pull2RefreshLayout. initOther sets up the adapter with
 * empty, loading and load-more support, registers the refresh listener and requests page 1.
 * getCoursesFromNet fetches one page: page 1 replaces the list, later pages are appended, and an
 * empty later page ends load-more and shows a no-more footer. mCurrentPage is shared by these
 * paths: refresh resets it to 1, every successful response increments it, and load-more requests
 * its current value.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.parsebean.BottomIndexParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.constant.Configuration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IndexBottomCourseFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener {


    /**
     * The next page to request. For example, after page 1 succeeds it is 2, a load-more asks for
     * page 2, and a success there makes it 3.
     */
    private int mCurrentPage = 1;
    private List mDataList;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private View mEmptyView;
    private IndexBottomCourseAdapter mContentAdapter;
    /**
     * Sent as the "type" request parameter; setmType must be called before initOther to affect the
     * first request.
     */
    private int mType = 0;
    private Pull2RefreshLayout mP2Rl;

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        initRecyclerView();
        initListener();
        // The first load asks for page 1 directly, also when the tab's view is made again;
        // mCurrentPage becomes 2 once that request succeeds.
        mCurrentPage = 1;
        getCoursesFromNet(1, mType);
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);

        // The adapter is built on this same list instance.
        mDataList = new ArrayList();
        mContentAdapter = new IndexBottomCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        mRv.setOnClickListener(this);
        mEmptyView = ViewUtils.getEmptyView(inflater, mRv);
        mContentAdapter.setEmptyView(mEmptyView);
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        // The same page size is sent as pageSize in each request, so the adapter's page size
        // matches what the server is asked for.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        DividerLine divider = new DividerLine(1, false);
        divider.setSize(2);
        // Opaque light grey divider.
        divider.setColor(0xFFF3F3F3);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(divider);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);


    }


    /**
     * 初始化事件响应
     */
    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }


    /**
     * 去服务器端获取数据
     *
     * @param pageNum
     * @param type
     */
    private void getCoursesFromNet(final int pageNum, final int type) {

        // A GET with type, pageNumber and pageSize, tagged with this fragment so its requests can
        // be found by that tag. The response is parsed into BottomIndexParseBean.
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/index/bottomIndex")
                .addParams("type", type + "")
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request stops the refresh spinner and ends a load-more.
                        // mCurrentPage is unchanged.
                        if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        // On a failed page 1 the list keeps its previous contents.
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(BottomIndexParseBean response) {
                        // Success is signalled by the string "0"; any other code counts as
                        // failure.
                        if (response.getError_code().equals("0")) {
                            if (pageNum == 1) {
                                mContentAdapter.setNewData(response.getData().getCourseBaseList());
                            } else {
                                // A null or empty later page closes load-more and adds a no-more
                                // footer; onRefresh removes that footer again.
                                if (response.getData().getCourseBaseList() != null && response.getData().getCourseBaseList().size() != 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCourseBaseList(), true);
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                }


                            }
                            // Incremented on every success, including an empty page. For example,
                            // an empty page 3 still moves mCurrentPage to 4.
                            mCurrentPage++;
                        } else if (pageNum > 1) {
                            mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        mSrl.setRefreshing(false);
                    }
                });


    }

    /**
     * 下拉刷新的时候
     */
    @Override
    public void onRefresh() {
        // Restarts from page 1; mCurrentPage becomes 2 once that request succeeds.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage, mType);

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Requests mCurrentPage, which the last successful response has already advanced.
        getCoursesFromNet(mCurrentPage, mType);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items are stored untyped, so each item is cast to the bean that convert also expects.
        CourseBaseListBean courseBaseListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
        startCourseDetailActivity(courseBaseListBean);
    }


    public int getmType() {
        return mType;
    }

    /**
     * Changes only later requests; it does not reload the list.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * An inner, non-static class, so convert can reach the fragment's activity for image loading.
     */
    public class IndexBottomCourseAdapter extends BaseQuickAdapter {


        public IndexBottomCourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;

            // A blank or null teacher name shows "暂无". The rating is star_num times 10, truncated
            // to int; for example, 4.56 gives 45.
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));
            SlantedTextView slantedTextView = (SlantedTextView) baseViewHolder.getView(R.id.stv_tag);
            // Utils maps the course domain to the label text shown on the slanted tag.
            slantedTextView.setText(Utils.getCourseTypeStr(courseBean.getCourse().getDomain()));//类型
            // R.mipmap.img_none is used both while the image loads and when loading fails.
            ImageLoaderUtil.getInstance().loadImage(IndexBottomCourseFragment.this.getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));


        }
    }
}
