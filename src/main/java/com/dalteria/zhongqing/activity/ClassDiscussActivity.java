/*
 * Shows the training class discussion list and makes chat participants display class members'
 * names and avatars. interfaceControlRoom first starts a network request for the class's member
 * list, then builds the header and a ConversationDynamicFragment body, which createHeadView and
 * createBodyView return. When the response arrives, the members are put in mStudentHashMap. A
 * RongIM user info provider is then registered that looks users up in that map, so names resolve
 * only after the request succeeds.
 */
package com.dalteria.zhongqing.activity;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.bean.model.StudentListBean;
import com.dalteria.zhongqing.bean.parsebean.RongUserInfoListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.fragment.ConversationDynamicFragment;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 说明:班级讨论列表
 */
public class ClassDiscussActivity extends BaseActivity {

    private Head mHead;
    private Foot mFoot;
    private ConversationDynamicFragment mContent;

    /**
     * Maps each student id, written as a decimal string, to its record. It is null until a
     * successful response arrives and is rebuilt from scratch on each one.
     */
    private HashMap<String, StudentListBean> mStudentHashMap;

    @Override
    protected void interfaceControlRoom() {
        //获取学员在融云中的用户信息
        getUserInfoFromNet();
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.class_commuciate);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }
        };
        mContent = new ConversationDynamicFragment();
    }
    private void getUserInfoFromNet() {
        // trainId stays -1 when the intent is null or has no TRAINID extra, and is then sent as
        // the string "-1".
        int trainId = -1;
        if (getIntent() != null) {
            trainId = getIntent().getIntExtra(Constant.TRAINID, -1);
        }
        // This is a GET request with trainId as its query parameter, tagged with this activity.
        // The callback parses the body into a RongUserInfoListParseBean.
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/rong/getUserInfoNew")
                .addParams(Constant.TRAINID, "" + trainId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<RongUserInfoListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (ClassDiscussActivity.this!=null) {
                            // A failed request only shows a toast. No provider is registered, so
                            // member names stay unresolved.
                            Toast.makeText(ClassDiscussActivity.this, "获取学员列表失败!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(RongUserInfoListParseBean response) {
                        if (ClassDiscussActivity.this!=null) {
                            // An error_code of "0" marks success; any other code shows the
                            // server's msg text instead.
                            if (response.getError_code().equals("0")) {
                                mStudentHashMap = new HashMap<String, StudentListBean>();
                                for (StudentListBean studentListBean : response.getData().getStudentList()) {
                                    // Keys use the same string form as chat user ids, so id 42
                                    // becomes "42". If an id repeats, the later record replaces
                                    // the earlier one.
                                    mStudentHashMap.put(studentListBean.getId() + "", studentListBean);
                                }
                                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                    @Override
                                    public UserInfo getUserInfo(String userId) {
                                        // Ids not in this class's list yield null rather than a
                                        // UserInfo.
                                        if (!mStudentHashMap.containsKey(userId)) {
                                            return null;
                                        }
                                        // Each lookup builds a fresh UserInfo from the stored id,
                                        // name and little_img URL.
                                        return new UserInfo(mStudentHashMap.get(userId).getId() + "",
                                                mStudentHashMap.get(userId).getName(),
                                                Uri.parse(mStudentHashMap.get(userId).getLittle_img()));
                                    }
                                }, true);

                            } else {
                                Toast.makeText(ClassDiscussActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mContent;
    }

    @Override
    public Fragment createFootView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
