/*
 * Builds a filter bar with three tabs, each opening its own drop-down PopupWindow anchored under a
 * divider, plus a button that toggles grid or list arrangement. Tab clicks go through onClick,
 * which marks one tab as expanded with setOneItemCheck and shows its popup; every popup's dismiss
 * listener then resets all tabs through resetTag. Selections are reported through
 * OnTagClickListener with a tagType of 0, 1 or 2. The first popup is a two-level category picker
 * whose right rows nest a two-column grid, the second a single-choice list, and the third a
 * multi-row tag filter that holds four codes in fields until confirm. All popups start empty; data
 * enters through the adapters exposed by the getters.
 */
package com.dalteria.zhongqing.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.bean.model.CategoryListBean;
import com.dalteria.zhongqing.bean.model.TagFirstListBean;
import com.dalteria.zhongqing.bean.model.TagSecListBean;
import com.dalteria.zhongqing.bean.model.TagThirdListBean;
import com.dalteria.zhongqing.util.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own tabs and for buttons inflated inside the first and third
 * popups. Every id handled in onClick must therefore be registered with setOnClickListener(this)
 * in one of the init methods.
 */
public class DropDownMenueLayout extends RelativeLayout implements View.OnClickListener {
    private Context mCon;
    private View mRootView;
    private View mDivider;
    private TextView mTvFirst;
    private TextView mTvSecond;
    private TextView mTvThird;
    private ImageView mIvFirst;
    private ImageView mIvSecond;
    private ImageView mIvThird;
    private ImageView mIvChangeArr;
    private RelativeLayout mRlTagFirst;
    private RelativeLayout mRlTagSecond;
    private RelativeLayout mRlTagThird;
    private RelativeLayout mRlTagChangeArr;

    /**
     * Tab labels in index order 0, 1, 2; the index matches the keys of mIsExpandList and the
     * position passed to setOneItemCheck.
     */
    private List<TextView> mTvTagList;
    /**
     * Arrow icons in the same index order as mTvTagList.
     */
    private List<ImageView> mIvArrowList;

    private PopupWindow mFirstPopupWindow;
    private PopupWindow mSecondPopupWindow;
    private PopupWindow mThirdPopupWindow;

    private FirstRightPopAdapter mTagFirstRightAdapter;
    private FirstLeftPopAdapter mTagFirstLeftAdapter;
    private SecondPopAdapter mTagSecondAdapter;
    private ThirdPopAdapter mTagThirdAdapter;

    /**
     * Keys 0 to 2 stand for the three tabs, and true means that tab's popup is treated as open.
     * setOneItemCheck sets at most one key to true and resetTag clears all three.
     */
    private SparseArray<Boolean> mIsExpandList;

    /**
     * Starts true and flips on each arrangement click, but only while an arrangement listener is
     * set.
     */
    private Boolean mIsGridLayout = true;

    private OnChangeArrangeMentRlClick mOnChangeArrListener;
    private OnPopWindowStatuesChangeListener mOnPopWindowStatuesChangeListener;
    private OnTagClickListener mOnTagClickListener;

    //当前第一框选中的id
    private String mCurrentCategoryIds;
    //领域
    private String mDomain;
    //核心活动
    private String mAssembleType;
    //周期
    private String mCycle;
    //时间大尺度
    private String mTimeScope;

    /**
     * Every constructor ends in initView, so popups, lists and listeners exist before the view is
     * shown.
     */
    public DropDownMenueLayout(Context context) {
        super(context);
        initView(context);
    }

