/*
 * Shows a two-tab message screen: a ViewPager holding a MsgFragment and a RemindFragment. Two tab
 * labels above it are tinted blue when selected and gray otherwise, and an indicator line half the
 * screen wide slides between the two halves by changing its left margin. Tab taps move the line
 * and pager directly. Page changes from swiping are followed by onPageSelected, which also records
 * mCurrentPageIndex for the scroll callback.
 */
package com.dalteria.zhongqing.activity.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mTextViewMsg, mTextViewRemind;
    private List<Fragment> mDatas;
    public RelativeLayout mBack;
    /**
     * Half the screen width in pixels. It is both the indicator's width and the margin step per
     * tab; for example, a 1080-pixel-wide screen gives 540.
     */
    private int mScreen1_2;
    private ImageView mTabline;// 横线
    private FragmentPagerAdapter mAdapter;


    /**
     * Index of the last page reported by onPageSelected; it starts at 0, the first tab.
     */
    private int mCurrentPageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_msg);

        // This must run before initView, because the pager and click callbacks use mTabline and
        // mScreen1_2.
        initTabLine();
        initView();

        float density = getResources().getDisplayMetrics().scaledDensity;

    }

    /**
     * 横线设置
     */
    private void initTabLine() {
        mTabline = (ImageView) findViewById(R.id.cursor);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);
        // Integer division drops an odd pixel; for example, 1081 gives 540.
        mScreen1_2 = outMetrics.widthPixels / 2;
        ViewGroup.LayoutParams lp = mTabline.getLayoutParams();
        lp.width = mScreen1_2;
        mTabline.setLayoutParams(lp);
    }


    /**
     * 初始化view
     */
    private void initView() {

        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);

        mTextViewMsg = (TextView) findViewById(R.id.msg_msg);
        mTextViewRemind = (TextView) findViewById(R.id.msg_remind);
        mTextViewMsg.setOnClickListener(this);

        mTextViewRemind.setOnClickListener(this);

        mBack = (RelativeLayout) findViewById(R.id.msg_btn_back);
        mBack.setOnClickListener(this);

        mDatas = new ArrayList<Fragment>();

        MsgFragment Tab01 = new MsgFragment();
        RemindFragment Tab02 = new RemindFragment();
        mDatas.add(Tab01);
        mDatas.add(Tab02);

        // getItem returns the prebuilt instances from mDatas, so each tab always maps to the same
        // fragment object.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {


            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mDatas.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cast requires the indicator's parent to be a LinearLayout; any other parent
                // would throw ClassCastException here.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();

                // Both branches set the margin to mCurrentPageIndex * mScreen1_2, and only while
                // position is 0. During a drag the line snaps to the current tab's slot instead of
                // following positionOffset. When position is 1, the margin is left unchanged.
                if (mCurrentPageIndex == 0 && position == 0) {
                    lp.leftMargin = mCurrentPageIndex * mScreen1_2;
                } else if (mCurrentPageIndex == 1 && position == 0) {

                    lp.leftMargin = mCurrentPageIndex * mScreen1_2;
                }

                mTabline.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                // Both labels are reset to gray first, so only the newly selected tab ends up
                // blue.
                resetTextView();
                switch (position) {
                    case 0:
                        mTextViewMsg.setTextColor(getResources().getColor(R.color.base_color_blue));
                        break;
                    case 1:
                        mTextViewRemind.setTextColor(getResources().getColor(R.color.base_color_blue));
                        break;
                }
                // This is recorded after recoloring; onPageScrolled reads it to place the
                // indicator.
                mCurrentPageIndex = position;
            }
        });

    }

    /**
     * 重置两个tab的颜色
     */
    protected void resetTextView() {

        // Gray for unselected tabs; the selected tab's blue comes from the base_color_blue
        // resource.
        mTextViewRemind.setTextColor(Color.parseColor("#666666"));
        mTextViewMsg.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onClick(View v) {
        // Tab taps set the label color and indicator margin directly. When setCurrentItem changes
        // the page, onPageSelected then resets and recolors the labels.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();

        switch (v.getId()) {
            case R.id.msg_btn_back:
                MsgActivity.this.finish();
                break;
            case R.id.msg_msg:
                mTextViewMsg.setTextColor(getResources().getColor(R.color.base_color_blue));
                // The first tab sits at margin 0.
                lp.leftMargin = 0 * mScreen1_2;
                mTabline.setLayoutParams(lp);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.msg_remind:
                mTextViewRemind.setTextColor(getResources().getColor(R.color.base_color_blue));
                // The second tab starts at half the screen width, for example 540 on a 1080-pixel
                // screen.
                lp.leftMargin = 1 * mScreen1_2;
                mTabline.setLayoutParams(lp);
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
