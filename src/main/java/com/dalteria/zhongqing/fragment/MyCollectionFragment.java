/*
 * Shows the student's collected courses as a paged list loaded from a remote endpoint, and opens a
 * course's detail screen when a row is tapped. initOther sets up the list and pull-to-refresh,
 * then requests page 1. Refresh and load-more both call getCoursesFromNet with mCurrentPage, which
 * holds the next page to fetch and grows after each successful response. Callbacks return early
 * once the fragment has no activity, and requests tagged with the fragment are cancelled in
 * onDestroyView.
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
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCollectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private IndexBottomCourseAdapter mContentAdapter;
    private RecyclerView mRv;
    /**
     * Next page to request: reset to 1 by onRefresh and increased after each successful response,
     * empty pages included. After page 1 succeeds it is 2, so load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    private SwipeRefreshLayout mSrl;
    private List mDataList;
    private Pull2RefreshLayout mP2Rl;
    private View mEmptyView;

    /**
     * Sent as the "type" parameter of every request; setmType only affects the first load if it is
     * called before initOther.
     */
    private int mType = 3;    // 个人课程信息类型为收藏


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
        // The list must be built before this request, because its callbacks write to
        // mContentAdapter and mSrl.
        getCoursesFromNet(1, mType);

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new IndexBottomCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        // Turns on load-more with the same page size sent as pageSize, so reaching the end of the
        // list calls onLoadMoreRequested.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mRv.setOnClickListener(this);
        // Shown by the adapter whenever its data is empty.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_collection, R.string.none_collection));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, Boolean.valueOf(false));
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);

        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);

    }

    /**
     * 初始化各种点击事件
     */
    private void initListener() {

        mSrl.setOnRefreshListener(this);
    }

    /**
     * @param pageNum  分页
     * @param infoType 个人信息类型
     */
    private void getCoursesFromNet(final int pageNum, int infoType) {
        // Requests one page of the student's collection of type infoType and tags it with this
        // fragment so onDestroyView can cancel it.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/example/api/person/myCollection")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("type", "" + infoType)
                .addParams("pageNumber", "" + pageNum)
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Only a load-more call (page above 1) has an open load-more state to
                        // close; a failed refresh keeps the rows already shown.
                        if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        mSrl.setRefreshing(false);

                    }

                    @Override
                    public void onResponse(BottomIndexParseBean response) {
                        if (getActivity() == null) {
                            return;
                        }
                        // An error_code of "0" is success; otherwise the server message is shown
                        // as a toast.
                        if (response.getError_code().equals("0")) {

                            if (pageNum == 1) {
                                // Page 1 replaces all rows, discarding pages loaded earlier.
                                mContentAdapter.setNewData(response.getData().getCourseBaseList());
                            } else {
                                // A null or empty later page ends paging: load-more is closed and
                                // a no-more-data footer is added until the next refresh removes
                                // it.
                                if (response.getData().getCourseBaseList() == null || response.getData().getCourseBaseList().size() == 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                } else {
                                    // Appends the rows and keeps load-more open.
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCourseBaseList(), true);
                                }
                            }
                            mCurrentPage++;
                        } else {
                            showToast(response.getMsg());
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        // Stops the refresh spinner on both success and failure.
                        mSrl.setRefreshing(false);


                    }

                });
    }


    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Removes the no-more-data footer so paging can start over from page 1.
        mContentAdapter.removeAllFooterView();
        getCoursesFromNet(mCurrentPage, mType);
    }

    @Override
    public void onLoadMoreRequested() {
        getCoursesFromNet(mCurrentPage, mType);

    }

    public void onRightFirstClick() {

    }


    @Override
    public void onItemClick(View view, int position) {
        // Casts the row to CourseBaseListBean, the type convert also assumes, and passes it to
        // startCourseDetailActivity.
        CourseBaseListBean courseBaseListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
        startCourseDetailActivity(courseBaseListBean);
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }


    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    public class IndexBottomCourseAdapter extends BaseQuickAdapter {

        public IndexBottomCourseAdapter(List data) {

            // Binds every course row to item_course.
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;
            // The rating is star_num times ten, truncated to an int, so 4.5 gives 45 and 4.25
            // gives 42. The teacher falls back to "暂无" when the name is null or empty, since
            // TextUtils.isEmpty treats both the same way.
            baseViewHolder
                    .setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));


            SlantedTextView slantedTextView = (SlantedTextView) baseViewHolder.getView(R.id.stv_tag);
            // The corner tag text is the course domain mapped through Utils.getCourseTypeStr.
            slantedTextView.setText(Utils.getCourseTypeStr(courseBean.getCourse().getDomain()));

            // Loads the small course image, passing R.mipmap.img_none for both fallback image
            // arguments.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none
                    , R.mipmap.img_none, ((ImageView) baseViewHolder.getView(R.id.iv_course)));
        }
    }
}