    public DropDownMenueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DropDownMenueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the TargetApi
     * mark.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DropDownMenueLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Passing this as root attaches the inflated layout to this view, so the returned root is this
     * layout itself. The popups are built before initList and initListener, and no click can
     * arrive before both have run.
     */
    private View initView(Context context) {
        mCon = context;
        mRootView = inflate(context, R.layout.layout_drop_down_menue, this);

        //顶部的横线
        mDivider = mRootView.findViewById(R.id.view_divider);
        mRlTagFirst = mRootView.findViewById(R.id.rl_tag_first);
        mRlTagSecond = mRootView.findViewById(R.id.rl_tag_second);
        mRlTagThird = mRootView.findViewById(R.id.rl_tag_third);
        mRlTagChangeArr = mRootView.findViewById(R.id.rl_change_arrange);
        mTvFirst = mRootView.findViewById(R.id.tv_first);
        mTvSecond = mRootView.findViewById(R.id.tv_second);
        mTvThird = mRootView.findViewById(R.id.tv_third);
        mIvFirst = mRootView.findViewById(R.id.iv_arrow_first);
        mIvSecond = mRootView.findViewById(R.id.iv_arrow_second);
        mIvThird = mRootView.findViewById(R.id.iv_arrow_third);
        mIvChangeArr = mRootView.findViewById(R.id.iv_change_arrange);
        initPopWindow();

        initList();
        initListener();
        return mRootView;
    }

    private void initPopWindow() {
        initFirstPopWindow();
        initSecPopWindow();
        initThirdPopWindow();
    }

