/*
 * Shows a version line: the base fragment takes the layout id from setResource, and initView then
 * fills the bound text view with a label followed by the text from getVersionCodeStr.
 */
package com.dalteria.zhongqing.fragment;

import android.widget.TextView;

import butterknife.Bind;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;

public class AboutUsFragment extends BaseFragment {

    @Bind(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int setResource() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        initData();
    }

    private void initData() {
        mTvVersion.setText("版本信息: " + getVersionCodeStr());
    }
}
