/*
 * Shows a filterable, paged list of courses with a drop-down filter menu above it. initOther
 * parses the menu from a bundled JSON asset, asks the server for first-level categories, sets up
 * the list and starts loading page 1. Tag clicks, pull-to-refresh and load-more all go through
 * getCoursesFromNet, which shares the six filter fields and mCurrentPage as state, so later pages
 * reuse the last filters. Switching between grid and list swaps the layout manager and builds a
 * new adapter over the same data list. Network callbacks check getActivity() before touching any
 * view.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.CategoryListBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.model.TagFirstListBean;
import com.dalteria.zhongqing.bean.parsebean.BottomIndexParseBean;
import com.dalteria.zhongqing.bean.parsebean.MenueDataParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.DropDownMenueLayout;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.constant.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class IndexCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    /**
     * Filled by the generated binder from view id ddml and set to null again on unbind.
     */
    @Bind(R.id.ddml)
    DropDownMenueLayout mDropDownMenueLayout;
    private Pull2RefreshLayout mP2Rl;
    private RecyclerView mRv;
    private BaseQuickAdapter mContentAdapter;
    private List mDataList;
    /**
     * Next page number to request. It is reset to 1 on refresh or filter change and incremented
     * after every successful response, so once page 1 has loaded it reads 2.
     */
    private int mCurrentPage = 1;
    /**
     * The six current filter values sent with every course request. They start empty, are
     * overwritten by tag clicks, and are stored again by getCoursesFromNet itself.
     */
    private String mCurrentCategoryId = "", mCurrentBest = "", mCurrentDomain = "", mCurrentAssembleType = "", mCurrentCycle = "", mCurrentTimeScope = "";
    /**
     * Parsed menu data. The tag-second and tag-third lists come from the asset, while the
     * tag-first list is replaced once the server answers.
     */
    private MenueDataParseBean mMenueDataParseBean;
    private SwipeRefreshLayout mSrl;
    private View mEmptyView;
    /**
     * Divider currently attached to mRv, kept so changeArrangeMent can remove it before adding a
     * new one; without that, each toggle would stack another divider.
     */
    private DividerLine mDivider;

    @Override
    protected int setResource() {
        return R.layout.fragment_index_course;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        // The refresh layout and recycler view are taken from inside the Pull2RefreshLayout rather
        // than looked up by id.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // This dialog is dismissed by the first course response or error.
        showProgressDialog("");

        // Order matters: the menu data must be parsed before initDropDownMenueLayout reads it, and
        // the adapter must exist before any tag click or course response uses mContentAdapter.
        initMenueData();
        initDropDownMenueLayout();
        initRecyclerView();
        initListener();

        getCoursesFromNet(1, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
    }

    //初始化菜单栏的数据
    private void initMenueData() {
        //解析本地静态json字符串
        Gson gson = new Gson();

        // Reads the asset text and maps it onto MenueDataParseBean synchronously, before any list
        // is filled.
        mMenueDataParseBean = gson.fromJson(Utils.getStrFromAssetsJsonFile(getActivity(), "drop_down_menue_data.json"), MenueDataParseBean.class);
    }

    //这里是最后转换数据的过程
    private void convertData(List<TagFirstListBean> tagFirstList) {
        // Null or empty input leaves the menu data untouched.
        if(tagFirstList == null||tagFirstList.size() == 0){
            return;
        }
        for (int i = 0; i < tagFirstList.size(); i++) {
            List<CategoryListBean> categoryList = tagFirstList.get(i).getCategoryList();
            // Reverse, append, reverse inserts at the front: [A, B] becomes [B, A], then [B, A,
            // X], then [X, A, B]. The list is changed in place, so it must be mutable and
            // non-null.
            Collections.reverse(categoryList);
            // Blank leading second-level entry with empty code and name and an empty, mutable
            // sub-list, so the inner loop below can add a sub-item to it too.
            CategoryListBean outCategoryListBean = new CategoryListBean();
            outCategoryListBean.setCode("");
            outCategoryListBean.setCategoryName("");
            outCategoryListBean.setSubCategory(new ArrayList<CategoryListBean>());
            categoryList.add(outCategoryListBean);
            Collections.reverse(categoryList);
            //给每个一级分类添加一个全部的状态
            for (int j = 0; j < categoryList.size(); j++) {
                //在每一个二级标签的最前面添加“全部”项
                List<CategoryListBean> subCategory = categoryList.get(j).getSubCategory();
                Collections.reverse(subCategory);
                CategoryListBean categoryListBean = new CategoryListBean();
                categoryListBean.setCode("");
                categoryListBean.setSubCategory(new ArrayList<CategoryListBean>());
                // j == 0 is the blank entry inserted above, so its only sub-item carries the
                // first-level name with a prefix; every other second-level entry gets the shared
                // all string.
                if (j == 0) {
                    categoryListBean.setCategoryName("全部" + tagFirstList.get(i).getCategoryName());
                } else {
                    categoryListBean.setCategoryName(getResources().getString(R.string.all));
                }
                subCategory.add(categoryListBean);
                Collections.reverse(subCategory);
            }
        }

    }

    private void initDropDownMenueLayout() {

        //为要应用的adapter设置数据,
        getCourseTagFirstFromNet();
        mDropDownMenueLayout.getmTagSecondAdapter().setNewData(mMenueDataParseBean.getData().getTagSecList());
        //去掉第三个标签里的第三项
        mMenueDataParseBean.getData().getTagThirdList().remove(2);
        mDropDownMenueLayout.getmTagThirdAdapter().setNewData(mMenueDataParseBean.getData().getTagThirdList());

        //改变课程列表布局的样式
        mDropDownMenueLayout.setmOnChangeArrListener(new DropDownMenueLayout.OnChangeArrangeMentRlClick() {
            @Override
            public void onClick(Boolean isGrid) {
                changeArrangeMent(isGrid);
            }
        });

        //设置弹出的某一项被点击以后的背景， 如果是显示的，那么背景色就要变深
        mDropDownMenueLayout.setmOnPopWindowStatuesChangeListener(new DropDownMenueLayout.OnPopWindowStatuesChangeListener() {
            @Override
            public void isShowing(Boolean isShow) {
                if (isShow) {
                    // Dims the activity window to 60% while the pop-up is open and restores full
                    // opacity when it closes.
                    Utils.setBackgroundAlpha(getActivity(), 0.6f);
                } else {
                    Utils.setBackgroundAlpha(getActivity(), 1.0f);
                }
            }
        });

        //设置三个tag被点击以后会回调的事件
        mDropDownMenueLayout.setmOnTagClickListener(new DropDownMenueLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int tagPosition, String[] args) {
                // Positions 0 and 1 carry one value in args[0]. Position 2 carries four values in
                // args[0..3], so that tag must send an array of at least four. Any other position
                // changes no filter but still reloads page 1.
                if (tagPosition == 0) {
                    mCurrentCategoryId = args[0];
                } else if (tagPosition == 1) {
                    mCurrentBest = args[0];
                } else if (tagPosition == 2) {
                    mCurrentDomain = args[0];
                    mCurrentAssembleType = args[1];
                    mCurrentCycle = args[2];
                    mCurrentTimeScope = args[3];
                }
                //每次tag点击改变过都得重置到原始的加载页码
                mCurrentPage = 1;
                // Drops any no-more-data footer a previous load added, since the new filter starts
                // paging again.
                mContentAdapter.removeAllFooterView();
                getCoursesFromNet(mCurrentPage, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList<>();
        mContentAdapter = new CourseAdapter(mDataList);
        mContentAdapter.openLoadAnimation(1);//打开动画
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater,mRv));
        DividerLine diver = new DividerLine(1, false);
        diver.setSize(2);
        diver.setColor(0xFFF3F3F3);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.addItemDecoration(diver);
        mDivider = diver;
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    //从网络获取课程的顶级标签
    private void getCourseTagFirstFromNet() {
        OkHttpUtils.get().url("http://203.0.113.10/app/api/course/courseType").tag(this)
                .build()
                .execute(new GenericsCallback<MenueDataParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.e("getCourseTagFirstFromNet onError " + e.toString());
                    }

                    @Override
                    public void onResponse(MenueDataParseBean response) {
                        // The fragment may be detached by the time the reply arrives; in that case
                        // nothing is updated.
                        if (getActivity() == null) {
                            return;
                        }
                        // Success is an error code equal to "0", ignoring case. Otherwise the
                        // server's message is shown as a toast.
                        if (response.getError_code().equalsIgnoreCase("0")) {
                            List<TagFirstListBean> tagFirstList = response.getData().getTagFirstList();
                            convertData(tagFirstList);
                            // Writes the converted list back into the asset-based bean, so the
                            // menu keeps the server's first-level categories together with the
                            // local second and third lists.
                            mMenueDataParseBean.getData().setTagFirstList(tagFirstList);
                            //必须确保在getActivity下
                            if (getActivity() != null) {
                                mDropDownMenueLayout.getmTagFirstLeftAdapter().setNewData(mMenueDataParseBean.getData().getTagFirstList());
                                // Triggers the left-list click handler for row 0 once its data is
                                // set.
                                mDropDownMenueLayout.onTagFirstLeftRvClick(0);
                            }
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Stores the given filters as the current ones, then requests one page of DEFAULT_PAGE_SIZE
     * items. Page 1 replaces the adapter data. A later page is appended, or, if it comes back
     * empty, load-more ends and the no-more-data footer is added.
     */
    private void getCoursesFromNet(final int pageNum, String categoryId, String best, String domain, String assembleType, final String cycle, final String timeScope) {
        // Only the first page shows the blocking dialog; later pages rely on the adapter's loading
        // view.
        if (pageNum == 1) {
            showProgressDialog("");
        }
        mCurrentCategoryId = categoryId;
        mCurrentBest = best;
        mCurrentDomain = domain;
        mCurrentAssembleType = assembleType;
        mCurrentCycle = cycle;
        mCurrentTimeScope = timeScope;
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/course/filterCourse")
                .addParams("categoryId", categoryId)
                .addParams("best", best)
                    .addParams("domain", domain)
                    .addParams("assembleType", assembleType)
                            .addParams("cycle", cycle)
                            .addParams("timeScope",timeScope)
                            .addParams("pageNumber", pageNum + "").addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                        .tag(this)
                        .build()
                        .execute(new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e) {
                                // A null activity means the fragment is detached, so no views are
                                // touched. A failed later page ends load-more; a pull-to-refresh
                                // starts again from page 1.
                                if (getActivity() != null) {
                                    dismissProgressDialog();
                                    if (pageNum != 1) {
                                        mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    }
                                    mSrl.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onResponse(BottomIndexParseBean response) {
                                if (getActivity() != null) {
                                    dismissProgressDialog();
                                    if (pageNum == 1) {
                                        // Page 1 replaces the whole list, so after a filter change
                                        // the old courses are gone even when the new list is
                                        // empty.
                                        mContentAdapter.setNewData(response.getData().getCourseBaseList());
                                    } else {
                                        if (response.getData().getCourseBaseList() == null || response.getData().getCourseBaseList().size() == 0) {
                                            mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                            mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater,mRv));
                                        } else {
                                            mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCourseBaseList(), true);
                                        }
                                    }
                                    // Incremented on every successful reply, including an empty
                                    // later page. Loading page 2 moves it to 3, so the next
                                    // load-more asks for page 3.
                                    mCurrentPage++;
                                    mSrl.setRefreshing(false);
                                }
                            }
                        });
    }


    @Override
    public void onRefresh() {
        //重置分页加载的原始页码
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();//刷新的时候把所有的footerview全部移除
        getCoursesFromNet(mCurrentPage, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
    }
    @Override
    public void onLoadMoreRequested() {
        // Uses mCurrentPage as already advanced by the last successful reply; right after page 1
        // that is 2.
        getCoursesFromNet(mCurrentPage, mCurrentCategoryId, mCurrentBest, mCurrentDomain, mCurrentAssembleType, mCurrentCycle, mCurrentTimeScope);
    }

    /**
     * Builds a new adapter over the same data list that was shown, so loaded courses survive the
     * toggle. Item click, load-more, empty view and loading view must therefore all be registered
     * again.
     */
    private void changeArrangeMent(boolean isGrid) {
        List mContentAdapterData = mContentAdapter.getData();
        if (isGrid) {
            // Two-column staggered grid that uses CourseAdapter1; the list branch uses
            // CourseAdapter.
            StaggeredGridLayoutManager fullyLinearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRv.setLayoutManager(fullyLinearLayoutManager);
            mContentAdapter = new CourseAdapter1(mContentAdapterData);
        } else {
            LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRv.setLayoutManager(fullyLinearLayoutManager);
            mContentAdapter = new CourseAdapter(mContentAdapterData);
        }
        mContentAdapter.openLoadAnimation(1);//打开动画
        mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mContentAdapter.setOnLoadMoreListener(this);
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_course));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater,mRv));
        DividerLine diver = new DividerLine(1, false);
        diver.setSize(2);
        diver.setColor(0xFFF3F3F3);
        // Removing the old divider before adding the new one keeps exactly one decoration on mRv.
        mRv.removeItemDecoration(mDivider);
        mRv.addItemDecoration(diver);
        mDivider = diver;
        mRv.setAdapter(mContentAdapter);


    }


    /**
     * List-row adapter that inflates item_course. Each item must be a CourseBaseListBean, or the
     * cast in convert throws ClassCastException.
     */
    public class CourseAdapter extends BaseQuickAdapter {

        public CourseAdapter(List data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;
            // The star value is scaled by ten and truncated to an int progress, so 4.5 gives 45.
            // An empty teacher name shows a placeholder instead.
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));
            SlantedTextView stv = baseViewHolder.getView(R.id.stv_tag);
            stv.setText(Utils.getCourseTypeStr(courseBean.getCourse().getDomain()));
            // Loads the small image into iv_course, with img_none passed for both fallback images.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

    /**
     * Grid-cell adapter that binds exactly as CourseAdapter does but inflates item_index_course.
     */
    public class CourseAdapter1 extends BaseQuickAdapter {

        public CourseAdapter1(List data) {
            super(R.layout.item_index_course, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            CourseBaseListBean courseBean = (CourseBaseListBean) o;
            baseViewHolder.setText(R.id.tv_learning_hour, "学时: " + courseBean.getCourseLearningSetting().getPeriod())
                    .setText(R.id.tv_learning_num, courseBean.getCount().getStudy_num() + "人学习")
                    .setText(R.id.tv_title, courseBean.getCourse().getName())
                    .setText(R.id.tv_teacher, "讲师：" + (TextUtils.isEmpty(courseBean.getCourse().getTeacher_name()) ? "暂无" : courseBean.getCourse().getTeacher_name()))
                    .setProgress(R.id.rb, (int) (courseBean.getCourse().getStar_num() * 10.0));
            SlantedTextView stv = baseViewHolder.getView(R.id.stv_tag);
            stv.setText(Utils.getCourseTypeStr(courseBean.getCourse().getDomain()));
            ImageLoaderUtil.getInstance().loadImage(getActivity(), courseBean.getCourse().getSmall_img(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads from mContentAdapter, which after a layout toggle is the new adapter, so the
        // position matches the list on screen.
        CourseBaseListBean courseBaseListBean = (CourseBaseListBean) mContentAdapter.getItem(position);
        startCourseDetailActivity(courseBaseListBean);
    }
}
