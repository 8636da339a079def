/*
 * Fills a title and a body text view from the hosting activity's intent once the base fragment
 * calls initOther. With extra "type" equal to 1, the name and introduction come from a serialized
 * teacher object under "data"; any other or missing type reads the "title" and "content" strings
 * directly. An empty body in either path is shown as a fixed no-introduction message.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.TrainTeachersBean;

/**
 * 通用简介模块。
 * <p/>
 * 专家介绍、组织介绍、训练中心简介清障简介等
 */

public class CommenIntroduceFragment extends BaseFragment {

    @Bind(R.id.tv_introduce_title)
    TextView mTvIntroTitle;
    @Bind(R.id.tv_introduce)
    TextView mTvIntro;

    private TrainTeachersBean mTrainTeacher;

    private int mType;//1:教师介绍页面 其他：通用页面

    @Override
    protected int setResource() {
        return R.layout.fragment_teacher_introduce;
    }

    @Override
    protected void initOther() {
        super.initOther();
        initData();
    }

    private void initData() {
        if (getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            // Defaults to -1 when the extra is absent, which falls into the generic branch.
            mType = intent.getIntExtra("type", -1);
            if (mType == 1) {
                mTrainTeacher = (TrainTeachersBean) intent.getSerializableExtra("data");
                // If the teacher object is absent, both views keep the text from the layout.
                if (mTrainTeacher != null) {
                    mTvIntroTitle.setText(mTrainTeacher.getName() + "简介");
                    mTvIntro.setText(TextUtils.isEmpty(mTrainTeacher.getIntroduction()) ? "暂无简介" : mTrainTeacher.getIntroduction());
                }
            } else {
                mTvIntroTitle.setText(intent.getStringExtra("title"));
                mTvIntro.setText(TextUtils.isEmpty(intent.getStringExtra("content")) ? "暂无简介" : intent.getStringExtra("content"));
            }
        }
    }

}
