/*
 * Shows a paged, pull-to-refresh list of courses. Each screen fetch goes to one of two list
 * endpoints, chosen by the intent's "type" extra. initOther wires the RecyclerView, the adapter
 * and the listeners, reads the type, then loads page 1. onRefresh and onLoadMoreRequested both go
 * through getCoursesFromNet, and every successful response lands in setDataAndNotify.
 * setDataAndNotify either replaces the adapter data or appends to it, and advances mCurrentPage.
 * The inner adapter binds each CourseBaseListBean to an item_course row. All requests are tagged
 * with this fragment so onDestroyView can cancel them.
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
import com.dalteria.zhongqing.bean.parsebean.BigDataListParseBean;
import com.dalteria.zhongqing.bean.parsebean.OpenClassParseBean;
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

/**
 * 公开课
 */
public class OpenClassFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener{

    /**
     * Wrapper layout that owns both the swipe-refresh view and the list; initView pulls mSrl and
     * mRv out of it.
     */
    private  Pull2RefreshLayout mP2Rl;
    private RecyclerView mRv;
    private SwipeRefreshLayout mSrl;

    private OpenClassCourseAdapter mContentAdapter;
    /**
     * Page to request next. It starts at 1, is advanced only by setDataAndNotify after a
     * successful response, and is reset to 1 by onRefresh.
     */
    private int mCurrentPage = 1;//当前页数
    /**
     * Raw list handed to the adapter as its initial backing data; the adapter replaces or appends
     * to it afterwards.
     */
    private List mDataList;
    private View mEmptyView;
    /**
     * 0 selects the open-class endpoint, and is also the value when the intent carries no "type"
     * extra. Any other value selects the big-data endpoint and is sent as its "type" parameter.
     */
    private int mType;//公开课的type=0，其余为大数据

    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = ((Pull2RefreshLayout) view.findViewById(R.id.p2rl));
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();

