/*
 * A title-bar fragment: a status-bar spacer, left and right buttons, a title, right-hand text, a
 * search box with a clear button, and two tags. initView first sizes the spacer, then passes each
 * bound view to a protected hook that does nothing here; a subclass overrides the hooks to set up
 * the views. initOther makes this fragment the click listener for six views and installs the
 * search-field listeners. onClick and the editor listeners route user actions to overridable
 * on*Click methods. The only defaults with an effect are that the left button finishes the host
 * activity and setBadgeView hides the badge.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.widget.BadgeView;

public class Head extends BaseFragment implements View.OnClickListener {
    /**
     * Status-bar spacer, resized in initStatursBarHeight.
     */
    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlstatues;
    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;
    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlLeftFirst;
    /**
     * The public view fields can be changed directly by other classes as well as through the
     * hooks.
     */
    @Bind(R.id.rl_headed_right_first)
    public RelativeLayout mRlRightFirst;
    @Bind(R.id.rl_headed_right_second)
    RelativeLayout mRlRightSecond;

    @Bind(R.id.iv_head_left_first)
    public ImageView mIvLeftFirst;
    @Bind(R.id.iv_head_right_first)
    ImageView mIvRightFirst;
    @Bind(R.id.iv_head_right_second)
    ImageView mIvRightSecond;

    @Bind(R.id.show_lesson_title)
    TextView mTvTitle;

    @Bind(R.id.tv_head_right_text)
    public TextView mTvRightText;
    @Bind(R.id.tv_head_left_text)
    public TextView mTvLeftText;

    @Bind(R.id.ll_title_search)
    LinearLayout mLlSearchContainer;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.rl_clean_et)
    RelativeLayout mRlCleanEt;

    @Bind(R.id.tv_right)
    TextView mTvRight;

    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;

    @Bind(R.id.topTitle)
    RelativeLayout mRlContainer;
    @Bind(R.id.ll_tag_container)
    LinearLayout mLlTagContainer;
    @Bind(R.id.tv_tag_first)
    public TextView mTvTagFirst;
    @Bind(R.id.tv_tag_second)
    public TextView mTvTagSecond;

    /**
     * Not filled by view binding; it is set only through setmBadgeView.
     */
    public BadgeView mBadgeView;
    private Intent intent;

    @Override
    protected int setResource() {
        return R.layout.fragment_head;
    }

    /**
     * The clean button is not registered here because the binder wires it to
     * onRlCleanEtClick(View) separately.
     */
    @Override
    protected void initOther() {
        super.initOther();
        mRlLeftFirst.setOnClickListener(this);
        mRlRightFirst.setOnClickListener(this);
        mRlRightSecond.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvTagFirst.setOnClickListener(this);
        mTvTagSecond.setOnClickListener(this);
        initEditTextListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs the spacer sizing first, then hands each group of views to its hook.
     */
    @Override
    protected void initView() {
        initStatursBarHeight();
        initTitleLayout();
        initImageView();
        initRl();
        initTvTitle();
        initRightText();
        initSearchLayout();
        initTag();
    }

    private void initTag() {
        setTag(mLlTagContainer, mTvTagFirst, mTvTagSecond);
    }

    private void initSearchLayout() {
        setSearchLl(mLlSearchContainer);
    }

    /**
     * Receives the binder's debounced click and forwards it to the no-argument hook that
     * subclasses override.
     */
    @OnClick(R.id.rl_clean_et)
    void onRlCleanEtClick(View v) {
        onRlCleanEtClick();
    }

    private void initEditTextListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole field trimmed, not just the change. For example, "  " trims to
                // length 0, so it hides the clear button and calls the same hook as tapping it,
                // and emptying the box by typing behaves like clearing it.
                if (mEtSearch.getText().toString().trim().length() != 0) {
                    mRlCleanEt.setVisibility(View.VISIBLE);
                } else {
                    mRlCleanEt.setVisibility(View.GONE);
                    onRlCleanEtClick();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() != null) {
                    if (mLlSearchContainer != null && hasFocus) {
                    }

                }
            }
        });

        // 设置点击软键盘搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Blank input shows a toast and
                // returns true, which consumes the action. Non-blank input calls
                // onKeyBoardSearchClick and falls through to return false, as does every other
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtil.i("点击了搜索按钮..");
                    if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        showToast("请输入内容");
                        return true;
                    }

                    onKeyBoardSearchClick();
                }
                return false;
            }
        });
    }


    private void initBadgeView() {
    }


    private void initTitleLayout() {
        setTitleRl(mRlstatues, mRlContent);
    }

    private void initRightText() {
        setRightText(mTvRightText);
    }

    private void initTvTitle() {
        setTitle(mTvTitle);
    }


    private void initRl() {
        setRlRightSecond(mRlRightSecond);
        setRlRightFrist(mRlRightFirst);
        setRlLeft(mRlLeftFirst);
    }

    private void initImageView() {
        setLeftFirstImg(mIvLeftFirst);
        setRightFirstImg(mIvRightFirst);
        setRightSecondImg(mIvRightSecond);
    }

    /**
     * These hooks do nothing by default; a subclass overrides those for the views it wants to show
     * or fill.
     */
    protected void setRightText(TextView mTvRightText) {

    }

    protected void setTitle(TextView mTvTitle) {

    }

    protected void setSearchLl(LinearLayout mLlSearchContainer) {

    }

    protected void setTitleRl(RelativeLayout mRlstatues, RelativeLayout mRlContent) {

    }

    protected void setLeftFirstImg(ImageView mIvLeftFirst) {
    }

    protected void setRightFirstImg(ImageView mIvRightFirst) {
    }

    protected void setRightSecondImg(ImageView mIvRightSecond) {
    }

    protected void setRlRightSecond(RelativeLayout mRlRightSecond) {
    }

    protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
    }

    protected void setRlLeft(RelativeLayout mRlLeft) {
    }

    protected void setTag(LinearLayout mLlTagContainer, TextView mTvTagFirst, TextView mTvTagSecond) {
    }

    /**
     * The default hides the badge passed in; a subclass that wants a visible badge overrides this.
     */
    protected void setBadgeView(BadgeView mBadgeView) {
        mBadgeView.setVisibility(View.GONE);
    }


    /**
     * getActivity() returns a value only while the fragment is attached.
     */
    public void onLeftClick() {
        getActivity().finish();
    }

    public void onKeyBoardSearchClick() {

    }

    public void onRightFirstClick() {

    }

    public void onRightSecondClick() {

    }

    /**
     * Called both by the clear button and by the text watcher whenever the search text becomes
     * blank.
     */
    public void onRlCleanEtClick() {

    }

    public void onTvRightClick() {

    }


    /**
     * num is 0 for the first tag and 1 for the second, as set in onClick.
     */
    protected void onTagClick(int num) {

    }


    @Override
    public void onClick(View v) {

        // Each of the six views registered in initOther has a case; any other id is ignored. Only
        // the left and right buttons are logged.
        int id = v.getId();
        switch (id) {
            case R.id.rl_headed_left:
                LogUtil.i("head", "left1");
                onLeftClick();
                break;
            case R.id.rl_headed_right_first:
                LogUtil.i("head", "right1");
                onRightFirstClick();
                break;
            case R.id.rl_headed_right_second:
                LogUtil.i("head", "right2");
                onRightSecondClick();
                break;

            case R.id.tv_tag_first:
                onTagClick(0);
                break;
            case R.id.tv_tag_second:
                onTagClick(1);
                break;
            case R.id.tv_right:
                onTvRightClick();
                break;
        }
    }


    public RelativeLayout getmRlstatues() {
        return mRlstatues;
    }

    public void setmRlstatues(RelativeLayout mRlstatues) {
        this.mRlstatues = mRlstatues;
    }

    public RelativeLayout getmRlContent() {
        return mRlContent;
    }

    public void setmRlContent(RelativeLayout mRlContent) {
        this.mRlContent = mRlContent;
    }

    public BadgeView getmBadgeView() {
        return mBadgeView;
    }

    public void setmBadgeView(BadgeView mBadgeView) {
        this.mBadgeView = mBadgeView;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The system status-bar height is looked up by name in the "android" package.
        // getIdentifier returns 0 when there is no such resource, and then the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.e("******", "" + result);
        return result;
    }

    private void initStatursBarHeight() {
        // From API 19 (KitKat) on, the spacer takes the status-bar height in pixels and is shown;
        // on older versions it keeps its layout settings. The cast requires the spacer's parent to
        // be a RelativeLayout.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlstatues
                    .getLayoutParams();
            params.height = getStatusBarHeight();
            mRlstatues.setLayoutParams(params);
            mRlstatues.setVisibility(View.VISIBLE);
        }
    }
}
