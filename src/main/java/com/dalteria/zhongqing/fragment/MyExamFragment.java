/*
 * Loads the signed-in student's exams from the server into a paged list with pull-to-refresh and
 * load-more. initOther builds the list and listeners, then asks for page 1. Later pages use
 * mCurrentPage, which each response handled while attached moves forward. Refresh sets it back to
 * 1. Taps on a row either bring the next exam to the top, open practice for the exam, or ask the
 * server to build the exam and then open the exam screen. Both requests are tagged with the
 * fragment and cancelled in onDestroyView.
 */
package com.dalteria.zhongqing.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ExamActivity;
import com.dalteria.zhongqing.activity.ExerciseActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.ExamsBean;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.bean.parsebean.MyExamListParseBean;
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

public class MyExamFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    private Pull2RefreshLayout mP2Rl;
    private RecyclerView mRv;
    private SwipeRefreshLayout mSrl;
    private View mEmptyView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Next page number to request. It starts at 1, goes back to 1 on refresh, and grows by one
     * after each response handled while attached, including an empty last page.
     */
    private int mCurrentPage = 1;
    /**
     * Adapter position that should end up at the top of the list. It is set by a tap on the bottom
     * bar and read by the scroll listener when move is set.
     */
    private int mIndex;
    /**
     * Set when the target row lies below the visible range, so that the next onScrolled finishes
     * the job by aligning that row to the top.
     */
    private boolean move;
    private List mDataList;
    private MyExamAdapter mContentAdapter;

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
        // The dialog shown here is dismissed by whichever list callback arrives first while the
        // fragment is attached.
        showProgressDialog("");
        initRecyclerView();
        initListener();
        // Page 1 is requested directly. The adapter's load-more callback only asks for later
        // pages.
        getExamListFromNet(1);
    }

    private void initRecyclerView() {

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(mLinearLayoutManager);
        mDataList = new ArrayList<>();
        mContentAdapter = new MyExamAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);
        // Turns on load-more with the configured page size. The adapter then calls
        // onLoadMoreRequested, and each page adds to mDataList through the adapter.
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mContentAdapter.setOnLoadMoreListener(this);
        mRv.setOnClickListener(this);
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_exam, R.string.none_exam));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        // Receives the child clicks wired up in MyExamAdapter.convert through
        // OnItemChildClickListener.
        mContentAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRv.addItemDecoration(dividerLine);
        mRv.setAdapter(mContentAdapter);


    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This is the second step of moveToPosition's far case. scrollToPosition has
                // brought the target row onto the screen, and n is its index among the visible
                // children. Scrolling by that child's top moves it to the top. Example: mIndex 8
                // with first visible 5 gives n = 3, and child 3's top of 600 px scrolls the list
                // by 600.
                if (move) {
                    move = false;
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    // If the target has not been laid out among the current children, n falls
                    // outside this range and no alignment happens. The flag is cleared anyway.
                    if (0 <= n && n < mRv.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = mRv.getChildAt(n).getTop();
                        //最后的移动
                        mRv.scrollBy(0, top);
                    }
                }

            }
        });
    }


    /**
     * Brings the row at index to the top in three cases. Example with rows 2 to 5 visible: index 1
     * uses scrollToPosition alone; index 4 scrolls by the top of child 2 (4 - 2); index 7 uses
     * scrollToPosition and then sets move.
     */
    private void moveToPosition(int index) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (index <= firstItem) {
            // Scrolling up to a row that is above or at the first visible row leaves it at the top
            // of the viewport, so no further step is needed.
            mRv.scrollToPosition(index);
            //当要置顶的项在当前显示的第一个项的前面时
        } else if (index <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRv.getChildAt(index - firstItem).getTop();
            // getChildAt takes an index among the attached children, so the index is taken
            // relative to the first visible position.
            mRv.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRv.scrollToPosition(index);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }


    /**
     * pageNum 1 replaces all rows; any higher page is appended. pageNum is final so both callbacks
     * can tell a first load from load-more.
     */
    private void getExamListFromNet(final int pageNum) {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/dalteria/api/exam/myExamList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<MyExamListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Callbacks can arrive after the fragment is detached; UI work is skipped
                        // then. mCurrentPage is not advanced on error; a failed later page
                        // ends load-more until a refresh.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            mSrl.setRefreshing(false);
                            if (pageNum > 1) {
                                // Passing false tells the adapter there is no further page, so it
                                // stops calling onLoadMoreRequested.
                                mContentAdapter.notifyDataChangedAfterLoadMore(false);
                            }

                        }
                    }

                    @Override
                    public void onResponse(MyExamListParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();

                            if (pageNum == 1) {
                                // Covers both the first load and a refresh, and replaces the whole
                                // list.
                                mContentAdapter.setNewData(response.getData().getExams());

                            } else {
                                // A null or empty later page ends paging and adds the no-more-data
                                // footer. onRefresh removes that footer again.
                                if (response.getData().getExams() == null || response.getData().getExams().size() == 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getExams(), true);
                                }
                            }
                            // Runs for empty pages too. After page 1 arrives the value is 2, so
                            // the next load-more asks for page 2.
                            mCurrentPage++;
                            mSrl.setRefreshing(false);


                        }
                    }
                });
    }


    /**
     * 请求生成考试，成功后启动答题界面
     *
     * @param targetId
     */
    private void getExamDataFromNet(final String targetId) {

        // Asks the server to build an exam for targetId. An error_code of "2" shows the server's
        // message in a dialog. Any other code opens ExamActivity with type 1 and the same target
        // id.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/dalteria/api/exam/buildMyExam")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.TARGETID, targetId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(ExerciseParseBean response) {
                        // Apart from error_code and msg, the response body is not used. The exam
                        // screen receives only the type and target id.
                        if ("2".equals(response.getError_code())) {
                            showDialog(response.getMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString(Constant.TARGETID, targetId);

                            startActivityWithData(ExamActivity.class, bundle);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, and earlier footers are removed so a no-more-data
        // view does not stay after the refresh.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        getExamListFromNet(mCurrentPage);


    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage already holds the next page, because every handled response moved it
        // forward.
        getExamListFromNet(mCurrentPage);
    }

    public void onRightFirstClick() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The row's bean is read before the switch because both the practice button and the start
        // button need its target id.
        ExamsBean examsBean = (ExamsBean) baseQuickAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_bottom_container:
                //不是最后一项才可以点击
                if (position != baseQuickAdapter.getData().size() - 1) {
                   // The next row is the one brought to the top. Tapping the bar of row 3 moves
                   // row 4 to the top.
                   mIndex=position+1;
                    moveToPosition(mIndex);
                }

                break;
            case R.id.tv_exercise_before_exam:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The numeric target id is passed as a string under the same key the exam request
                // uses.
                bundle.putString(Constant.TARGETID, examsBean.getExam().getTarget_id() + "");

                startActivityWithData(ExerciseActivity.class, bundle);
                break;
            case R.id.tv_begain_exam:

                getExamDataFromNet(examsBean.getExam().getTarget_id() + "");

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the list request and the build request, since both carry this fragment as their
        // tag.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }




    /**
     * Binds one exam per row. Its position hints depend on the current size of the whole list.
     */
    public class MyExamAdapter extends BaseQuickAdapter<ExamsBean> {


        public MyExamAdapter(List data) {
            super(R.layout.item_my_exam, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ExamsBean examsBean) {
            // Defaults apply to a middle row: the down arrow is shown and no description.
            Boolean isDescShow = false;
            Boolean isArrowDownShow = true;
            String msg = "";
            int position = baseViewHolder.getLayoutPosition();
            //对部分控件进行显示判断
            if (position == getData().size() - 1 && getData().size() > 1) {
                isDescShow = true;
                msg = "已经到底啦!";
            }
            if (position == getData().size() - 1) {
                isArrowDownShow = false;

            }
            //处理只有一个item的情况
            if (getData().size() == 1) {
                msg = "您目前只有一门考试!";
                isDescShow = true;
            }

            // tv_position shows a 1-based counter over the total, so position 1 of 3 reads "2/3".
            // All three click listeners route to the fragment's onItemChildClick.
            baseViewHolder
                    .setText(R.id.tv_time, StringUtil.formateDataStr(examsBean.getExam().getEnd_time()))
                    .setText(R.id.tv_name, examsBean.getExam().getTitle())
                    .setText(R.id.tv_exam_num, examsBean.getExamStuNums() + "人考试")
                    .setText(R.id.tv_requirement, examsBean.getExamInfo())
                    .setOnClickListener(R.id.tv_exercise_before_exam, new OnItemChildClickListener())
                    .setOnClickListener(R.id.tv_begain_exam, new OnItemChildClickListener())
                    .setVisible(R.id.tv_desc, isDescShow)
                    .setVisible(R.id.iv_down, isArrowDownShow)
                    .setText(R.id.tv_position, (position + 1 + "/" + getData().size()))
                    .setText(R.id.tv_desc, msg)

                    .setOnClickListener(R.id.rl_bottom_container, new OnItemChildClickListener());
            // The same img_none drawable is passed for both fallback image arguments.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), examsBean.getImgPath(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_exam));
        }


    }
}
