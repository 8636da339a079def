/*
 * Supplies the challenge detail layout to the base fragment and adds nothing to view setup beyond
 * the base initView.
 */
package com.dalteria.zhongqing.fragment;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;

/**
 * 我的挑战详情页
 */

public class ChallengedDetailFragment extends BaseFragment {

    @Override
    protected int setResource() {
        return R.layout.fragment_challenge_detail;
    }

    @Override
    protected void initView() {
        super.initView();

    }

}