    /**
     * Third popup: a vertical list of filter rows plus reset and confirm buttons, both routed to
     * onClick.
     */
    private void initThirdPopWindow() {

        // Inflated without a parent because the view becomes the PopupWindow content.
        View popView = LayoutInflater.from(mCon).inflate(R.layout.layout_index_course_popwindow_third, null);
        RecyclerView mRv = popView.findViewById(R.id.rv);
        popView.findViewById(R.id.tv_reset).setOnClickListener(DropDownMenueLayout.this);
        popView.findViewById(R.id.tv_confirm).setOnClickListener(DropDownMenueLayout.this);

        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(mCon);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        // Starts with no rows; they appear once data is set through getmTagThirdAdapter.
        mTagThirdAdapter = new ThirdPopAdapter(null);
        //默认动画
        mTagThirdAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRv.setAdapter(mTagThirdAdapter);

        // Full width with wrapped height; the last argument makes the window focusable.
        mThirdPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mThirdPopupWindow.setFocusable(true);
        mThirdPopupWindow.setTouchable(true);
        mThirdPopupWindow.setOutsideTouchable(false);
        mThirdPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, whatever caused it. Listeners therefore hear isShowing(false)
        // and the tabs reset even when onClick did not close the popup.
        mThirdPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPopWindowStatuesChangeListener != null)
                    mOnPopWindowStatuesChangeListener.isShowing(false);
                resetTag();
            }
        });
    }

    /**
     * Second popup: a single-choice list with no buttons, so picking a row both reports it and
     * closes the popup.
     */
    private void initSecPopWindow() {
        View popView = LayoutInflater.from(mCon).inflate(R.layout.layout_index_course_popwindow_secound, null);
        RecyclerView mRv = popView.findViewById(R.id.rv);

        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(mCon);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mTagSecondAdapter = new SecondPopAdapter(null);
        //默认动画
        mTagSecondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Reports the row's code first, then moves the highlight and closes the popup. The
        // highlight and the closing happen even when no tag listener is set.
        mTagSecondAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (mOnTagClickListener != null) {
                    // i comes from the clicked row, so it indexes the current data; the report is
                    // a one-element array.
                    TagSecListBean tagSecListBean = mTagSecondAdapter.getData().get(i);
                    //tagType 1代表第二个框点击的
                    mOnTagClickListener.onTagClick(1, new String[]{tagSecListBean.getCode()});
                }
                mTagSecondAdapter.setmCheckPosition(i);
                mTagSecondAdapter.notifyDataSetChanged();

                if (mSecondPopupWindow != null) {
                    // Dismissing also fires the dismiss listener, which calls resetTag again; the
                    // second call leaves the same state.
                    dismissPopWindow(mSecondPopupWindow);
                    resetTag();
                }
            }
        });
        mRv.setAdapter(mTagSecondAdapter);

        mSecondPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSecondPopupWindow.setFocusable(true);
        mSecondPopupWindow.setTouchable(true);
        mSecondPopupWindow.setOutsideTouchable(false);
        mSecondPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSecondPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPopWindowStatuesChangeListener != null)
                    mOnPopWindowStatuesChangeListener.isShowing(false);
                resetTag();
            }
        });
    }

    /**
     * First popup: a left list of top-level entries, a right list of categories for the chosen
     * left entry, and a default button handled in onClick.
     */
    private void initFirstPopWindow() {
        View popView = LayoutInflater.from(mCon).inflate(R.layout.layout_index_course_popwindow_first, null);
        RecyclerView mRvLeft = popView.findViewById(R.id.rv_left);
        RecyclerView mRvRight = popView.findViewById(R.id.rv_right);
        popView.findViewById(R.id.tv_default_category).setOnClickListener(DropDownMenueLayout.this);

        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(mCon);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLeft.setLayoutManager(fullyLinearLayoutManager);
        mTagFirstLeftAdapter = new FirstLeftPopAdapter(null);
        //默认动画
        mTagFirstLeftAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Delegates to onTagFirstLeftRvClick, which callers can also invoke directly to preselect
        // a left entry.
        mTagFirstLeftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                onTagFirstLeftRvClick(i);
            }
        });
        mRvLeft.setAdapter(mTagFirstLeftAdapter);
        LinearLayoutManager fullyLinearLayoutManager1 = new LinearLayoutManager(mCon);
        fullyLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRvRight.setLayoutManager(fullyLinearLayoutManager1);
        mTagFirstRightAdapter = new FirstRightPopAdapter(null);
        //默认动画
        mTagFirstRightAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Right rows ignore clicks themselves; selection happens in each row's inner grid, set up
        // in initInnerRecyclerView.
        mTagFirstRightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }

        });
        mRvRight.setAdapter(mTagFirstRightAdapter);

        mFirstPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mFirstPopupWindow.setFocusable(true);
        mFirstPopupWindow.setTouchable(true);
        mFirstPopupWindow.setOutsideTouchable(false);
        mFirstPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mFirstPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPopWindowStatuesChangeListener != null)
                    mOnPopWindowStatuesChangeListener.isShowing(false);
                resetTag();
            }
        });
    }

    /**
     * 九大领域左边rv位置点击了
     */
    public void onTagFirstLeftRvClick(int i) {
        // The check position is stored and redrawn before the data check, so it changes even when
        // the list is empty. Example: i = 2 with five entries highlights row 2, fills the right
        // list from entry 2's getCategoryList() and stores entry 2's code.
        mTagFirstLeftAdapter.setmCheckPosition(i);
        mTagFirstLeftAdapter.notifyDataSetChanged();

        List<TagFirstListBean> mTagFirstList = mTagFirstLeftAdapter.getData();
        // With an empty list the right side and mCurrentCategoryIds keep their previous values;
        // the latter is null until a left row is first picked.
        if (mTagFirstList != null && mTagFirstList.size() != 0) {
            //如果九大领域没有数据，就不更新右边的了
            mTagFirstRightAdapter.setNewData(mTagFirstList.get(i).getCategoryList());
            mCurrentCategoryIds = mTagFirstList.get(i).getCode();
        }
    }

    /**
     * The order of the three lists is the shared tab index used by setOneItemCheck, onClick and
     * resetTag.
     */
    private void initList() {
        mTvTagList = new ArrayList<>();
        mTvTagList.add(mTvFirst);
        mTvTagList.add(mTvSecond);
        mTvTagList.add(mTvThird);

        mIvArrowList = new ArrayList<>();
        mIvArrowList.add(mIvFirst);
        mIvArrowList.add(mIvSecond);
        mIvArrowList.add(mIvThird);

        // All three keys must exist, because onClick unboxes mIsExpandList.get(n) directly.
        mIsExpandList = new SparseArray<>();
        mIsExpandList.put(0, false);
        mIsExpandList.put(1, false);
        mIsExpandList.put(2, false);
    }

    /**
     * Only the bar's own views are registered here; buttons inside the popups are registered when
     * the popups are built.
     */
    private void initListener() {
        mRlTagFirst.setOnClickListener(this);
        mRlTagSecond.setOnClickListener(this);
        mRlTagThird.setOnClickListener(this);
        mRlTagChangeArr.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tag_first:
                // Open path: mark tab 0 expanded, then show its popup. Close path: reset the tabs,
                // then dismiss; the dismiss listener resets them again.
                if (!mIsExpandList.get(0)) {    //没有展开
                    setOneItemCheck(0);
                    showPopWindow(mFirstPopupWindow);
                } else {
                    resetTag();
                    dismissPopWindow(mFirstPopupWindow);
                }
                break;
            case R.id.rl_tag_second:
                if (!mIsExpandList.get(1)) {    //没有展开
                    setOneItemCheck(1);
                    showPopWindow(mSecondPopupWindow);
                } else {
                    resetTag();
                    dismissPopWindow(mSecondPopupWindow);
                }
                break;
            case R.id.rl_tag_third:
                if (!mIsExpandList.get(2)) {    //没有展开
                    setOneItemCheck(2);
                    showPopWindow(mThirdPopupWindow);
                } else {
                    resetTag();
                    dismissPopWindow(mThirdPopupWindow);
                }
                break;
            // The listener receives the value before the flip. Example: the first click passes
            // true, the flag becomes false and the icon becomes img_list; the second click passes
            // false and restores img_grid.
            case R.id.rl_change_arrange:
                if (mOnChangeArrListener != null) {
                    mOnChangeArrListener.onClick(mIsGridLayout);
                    mIsGridLayout = !mIsGridLayout;
                    mIvChangeArr.setImageResource(mIsGridLayout ? R.mipmap.img_grid : R.mipmap.img_list);
                }
                break;
            // Clears the current category to an empty string and reports it as tagType 0. Without
            // a tag listener nothing happens and the popup stays open.
            case R.id.tv_default_category:  //第一个框，默认
                if (mOnTagClickListener != null) {
                    mCurrentCategoryIds = "";
                    //tagType 0代表第一个框点击的
                    mOnTagClickListener.onTagClick(0, new String[]{mCurrentCategoryIds});
                    if (mFirstPopupWindow != null) {
                        dismissPopWindow(mFirstPopupWindow);
                        resetTag();
                    }
                }
                break;
            // Clears the four filter codes to empty strings and rebinds the rows. Rebinding
            // rebuilds each row's TagAdapter, which selects the first tag again; nothing is
            // reported and the popup stays open.
            case R.id.tv_reset:
                mDomain = "";
                mAssembleType = "";
                mCycle = "";
                mTimeScope = "";
                mTagThirdAdapter.notifyDataSetChanged();
                break;
            // Sends the codes in the order domain, assemble type, cycle, time scope. Any code not
            // touched by a tag click or reset is still null in the array. The popup closes even
            // without a listener.
            case R.id.tv_confirm:
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(2, new String[]{mDomain, mAssembleType, mCycle, mTimeScope});
                }
                dismissPopWindow(mThirdPopupWindow);
                resetTag();
                break;

        }
    }

    /**
     * 设置某个条目
     */
    public void setOneItemCheck(int position) {
        // For position 0 to 2 that tab turns blue with an up arrow and the others turn gray. Any
        // other value leaves every tab gray and every flag false, but isShowing(true) is still
        // reported.
        for (int i = 0; i < mTvTagList.size(); i++) {
            if (i == position) {
                mTvTagList.get(i).setTextColor(mCon.getResources().getColor(R.color.base_color_blue));
            } else {
                mTvTagList.get(i).setTextColor(mCon.getResources().getColor(R.color.color_black_1));
            }
        }
        for (int i = 0; i < mIvArrowList.size(); i++) {
            if (i == position) {
                mIvArrowList.get(i).setImageResource(R.mipmap.img_arrow_up_blue);
            } else {
                mIvArrowList.get(i).setImageResource(R.mipmap.img_arrow_down_gray);

            }
        }
        // Uses the loop index as the key, which works because initList puts the contiguous keys 0,
        // 1, 2.
        for (int i = 0; i < mIsExpandList.size(); i++) {
            if (i == position) {
                mIsExpandList.put(i, true);
            } else {
                mIsExpandList.put(i, false);
            }
        }
        // Reported before the popup is actually shown; in onClick, showPopWindow follows right
        // after.
        if (mOnPopWindowStatuesChangeListener != null)
            mOnPopWindowStatuesChangeListener.isShowing(true);
    }

    /**
     * 重置TAG
     */
    public void resetTag() {
        // Gray text, down arrows and cleared flags for every tab. Repeated calls from onClick and
        // the dismiss listeners give the same state.
        for (TextView tv : mTvTagList) {
            tv.setTextColor(mCon.getResources().getColor(R.color.color_black_1));
        }
        for (ImageView iv : mIvArrowList) {
            iv.setImageResource(R.mipmap.img_arrow_down_gray);
        }
        mIsExpandList.put(0, false);
        mIsExpandList.put(1, false);
        mIsExpandList.put(2, false);
    }

    /**
     * Null is ignored; the popup drops down below mDivider.
     */
    public void showPopWindow(PopupWindow mPopupWindow) {
        if (mPopupWindow != null)
            mPopupWindow.showAsDropDown(mDivider);
    }

    /**
     * Dismissing triggers that popup's dismiss listener, which reports false and resets the tabs.
     */
    public void dismissPopWindow(PopupWindow mPopupWindow) {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    /**
     * Receives the arrangement value held before the click flips it.
     */
    public interface OnChangeArrangeMentRlClick {
        void onClick(Boolean isGridLayout);
    }

    /**
     * Called with true from setOneItemCheck and with false from every dismiss listener.
     */
    public interface OnPopWindowStatuesChangeListener {
        void isShowing(Boolean isShowing);
    }

    /**
     * tagType 0 carries one category code, 1 carries one code from the second list, and 2 carries
     * four filter codes: domain, assemble type, cycle, time scope.
     */
    public interface OnTagClickListener {
        void onTagClick(int tagType, String[] args);
    }

    public OnChangeArrangeMentRlClick getmOnChangeArrListener() {
        return mOnChangeArrListener;
    }

    public void setmOnChangeArrListener(OnChangeArrangeMentRlClick mOnChangeArrListener) {
        this.mOnChangeArrListener = mOnChangeArrListener;
    }

    /**
     * Exposed so callers can load the second list's data.
     */
    public SecondPopAdapter getmTagSecondAdapter() {
        return mTagSecondAdapter;
    }

    public FirstLeftPopAdapter getmTagFirstLeftAdapter() {
        return mTagFirstLeftAdapter;
    }

    /**
     * Replaces only the field; the RecyclerView keeps the adapter attached in initFirstPopWindow,
     * while the click handlers here use this field.
     */
    public void setmTagFirstLeftAdapter(FirstLeftPopAdapter mTagFirstLeftAdapter) {
        this.mTagFirstLeftAdapter = mTagFirstLeftAdapter;
    }

    public FirstRightPopAdapter getmTagFirstRightAdapter() {
        return mTagFirstRightAdapter;
    }

    /**
     * Replaces only the field; onTagFirstLeftRvClick pushes new data to whatever this field holds.
     */
    public void setmTagFirstRightAdapter(FirstRightPopAdapter mTagFirstRightAdapter) {
        this.mTagFirstRightAdapter = mTagFirstRightAdapter;
    }

    public ThirdPopAdapter getmTagThirdAdapter() {
        return mTagThirdAdapter;
    }

    /**
     * Replaces only the field; tv_reset rebinds whatever this field holds.
     */
    public void setmTagThirdAdapter(ThirdPopAdapter mTagThirdAdapter) {
        this.mTagThirdAdapter = mTagThirdAdapter;
    }

    /**
     * Replaces only the field; the second list's click handler reads data and the check position
     * from it.
     */
    public void setmTagSecondAdapter(SecondPopAdapter mTagSecondAdapter) {
        this.mTagSecondAdapter = mTagSecondAdapter;
    }

    public OnPopWindowStatuesChangeListener getmOnPopWindowStatuesChangeListener() {
        return mOnPopWindowStatuesChangeListener;
    }

    public OnTagClickListener getmOnTagClickListener() {
        return mOnTagClickListener;
    }

    public void setmOnTagClickListener(OnTagClickListener mOnTagClickListener) {
        this.mOnTagClickListener = mOnTagClickListener;
    }

    public void setmOnPopWindowStatuesChangeListener(OnPopWindowStatuesChangeListener mOnPopWindowStatuesChangeListener) {
        this.mOnPopWindowStatuesChangeListener = mOnPopWindowStatuesChangeListener;
    }

    /**
     * The check position starts at 0, so the first row is highlighted before any click.
     */
    public class FirstLeftPopAdapter extends BaseQuickAdapter<TagFirstListBean> {
        private int mCheckPosition = 0;

        public FirstLeftPopAdapter(List<TagFirstListBean> data) {
            super(R.layout.item_index_course_classfication_left, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TagFirstListBean s) {
            // The checked row shows its divider and the first background; every other row hides
            // the divider and uses the second background.
            baseViewHolder.setText(R.id.tv, s.getCategoryName())
                    .setVisible(R.id.view_divider, baseViewHolder.getLayoutPosition() == mCheckPosition)
                    .setBackgroundRes(R.id.rl_container, baseViewHolder.getLayoutPosition() == mCheckPosition ? R.drawable.layer_bg_gray_boder_gray_botoom : R.drawable.layer_bg_white_boder_gray_right_botoom);
        }

        public int getmCheckPosition() {
            return mCheckPosition;
        }

        public void setmCheckPosition(int mCheckPosition) {
            this.mCheckPosition = mCheckPosition;
        }
    }

    /**
     * Each row shows a header with a colored dot and the category name, above a nested grid of
     * sub-categories.
     */
    public class FirstRightPopAdapter extends BaseQuickAdapter<CategoryListBean> {
        public FirstRightPopAdapter(List<CategoryListBean> data) {
            super(R.layout.item_index_course_classfication_right, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CategoryListBean categoryListBean) {
            // Each row holder is kept out of recycling, so each row keeps its own inner list;
            // every bind still builds a new inner adapter.
            baseViewHolder.setIsRecyclable(false);
            RecyclerView recyclerView = baseViewHolder.getView(R.id.rv);
            initInnerRecyclerView(mContext, recyclerView, categoryListBean, baseViewHolder.getLayoutPosition());

            // Dot color by row: positions 0 and 1 are yellow, 2 is green, 3 and later are blue.
            // Trace: position 2 gives 2 - 1 = 1, so green.
            int indicator = R.drawable.shape_circle_bg_yellow_r6;
            if (baseViewHolder.getLayoutPosition() != 0) {
                if (baseViewHolder.getLayoutPosition() - 1 == 0) {
                    indicator = R.drawable.shape_circle_bg_yellow_r6;
                } else if (baseViewHolder.getLayoutPosition() - 1 == 1) {
                    indicator = R.drawable.shape_circle_bg_green_r6;
                } else {
                    indicator = R.drawable.shape_circle_bg_blue_r6;
                }
            }
            // The header is hidden when the name is null or empty, since TextUtils.isEmpty is true
            // for both.
            baseViewHolder.setBackgroundRes(R.id.view_indicator, indicator)
                    .setVisible(R.id.ll_header_container, !TextUtils.isEmpty(categoryListBean.getCategoryName()))
                    .setText(R.id.tv_name, categoryListBean.getCategoryName());


        }

        private void initInnerRecyclerView(Context mCon, RecyclerView recyclerView, CategoryListBean categoryListBean, int layoutPosition) {
            // Two columns, laid out vertically.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);          //设置布局管理器
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            InnerRvAdapter innerRvAdapter = new InnerRvAdapter(categoryListBean.getSubCategory());
            //默认动画
            innerRvAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Picks the most specific non-empty code: sub-category, then category, then the left
            // entry's code.
            innerRvAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    LogUtil.i("  0=" + mCurrentCategoryIds + "  1=" + categoryListBean.getCode() + "  2=" + categoryListBean.getSubCategory().get(i).getCode());
                    if (mOnTagClickListener != null) {
                        // Example: current "A" and category "B" with an empty sub code gives "B";
                        // sub code "C" gives "C"; both empty gives "A", or null if no left row was
                        // ever picked.
                        String categoryIds = mCurrentCategoryIds;
                        if (!TextUtils.isEmpty(categoryListBean.getCode())) {
                            categoryIds = categoryListBean.getCode();
                        }
                        if (!TextUtils.isEmpty(categoryListBean.getSubCategory().get(i).getCode())) {
                            categoryIds = categoryListBean.getSubCategory().get(i).getCode();
                        }
                        //tagType 0代表第一个框点击的
                        mOnTagClickListener.onTagClick(0, new String[]{categoryIds});
                        // Closing happens only when a tag listener is set, because it sits inside
                        // that check.
                        dismissPopWindow(mFirstPopupWindow);
                        resetTag();
                    }
                }
            });
            recyclerView.setAdapter(innerRvAdapter);

        }

        /**
         * Raw adapter over the sub-category list.
         */
        public class InnerRvAdapter extends BaseQuickAdapter {

            public InnerRvAdapter(List data) {
                super(R.layout.item_gridview_tv, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // Each item must be a CategoryListBean, or the cast throws ClassCastException.
                CategoryListBean bean = (CategoryListBean) item;
                helper.setText(R.id.tv_name, bean.getCategoryName());
            }
        }
    }

    /**
     * The check position starts at 0, so the first row shows as chosen until a click moves it.
     */
    public class SecondPopAdapter extends BaseQuickAdapter<TagSecListBean> {
        private int mCheckPosition = 0;

        public SecondPopAdapter(List<TagSecListBean> data) {
            super(R.layout.item_index_course_general, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TagSecListBean tagSecListBean) {
            // The checked row gets blue text and a visible right icon; all others get black text
            // with the icon hidden.
            int txtColor = R.color.color_black_1;
            if (baseViewHolder.getLayoutPosition() == mCheckPosition)
                txtColor = R.color.base_color_blue;
            baseViewHolder
                    .setText(R.id.tv_name, tagSecListBean.getName())
                    .setVisible(R.id.iv_right, baseViewHolder.getLayoutPosition() == mCheckPosition)
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(txtColor));
        }

        public int getmCheckPosition() {
            return mCheckPosition;
        }

        public void setmCheckPosition(int mCheckPosition) {
            this.mCheckPosition = mCheckPosition;
        }
    }

    public class ThirdPopAdapter extends BaseQuickAdapter<TagThirdListBean> {
        /**
         * Overwritten on every bind, so it holds only the adapter of the row bound last.
         */
        private TagAdapter mTagAdapter;

        public ThirdPopAdapter(List<TagThirdListBean> data) {
            super(R.layout.item_index_course_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TagThirdListBean tagThirdListBean) {
            // A colon is appended to the row name.
            baseViewHolder.setText(R.id.tv_name, tagThirdListBean.getName() + ":");
            TagFlowLayout tagFlowLayout = baseViewHolder.getView(R.id.tfl);
            // One tag adapter per row, built from that row's list of options.
            mTagAdapter = new TagAdapter<TagThirdListBean.ListBean>(tagThirdListBean.getList()) {

                @Override
                public View getView(FlowLayout parent, int position, TagThirdListBean.ListBean listBean) {
                    //节点小标识
                    TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_tag_filter, parent, false);
                    tv.setText(listBean.getName());
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(mTagAdapter);
            // The row's position is captured at bind time and decides which filter field its tags
            // write.
            int layoutPos = baseViewHolder.getLayoutPosition();
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Rows 0 to 3 write domain, assemble type, cycle and time scope; tags in any
                    // later row change nothing.
                    if (layoutPos == 0) {
                        mDomain = tagThirdListBean.getList().get(position).getCode();
                    } else if (layoutPos == 1) {
                        mAssembleType = tagThirdListBean.getList().get(position).getCode();
                    } else if (layoutPos == 2) {
                        mCycle = tagThirdListBean.getList().get(position).getCode();
                    } else if (layoutPos == 3) {
                        mTimeScope = tagThirdListBean.getList().get(position).getCode();
                    }
                    return false;
                }
            });
            // Selects the first tag of the row in the flow layout only; the filter fields change
            // only through the click listener above.
            mTagAdapter.setSelectedList(0);
        }

    }
}
