/*
 * Bottom tab bar that drives the home screen. Checking one of six radio buttons swaps the fragment
 * shown in the activity's base_body container, restyles the shared header and stores the tab
 * position on IndexActivity. initOther registers the listener and pulls the header and current
 * content from the hosting IndexActivity, so it must run before any check change is handled. Tab
 * fragments come from FragmentFactory's cache, so going back to a tab reattaches the same
 * instance. A result code of 1 from a started activity checks the group's child at index 4, which
 * feeds back through the same check-change path.
 */
package com.dalteria.zhongqing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.activity.SearchActivity;
import com.dalteria.zhongqing.activity.SettingActivity;
import com.dalteria.zhongqing.activity.message.MsgActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.util.LogUtil;

import static com.dalteria.zhongqing.fragment.FragmentFactory.FRAGMENT_TAB0;
import static com.dalteria.zhongqing.fragment.FragmentFactory.FRAGMENT_TAB1;
import static com.dalteria.zhongqing.fragment.FragmentFactory.FRAGMENT_TAB2;
import static com.dalteria.zhongqing.fragment.FragmentFactory.FRAGMENT_TAB3;
import static com.dalteria.zhongqing.fragment.FragmentFactory.FRAGMENT_TAB4;
import static com.dalteria.zhongqing.fragment.FragmentFactory.FRAGMENT_TAB5;

