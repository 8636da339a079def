/*
 * Shows the student's exam records in a paged list, using the same refresh and load-more paging as
 * the exam list. Each record row holds a nested list of its test-paper attempts. Each attempt is
 * marked passed or not against a threshold worked out from the exam's pass proportion and full
 * score. Tapping an attempt opens ShiTiActivity with that attempt's test-paper id. List requests
 * are tagged with the fragment and cancelled when its view is destroyed.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ShiTiActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.ExamBean;
import com.dalteria.zhongqing.bean.model.ExamRecondsBean;
import com.dalteria.zhongqing.bean.model.TestpaperResutlsBean;
import com.dalteria.zhongqing.bean.parsebean.MyExamRecordParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyExamRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private Pull2RefreshLayout mP2Rl;
    private RecyclerView mRv;
    private SwipeRefreshLayout mSrl;
    private View mEmptyView;
    /**
     * Next page to request. It starts at 1, is reset by onRefresh, and is raised after each
     * response handled while attached.
     */
    private int mCurrentPage = 1;
    private List mDataList;
    private MyExamRecordAdapter mContentAdapter;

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
        showProgressDialog("");
        initRecyclerView();
        initListener();
        getExamListFromNet(1);
    }

    private void initRecyclerView() {

        // The manager is only a local variable because this list never scrolls to a position by
        // code.
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList<>();
        mContentAdapter = new MyExamRecordAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mContentAdapter.setOnLoadMoreListener(this);
        mRv.setOnClickListener(this);

        // The empty view is shown when the adapter holds no records.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_exam, R.string.none_exam));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);


    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }


    private void getExamListFromNet(final int pageNum) {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/dalteria/api/exam/myExamRecond")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<MyExamRecordParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                            // For any page after the first, this ends load-more so the adapter
                            // stops asking for pages until a refresh.
                            if (pageNum != 1) {
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }

                        }
                    }

                    @Override
                    public void onResponse(MyExamRecordParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();

                            if (pageNum == 1) {
                                // Page 1, from the first load or a refresh, replaces every record
                                // row.
                                mContentAdapter.setNewData(response.getData().getExamReconds());

                            } else {
                                // A null or empty later page ends paging and adds a no-more-data
                                // footer, which onRefresh removes.
                                if (response.getData().getExamReconds() == null || response.getData().getExamReconds().size() == 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getExamReconds(), true);
                                }
                            }
                            // Raised even for an empty page, so the value always points one past
                            // the last page handled.
                            mCurrentPage++;
                            mSrl.setRefreshing(false);


                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getExamListFromNet(mCurrentPage);


    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for mCurrentPage, which already names the next unseen page.
        getExamListFromNet(mCurrentPage);
    }

    public void onRightFirstClick() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }


    public class MyExamRecordAdapter extends BaseQuickAdapter<ExamRecondsBean> {


        public MyExamRecordAdapter(List data) {
            super(R.layout.item_my_exam_record, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ExamRecondsBean examRecondsBean) {
            // Supplies the title here. initInnerRv looks up the same exam again through the row
            // position.
            ExamBean examBean = examRecondsBean.getExam();
            RecyclerView rvInner = (RecyclerView) baseViewHolder.getView(R.id.rv_inner);
            // The layout position is passed so the inner list can find this row's exam in
            // mContentAdapter's data.
            initInnerRv(rvInner, examRecondsBean.getTestpaperResults(), baseViewHolder.getLayoutPosition());
            baseViewHolder
                    .setText(R.id.tv_course_title, examBean.getTitle())
                    .setText(R.id.tv_max_score, "最高成绩" + examRecondsBean.getMaxScore() + "分")
                    .setVisible(R.id.iv_passed, examRecondsBean.getIsPassed() != 0);
            ImageLoaderUtil.getInstance().loadImage(getActivity(), examRecondsBean.getImgPath(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course_img));
        }


    }

    /**
     * Runs on every bind of a record row. It builds a fresh layout manager and inner adapter each
     * time, so a recycled row shows only the new row's attempts.
     */
    private void initInnerRv(RecyclerView innerRv, List<TestpaperResutlsBean> testpaperResults, int layoutPosition) {

        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        innerRv.setLayoutManager(fullyLinearLayoutManager);
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);

        // The tag marks that this view already has a divider. Without it, each rebind of a
        // recycled row would add one more decoration and stack the dividers.
        if (innerRv.getTag(R.id.rv_inner) == null) {
            innerRv.addItemDecoration(dividerLine);
            innerRv.setTag(R.id.rv_inner, dividerLine);
        }
        // The exam's pass_proportion (a percentage of its full score) gives the score threshold for every attempt in this row.
        ExamBean exam = mContentAdapter.getData().get(layoutPosition).getExam();
        // Adding 99 before dividing by 100 rounds the integer threshold up. With a proportion of
        // 60 and a score of 150, (9000 + 99) / 100 gives 90. With a proportion of 33 and a score
        // of 10, 429 / 100 gives 4, where the exact value is 3.3.
        final InnerExamStatuesAdapter innerIndexAdapter = new InnerExamStatuesAdapter(testpaperResults, (exam.getPass_proportion() * exam.getScore() + 99) / 100);
        innerIndexAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem reads the attempt from the inner adapter that belongs to this row.
                TestpaperResutlsBean testpaperResutlsBean = innerIndexAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The test-paper id is sent as a string under the key "testpaper".
                bundle.putString("testpaper", testpaperResutlsBean.getTestpaper_id() + "");
                startActivityWithData(ShiTiActivity.class, bundle);

            }
        });
        innerRv.setAdapter(innerIndexAdapter);


    }

    @Override
    public void onDestroyView() {
        // Cancels any list request still pending, because each one is tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    public class InnerExamStatuesAdapter extends BaseQuickAdapter<TestpaperResutlsBean> {
        /**
         * Lowest score that counts as passed, already rounded up by initInnerRv.
         */
        private int mPassedSocre;

        public InnerExamStatuesAdapter(List<TestpaperResutlsBean> data, int passedSocre) {
            super(R.layout.item_my_exam_record_inner, data);
            mPassedSocre = passedSocre;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TestpaperResutlsBean testpaperResutlsBean) {
            String endTime = testpaperResutlsBean.getEnd_time();
            // A score equal to the threshold passes. With a threshold of 90, a score of 90 shows
            // passed and 89 shows not passed.
            Boolean isPassed = testpaperResutlsBean.getScore() >= mPassedSocre ? true : false;
            baseViewHolder
                    .setText(R.id.tv_time, StringUtil.getExamRecordTimeStr(endTime))
                    .setText(R.id.tv_score, "" + testpaperResutlsBean.getScore())
                    .setText(R.id.tv_used_time, StringUtil.secToTime(testpaperResutlsBean.getUsed_time()))
                    .setText(R.id.tv_is_passed, isPassed ? "已通过" : "未通过");
        }


    }
}
