/*
 * Builds a tabbed pager: the tab titles come from a string array, and each page is a content
 * fragment told its channel through an int "type" argument. The adapter's count and titles both
 * read that one array, so the number of pages and tab labels stay in step.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;

/**
 * 资讯中心: one tab per channel of R.array.information_tag; tab i holds an
 * InformationCenterContentFragment for channel i + 1 (argument "type").
 */
public class InformationCenterFragment extends BaseFragment {

    @Override
    protected int setResource() {
        return R.layout.fragment_information_center;
    }

    @Override
    protected void initView() {
        super.initView();
        final String[] tags = getResources().getStringArray(R.array.information_tag);
        ViewPager vp = (ViewPager) view.findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // The child fragment manager makes the pages belong to this fragment, so they are torn
        // down with it rather than with the activity.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                InformationCenterContentFragment fragment = new InformationCenterContentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position + 1);
                // Arguments are attached before the fragment is returned, so they survive when the
                // system recreates the page.
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return tags.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tags[position];
            }
        });
        // Tabs are built from the adapter's getPageTitle, so the titles follow the same array as
        // the page count.
        tabLayout.setupWithViewPager(vp);
        // Fixed mode gives every tab equal width with no scrolling, so all titles must fit across
        // the screen.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
