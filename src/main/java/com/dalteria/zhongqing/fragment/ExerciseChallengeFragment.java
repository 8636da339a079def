/*
 * Shows the exercise challenge hub: a circular menu of three entries, with the user's name and
 * avatar in its centre. initView hands the menu its icons and labels. initOther wires menu taps to
 * the detail activity, paints the name and avatar cached on the device, then sends a request that
 * may replace the name with the server's student name. The request is tagged with this fragment so
 * onDestroyView can cancel it.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ExerciseChallengeDetailActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.parsebean.AnswerChallengeParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.CircleMenuLayout;
import com.dalteria.zhongqing.widget.TextDrawable;

import okhttp3.Call;

public class ExerciseChallengeFragment extends BaseFragment {
    @Bind(R.id.cml)
    CircleMenuLayout mCircleMenueLayout;
    @Bind(R.id.civ_center)
    ImageView mIvCenter;

    @Bind(R.id.tv_name)
    TextView mTvName;

    /**
     * Parallel to mItemImgs: entry i is labelled by text i and drawn with image i, so both arrays
     * must keep the same length and order.
     */
    private String[] mItemTexts = new String[]{"我要攻擂", "答题闯关",
            "人机对战"};
    private int[] mItemImgs = new int[]{R.mipmap.img_i_am_gonging_fight,
            R.mipmap.img_answer_challenge, R.mipmap.img_fight_with_computer};


    @Override
    protected int setResource() {
        return R.layout.fragment_exercise_challenge;
    }

    @Override
    protected void initView() {
        super.initView();
        mCircleMenueLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Cached data is painted before the request is sent, so the name area shows something
        // until the reply arrives; a successful reply then overwrites mTvName.
        initListener();
        initLocalData();
        getDataFromNet();
    }

    private void initListener() {
        mCircleMenueLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                Bundle bundle = new Bundle();
                // The tapped menu position travels to the detail activity under the "type" key, so
                // that activity must read the same key.
                bundle.putInt("type", pos);
                startActivityWithData(ExerciseChallengeDetailActivity.class, bundle);
            }

            @Override
            public void itemCenterClick(View view) {
            }
        });

    }

    private void initLocalData() {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the fixed
        // placeholder text.
        mTvName.setText(TextUtils.isEmpty(UserCountCacheUtil.getCachedUserRealName(getActivity())) ? "暂无姓名" : UserCountCacheUtil.getCachedUserRealName(getActivity()));
        // The text drawable built from the cached name is used as both the placeholder and the
        // error image in both load paths below.
        TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(), UserCountCacheUtil.getCachedUserRealName(getActivity()), R.dimen.x70, R.dimen.x70, R.dimen.y45);
        // With no cached head image, a fixed non-URL string is passed so the view is left to the
        // text drawable; otherwise the cached image is loaded cropped to a circle.
        if (TextUtils.isEmpty(UserCountCacheUtil.getCachedUserHeadImg(getActivity()))) {
            ImageLoaderUtil.getInstance().loadImage(getActivity(), "urlisnull", mDefaultTxtDraw, mDefaultTxtDraw, mIvCenter);
        } else {
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), UserCountCacheUtil.getCachedUserHeadImg(getActivity()), mDefaultTxtDraw, mDefaultTxtDraw, mIvCenter);
        }
    }

    /**
     * 从服务器拿到个人信息数据
     */
    private void getDataFromNet() {
        // GET request carrying the cached student id; tag(this) is what lets onDestroyView cancel
        // it.
        OkHttpUtils
                .get()//
                .url("http://203.0.113.10/app/api/index/answerChallenge")//
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))//
                .tag(this)//
                .build()//
                .execute(new GenericsCallback<AnswerChallengeParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(AnswerChallengeParseBean response) {
                        // A reply that arrives after the fragment has detached has no activity,
                        // and the UI update is skipped.
                        if (getActivity() != null) {
                            // An error_code of "0" counts as success; any other code shows the
                            // server's message as a toast instead.
                            if (response.getError_code().equals("0")) {
                                if (response.getData() != null && response.getData().getLoginStudent() != null) {
                                    // The name is wrapped in dashes, e.g. a student name "Li"
                                    // becomes "— Li —".
                                    mTvName.setText("— "+response.getData().getLoginStudent().getStudent().getName()+" —");
                                }
                            } else {
                                showToast(response.getMsg());
                            }

                        }
                    }
                });
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, so the method
        // then returns 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the tagged request stops a late response from writing to views that are being
        // torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