public class Foot extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rg_tab)
    RadioGroup mRadioGroup;
    @Bind(R.id.rb_first)
    RadioButton mRbFirst;

    /**
     * Fragment last committed to the body. It is seeded from the activity in initOther and set
     * again after each commit.
     */
    private BaseFragment mContent;
    /**
     * Fragment chosen by the most recent check change. An id outside the six cases leaves it as it
     * was.
     */
    private BaseFragment mFragment;
    /**
     * Header fragment owned by IndexActivity. setHeadStatues writes its title, icons, click
     * targets and colors directly.
     */
    private Head mHead;
    /**
     * Gates the commit in onCheckedChanged. It starts true, and onActivityResult sets it true
     * again.
     */
    private Boolean mIsCommit = true;
    private Intent intent;
    /**
     * Hosting activity, cast in initOther. A host of any other type makes that cast throw
     * ClassCastException.
     */
    private IndexActivity mActivity;
    /**
     * onDestroyView unregisters this receiver only when the field is non-null.
     */
    private Ridirect2HomeBroardCastReceiver mRidirect2HomeReceiver;

    @Override
    protected void initView() {
    }

    @Override
    protected int setResource() {
        return R.layout.fragment_foot;
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Check changes are handled only after this registration. The handler reads mActivity and
        // mHead, which the next lines fill in.
        mRadioGroup.setOnCheckedChangeListener(this);
        mActivity = ((IndexActivity) getActivity());
        // Header and content are read from the activity here, so the activity must have created
        // them before this fragment's initOther runs.
        mHead = mActivity.getmHead();
        mContent = mActivity.getmContent();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fresh transaction is made for each change. Each case replaces whatever sits in
        // base_body with the cached tab fragment, restyles the header and records the position.
        // For example, checking rb_third loads FRAGMENT_TAB2, which is 2, and stores 2 on the
        // activity.
        final FragmentTransaction tFt = mFragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_first:
                mFragment = FragmentFactory.getHomeTabFragment(FRAGMENT_TAB0);
                tFt.replace(R.id.base_body, mFragment);
                setHeadStatues(FRAGMENT_TAB0);
                mActivity.setmCurrentPositon(FRAGMENT_TAB0);
                break;
            case R.id.rb_secound:
                mFragment = FragmentFactory.getHomeTabFragment(FRAGMENT_TAB1);
                tFt.replace(R.id.base_body, mFragment);
                setHeadStatues(FRAGMENT_TAB1);
                mActivity.setmCurrentPositon(FRAGMENT_TAB1);
                break;
            case R.id.rb_third:
                mFragment = FragmentFactory.getHomeTabFragment(FRAGMENT_TAB2);
                tFt.replace(R.id.base_body, mFragment);
                setHeadStatues(FRAGMENT_TAB2);
                mActivity.setmCurrentPositon(FRAGMENT_TAB2);
                break;
            case R.id.rb_four:
                mFragment = FragmentFactory.getHomeTabFragment(FRAGMENT_TAB3);
                tFt.replace(R.id.base_body, mFragment);
                setHeadStatues(FRAGMENT_TAB3);
                mActivity.setmCurrentPositon(FRAGMENT_TAB3);
                break;
            case R.id.rb_five:
                mFragment = FragmentFactory.getHomeTabFragment(FRAGMENT_TAB4);
                tFt.replace(R.id.base_body, mFragment);
                setHeadStatues(FRAGMENT_TAB4);
                mActivity.setmCurrentPositon(FRAGMENT_TAB4);
                break;
            case R.id.rb_six:
                mFragment = FragmentFactory.getHomeTabFragment(FRAGMENT_TAB5);
                tFt.replace(R.id.base_body, mFragment);
                setHeadStatues(FRAGMENT_TAB5);
                mActivity.setmCurrentPositon(FRAGMENT_TAB5);
                break;
        }
        // Without the commit the replace never takes effect, and mContent follows mFragment only
        // when a commit happens. An unmatched id leaves the transaction empty, so the commit
        // changes nothing and mContent takes whatever mFragment last held.
        if (mIsCommit) {
            tFt.commit();
            mContent = mFragment;
        }
    }

    /**
     * Applies one header layout per tab position. Click listeners are replaced on every call, so
     * each header view keeps the listener of the latest tab that set it, even while hidden.
     * Positions outside 0 to 5 match no case, and only the container rule at the end runs.
     */
    private void setHeadStatues(int numZero) {
        switch (numZero) {
            case FRAGMENT_TAB0:
                mHead.mRlLeftFirst.setVisibility(View.VISIBLE);
                mHead.mTvTitle.setText(R.string.app_title);
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_search);
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchActivity.class);
                    }
                });
                mHead.mRlRightFirst.setVisibility(View.VISIBLE);
                mHead.mIvRightFirst.setImageResource(R.mipmap.img_ring);
                mHead.mRlRightFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(MsgActivity.class);
                    }
                });
                // The status area and the content row always share one color. Tabs 0, 1, 4 and 5
                // use base_color_blue; tabs 2 and 3 use comment_color_blue. Reading it through
                // getActivity() requires the fragment to be attached.
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                mHead.mIvArrow.setVisibility(View.GONE);
                break;
            case FRAGMENT_TAB1:
                mHead.mRlLeftFirst.setVisibility(View.VISIBLE);
                mHead.mTvTitle.setText(R.string.special_classification);
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_search);
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchActivity.class);
                    }
                });
                mHead.mRlRightFirst.setVisibility(View.GONE);
                mHead.mIvArrow.setVisibility(View.GONE);
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                break;
            // Tab 2 hides both side buttons. It does not touch the arrow, which keeps the
            // visibility the previous tab gave it.
            case FRAGMENT_TAB2:
                mHead.mRlLeftFirst.setVisibility(View.GONE);
                mHead.mTvTitle.setText(R.string.exercise_challenge);
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_search);
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchActivity.class);
                    }
                });
                mHead.mRlRightFirst.setVisibility(View.GONE);
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(R.color.comment_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(R.color.comment_color_blue));
                break;
            case FRAGMENT_TAB3:
                // Tabs 3 and 4 show an empty title. Tab 3 keeps only the right button, which opens
                // settings; tab 4 hides both buttons.
                mHead.mTvTitle.setText("");
                mHead.mIvArrow.setVisibility(View.GONE);
                mHead.mRlLeftFirst.setVisibility(View.GONE);
                mHead.mRlRightFirst.setVisibility(View.VISIBLE);
                mHead.mIvRightFirst.setImageResource(R.mipmap.img_setting);
                mHead.mRlRightFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SettingActivity.class);
                    }
                });
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(R.color.comment_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(R.color.comment_color_blue));
                break;
            case FRAGMENT_TAB4:
                mHead.mTvTitle.setText("");
                mHead.mIvArrow.setVisibility(View.GONE);
                mHead.mRlLeftFirst.setVisibility(View.GONE);
                mHead.mRlRightFirst.setVisibility(View.GONE);
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                break;
            case FRAGMENT_TAB5:
                mHead.mRlLeftFirst.setVisibility(View.VISIBLE);
                mHead.mTvTitle.setText(R.string.course_list);
                mHead.mIvLeftFirst.setImageResource(R.mipmap.img_search);
                mHead.mRlLeftFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchActivity.class);
                    }
                });
                mHead.mRlRightFirst.setVisibility(View.GONE);
                mHead.mIvArrow.setVisibility(View.GONE);
                mHead.mRlstatues.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                mHead.mRlContent.setBackgroundColor(getActivity().getResources().getColor(R.color.base_color_blue));
                break;
        }
        // The container is hidden only for tabs 2 and 3. Every other value shows it, including
        // positions outside the six tabs.
        if (numZero == FRAGMENT_TAB2 || numZero == FRAGMENT_TAB3) {
            mHead.mRlContainer.setVisibility(View.GONE);
        } else {
            mHead.mRlContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ever shows the badge when its count is non-zero and never hides it, so a zero count
     * leaves the current visibility unchanged.
     */
    private void initBadgeView() {
        if (mHead.mBadgeView.getBadgeCount() != 0) {
            mHead.mBadgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check matters because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (mRidirect2HomeReceiver != null) {
            getActivity().unregisterReceiver(mRidirect2HomeReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result turns commits back on before the check below can trigger one.
        mIsCommit = true;
        if (resultCode == 1) {
            // Index 4 is the group's fifth child, cast to RadioButton. Checking it makes the group
            // call onCheckedChanged, which loads and commits that tab as if the user had tapped
            // it, unless it was already checked. Other result codes leave the selection alone.
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(FRAGMENT_TAB4);
            rb.setChecked(true);
        }
    }

    /**
     * 重定向首页广播接收器
     */
    class Ridirect2HomeBroardCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the broadcast it finishes the current screen first and then starts IndexActivity
            // again.
            LogUtil.i("接受到了重定向广播");
            finish();
            startActivity(IndexActivity.class);
        }
    }
}
