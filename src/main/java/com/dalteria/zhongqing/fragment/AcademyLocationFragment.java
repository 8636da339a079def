/*
 * Fetches the class list for the cached student id and fills two text views with the name and
 * address of the class whose id came in the host activity's Intent. initView binds the views,
 * initOther reads the id and starts the request, and the callback writes to the views only while
 * the fragment is attached. Requests carry the fragment as their tag so onDestroyView can cancel
 * them.
 */
package com.dalteria.zhongqing.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.TrainClazzsBean;
import com.dalteria.zhongqing.bean.parsebean.TrainListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import okhttp3.Call;

/**
 * 说明：学院地址. Shows the name and address of the training class passed as int extra
 * Constant.TRAINID, taken from the student's class list (train/trainList).
 */
public class AcademyLocationFragment extends BaseFragment {

    private TextView mTvName;
    private TextView mTvAddress;

    @Override
    protected int setResource() {
        return R.layout.fragment_academy_location;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvAddress = (TextView) view.findViewById(R.id.tv_address);
    }

    @Override
    protected void initOther() {
        super.initOther();
        // -1 is used when the extra is missing; the views then change only if some entry has id
        // -1.
        getLocationFromNet(getActivity().getIntent().getIntExtra(Constant.TRAINID, -1));
    }

    private void getLocationFromNet(final int trainId) {
        showProgressDialog("");
        OkHttpUtils.get().url("http://203.0.113.10/app/api/train/trainList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<TrainListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A callback that arrives after the fragment is detached finds
                        // getActivity() null and leaves the UI alone.
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(TrainListParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            if (response.getError_code().equals("0")) {
                                for (TrainClazzsBean trainClazzsBean : response.getData().getTrainClazzs()) {
                                    // No break: every entry with this id is written, so with
                                    // duplicate ids the last one wins.
                                    if (trainClazzsBean.getId() == trainId) {
                                        mTvName.setText(trainClazzsBean.getName());
                                        // A null or empty address shows a fixed placeholder text
                                        // instead of a blank field.
                                        mTvAddress.setText(TextUtils.isEmpty(trainClazzsBean.getAddress()) ? "暂无" : trainClazzsBean.getAddress());
                                    }
                                }
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels by the same tag that tag(this) gave the request when it was built.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