        // The dialog is dismissed in every success and error callback of getCoursesFromNet, as
        // long as the fragment is still attached.
        showProgressDialog("");
        initRecyclerView();
        initListener();
        // Must run before getCoursesFromNet, because mType decides which endpoint the first
        // request uses.
        initPreData();
        getCoursesFromNet(1);
    }

    private void initPreData() {
        // The extra is read only when present, so a missing extra leaves mType at its default 0.
        if(getActivity().getIntent().hasExtra("type")){
            mType = getActivity().getIntent().getIntExtra("type",-1);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyGridLayoutManager = new LinearLayoutManager(getActivity());
        fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyGridLayoutManager);
        mDataList = new ArrayList();
        mContentAdapter = new OpenClassCourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        // Enables the adapter's load-more paging with the configured page size;
        // onLoadMoreRequested is the hook it calls.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mRv.setOnClickListener(this);
        // Placeholder the adapter shows while its data list is empty.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv,R.mipmap.img_none_course,R.string.no_data));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater,mRv));
        DividerLine line = new DividerLine(1,false);
        line.setSize(2);
        line.setColor(0xfff3f3f3);
        mRv.addItemDecoration(line);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);

    }

    /**
     * Both branches differ only in the URL, the parsed response type, the list getter and the
     * extra "type" parameter. Their callbacks handle results the same way.
     */
    private void getCoursesFromNet(final int pageNum) {

        String url;
        if(mType==0){
            url = "http://203.0.113.1/edu/api/index/openClassList";
            GenericsCallback<OpenClassParseBean> genericsCallback = new GenericsCallback<OpenClassParseBean>(new
                JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e) {
                    // Skips all UI work if the fragment has been detached while the request was in
                    // flight.
                    if (getActivity() != null) {
                        dismissProgressDialog();
                        // Only a load-more request (page above 1) has a pending load-more state to
                        // close; a failed page 1 just stops the refresh spinner.
                        if (pageNum != 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        mSrl.setRefreshing(false);
                    }
                }
                @Override
                public void onResponse(OpenClassParseBean response) {
                    if (getActivity() != null) {
                        dismissProgressDialog();
                        // Error code "0" is success. Any other code shows the server message and
                        // leaves mCurrentPage unchanged, so the next attempt asks for the same
                        // page again.
                        if(response.getError_code().equals("0")){
                            setDataAndNotify(response.getData().getOpenClassList(),pageNum);
                        }else{
                            showToast(response.getMsg());
                            if (pageNum != 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        mSrl.setRefreshing(false);
                    }
                }
            };
            OkHttpUtils.get()
                    .url(url)
                    .addParams("pageNumber", pageNum+"")
                    .addParams("pageSize",Configuration.DEFAULT_PAGE_SIZE+"")//这里的pageSize代表返回条目数
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        }else{
            url = "http://203.0.113.1/edu/api/index/bigDataCourseList";
            GenericsCallback<BigDataListParseBean> genericsCallback = new GenericsCallback<BigDataListParseBean>(new
                JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e) {
                    if (getActivity() != null) {
                        dismissProgressDialog();
                        if (pageNum != 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        mSrl.setRefreshing(false);
                    }
                }
                @Override
                public void onResponse(BigDataListParseBean response) {
                    if (getActivity() != null) {
                        dismissProgressDialog();
                        if(response.getError_code().equals("0")){
                            setDataAndNotify(response.getData().getCourseList(),pageNum);
                        }else{
                            showToast(response.getMsg());
                            if (pageNum != 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        mSrl.setRefreshing(false);
                    }
                }
            };
            OkHttpUtils.get()
                    .url(url)
                    .addParams("type", mType+"")
                    .addParams("pageNumber", pageNum+"")
                    .addParams("pageSize",Configuration.DEFAULT_PAGE_SIZE+"")//这里的pageSize代表返回条目数
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        }
    }

    /**
     * Page 1 replaces all data, which covers both the first load and a refresh. A later page is
     * appended, while a null or empty later page closes load-more and adds the no-more-data
     * footer.
     */
    private void setDataAndNotify(List<CourseBaseListBean> response , int pageNum) {
        if (pageNum == 1) {
            mContentAdapter.setNewData(response);
        } else {
            if(response == null || response.size()==0){
                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater,mRv));
            } else {
                mContentAdapter.notifyDataChangedAfterLoadMore(response, true);
            }
        }
        // Runs after every successful response, even an empty one. For example, first load page 1
        // leaves mCurrentPage at 2, and a load-more of page 2 leaves it at 3.
        mCurrentPage++;
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Without this, each refresh after reaching the end would leave an extra no-more-data
        // footer behind.
        mContentAdapter.removeAllFooterView();//移除所有的nodatamoreview
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage already points one past the last page loaded, so this fetches the next
        // page.
        getCoursesFromNet(mCurrentPage);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The cast holds because only setDataAndNotify fills the adapter, and it only passes
        // CourseBaseListBean lists.
        CourseBaseListBean dataListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
        startCourseDetailActivity(dataListBean);
    }

    /**
     * Binds one course per row of item_course; the items arrive untyped and are cast in convert.
     */
    public class OpenClassCourseAdapter extends BaseQuickAdapter {

        public OpenClassCourseAdapter(List data){
            super(R.layout.item_course,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object dataBean) {
            CourseBaseListBean openClassListBean = (CourseBaseListBean) dataBean;
            // The star rating is scaled by ten for the progress bar: star_num 4.5 becomes progress
            // 45, and fractions beyond one decimal are truncated. An empty teacher name shows a
            // placeholder instead.
            helper.setText(R.id.tv_learning_hour,"学时: "+openClassListBean.getCourseLearningSetting().getPeriod())
                .setText(R.id.tv_learning_num,openClassListBean.getCount().getStudy_num()+"人学习")
                .setText(R.id.tv_title,
                    openClassListBean.getCourse().getName())
                .setText(R.id.tv_teacher, "讲师："+(TextUtils.isEmpty(openClassListBean.getCourse()
                    .getTeacher_name()
                    )?"暂无":openClassListBean.getCourse().getTeacher_name()))
                .setProgress(R.id.rb,(int) (openClassListBean.getCourse().getStar_num()*10.0))
               ;
            SlantedTextView slantedTextView = helper.getView(R.id.stv_tag);
            // Maps the course domain value to its display label for the slanted tag.
            slantedTextView.setText(Utils.getCourseTypeStr(openClassListBean.getCourse()
                .getDomain()));//课程领域
            ImageLoaderUtil.getInstance().loadImage(getActivity(),openClassListBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) helper.getView(R.id.iv_course));

        }
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, so no callback arrives for a destroyed
        // view.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

}
