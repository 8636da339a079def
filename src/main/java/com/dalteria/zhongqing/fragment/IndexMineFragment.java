/*
 * Shows the user's personal page: a header with a settings icon, the avatar, the cached real name,
 * three counts from the server, and rows that each open another screen. initView adjusts the
 * shared header views, which must already be bound. initOther builds a letter avatar, registers a
 * broadcast receiver, requests the counts and loads the avatar image. The avatar shows the letter
 * drawable first, then a downloaded or locally saved picture, and each avatar-changed broadcast
 * repeats that load. onDestroyView cancels requests tagged with this fragment and unregisters the
 * receiver.
 */
package com.dalteria.zhongqing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.DownloadedActivity;
import com.dalteria.zhongqing.activity.LearningDataActivity;
import com.dalteria.zhongqing.activity.MyCollectionActivity;
import com.dalteria.zhongqing.activity.MyCommentActivity;
import com.dalteria.zhongqing.activity.MyCourseActivity;
import com.dalteria.zhongqing.activity.MyExamActivity;
import com.dalteria.zhongqing.activity.SettingActivity;
import com.dalteria.zhongqing.activity.UserInfoActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.parsebean.MyMainPageParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.FileCallBack;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.FileUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.io.File;

import okhttp3.Call;

public class IndexMineFragment extends BaseFragment {


    /**
     * The view fields are filled by the view binder and nulled on unbind, so they are only valid
     * between binding and the end of onDestroyView.
     */
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_collection_num)
    TextView mTvCollectionNum;
    @Bind(R.id.tv_credits)
    TextView mTvCredits;
    @Bind(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @Bind(R.id.iv_head_right_first)
    ImageView mIvHeadRightFirst;
    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlStatues;
    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;
    @Bind(R.id.show_lesson_title)
    TextView mTvTitle;
    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlBack;
    /**
     * A round letter drawable used as the avatar placeholder. It is set at the start of every
     * avatar load, before any picture replaces it.
     */
    private TextDrawable mDefaultTxtDraw;

    /**
     * Registered on the host activity in initHeadImgChangeListener and unregistered in
     * onDestroyView. It stays null if initOther has not run, which is why the unregister is
     * guarded.
     */
    private UserHeadImgChangReceiver mUserHeadImgChangeReceiver;
    @Bind(R.id.civ)        //用户头像
            ImageView mCiv;

    @Override
    protected int setResource() {
        return R.layout.fragment_index_mine;
    }

    @Override
    protected void initView() {
        super.initView();
        // This page reuses the common header: it hides the back area, makes the status spacer and
        // title bar transparent, and puts the settings image in the right-hand icon.
        mRlBack.setVisibility(View.GONE);
        mRlStatues.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlContent.setBackgroundColor(getResources().getColor(R.color.transparent));
        mIvHeadRightFirst.setBackgroundResource(R.mipmap.img_setting);
        initStatursBarHeight();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // This has to run before initImageView, which puts mDefaultTxtDraw on the avatar;
        // reversed, the avatar would be given a null drawable.
        initImageDrawble();
        initHeadImgChangeListener();
        // The counts arrive asynchronously and fill their text views later. Meanwhile the avatar
        // load and the name below go ahead.
        getMyMainPageFromNet();
        initImageView();
        mTvUserName.setText(UserCountCacheUtil.getCachedUserRealName(getActivity()));
    }

    /**
     * 构建默认的文字头像的Drawble
     */
    private void initImageDrawble() {
        // The text of the round avatar is the cached real name after StringUtil.getStringLastWord.
        // It is drawn in the base blue at x168 by y168 with an x45 font size.
        String realname = UserCountCacheUtil.getCachedUserRealName(getActivity());
        String txtTmp = StringUtil.getStringLastWord(realname);
        mDefaultTxtDraw = TextDrawable.builder().beginConfig()
                .height((int) getResources().getDimension(R.dimen.x168)).width((int) getResources().getDimension(R.dimen.y168))
                .fontSize((int) getResources().getDimension(R.dimen.x45)).endConfig().buildRound(txtTmp, getResources().getColor(R.color.base_color_blue));
    }

    private void initHeadImgChangeListener() {
        mUserHeadImgChangeReceiver = new UserHeadImgChangReceiver();
        getActivity().registerReceiver(mUserHeadImgChangeReceiver, new IntentFilter(Constant.ACTION_USER_HEAD_IMG_CHANGED));
    }

    /**
     * If no head-image URL is cached, this shows the file saved under DEFAULT_IMG_DIR with the
     * cached local name, when that file exists. Otherwise it downloads the URL into that same file
     * and falls back to the existing file if the download fails.
     */
    private void initImageView() {
        mCiv.setImageDrawable(mDefaultTxtDraw);
        if (TextUtils.isEmpty(UserCountCacheUtil.
                getCachedUserHeadImg(getActivity()))) {//没从网络获取到头像
            // The directory and file name are the same ones the download below writes to, so this
            // is the picture from an earlier successful download.
            Boolean localImgFile = FileUtil.
                    isFileExists(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.
                            getCachedLocalUserImgPath(getActivity()));
            if (localImgFile && mCiv != null) {
                Bitmap localImgBitmap = Utils.
                        getLoacalBitmap(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.
                                getCachedLocalUserImgPath(getActivity()));
                mCiv.setImageBitmap(localImgBitmap);
            }
        } else {
            OkHttpUtils.get().url(UserCountCacheUtil.
                    getCachedUserHeadImg(getActivity())).build()
                    .execute(new FileCallBack(Configuration.DEFAULT_IMG_DIR, UserCountCacheUtil.getCachedLocalUserImgPath(getActivity())) {
                        @Override
                        public void inProgress(float progress, long total) {

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // The callback can arrive after the fragment has left its activity.
                            // getActivity is needed for the cache lookups, so the whole fallback
                            // is skipped in that case.
                            if (getActivity() != null) {
                                Boolean localImgFile = FileUtil.
                                        isFileExists(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.
                                                getCachedLocalUserImgPath(getActivity()));
                                if (localImgFile && mCiv != null) {
                                    Bitmap localImgBitmap = Utils.
                                            getLoacalBitmap(Configuration.DEFAULT_IMG_DIR + UserCountCacheUtil.
                                                    getCachedLocalUserImgPath(getActivity()));
                                    mCiv.setImageBitmap(localImgBitmap);
                                }

                            }
                        }

                        @Override
                        public void onResponse(File response) {
                            // The saved file is decoded by path and replaces the placeholder, but
                            // only while the fragment is still attached.
                            if (getActivity() != null) {
                                Bitmap userHeadImgBitmap = Utils.
                                        getLoacalBitmap(response.getAbsolutePath());
                                mCiv.setImageBitmap(userHeadImgBitmap);
                            }
                        }
                    });
        }
    }


    /**
     * 从网络获取数据
     * 我的收藏数
     * 我的积分数
     * 我的评论数
     */
    private void getMyMainPageFromNet() {
        // tag(this) ties the request to this fragment, so cancelTag in onDestroyView can drop it
        // if it is still pending.
        OkHttpUtils.get().url("http://203.0.113.10/app/api/person/myMainPage").addParams(Constant.STUDENTID,
                UserCountCacheUtil.getCachedStudentId(getActivity())).tag(this).build().execute(new
                GenericsCallback<MyMainPageParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(MyMainPageParseBean response) {
                        if (getActivity() != null) {
                            // The empty-string prefix turns each value into its text form,
                            // whatever type the getter returns.
                            mTvCollectionNum.setText("" + response.getData().getCollectNums());
                            mTvCredits.setText("" + response.getData().getCredits());
                            mTvCommentNum.setText("" + response.getData().getCommentNums());
                        }
                    }
                });
    }

    @OnClick(R.id.ll_my_download)
    void onLlMyDownloadClick(View view) {
        startActivity(DownloadedActivity.class);
    }

    @OnClick(R.id.ll_my_course)
    void onLlMyCoureClick(View view) {
        startActivity(MyCourseActivity.class);
    }

    @OnClick(R.id.ll_my_collection)
    void onLlMyCollectionClick(View view) {
        startActivity(MyCollectionActivity.class);
    }


    @OnClick(R.id.civ)
    void onClvClick(View view) {
        startActivity(UserInfoActivity.class);
    }

    @OnClick(R.id.ll_my_comment)
    void onLlMyCommentClick(View view) {
        startActivity(MyCommentActivity.class);
    }

    @OnClick(R.id.ll_my_new_comment)
    void onLlMyNewCommentClick(View view) {
        // This row opens the same comment screen as the my-comment row.
        startActivity(MyCommentActivity.class);
    }


    @OnClick(R.id.ll_my_exam)
    void onLlMyExamClick(View view) {
        startActivity(MyExamActivity.class);
    }

    @OnClick(R.id.ll_learning_data)
    void onLlLearningDataClick(View view) {
        startActivity(LearningDataActivity.class);
    }


    @OnClick(R.id.rl_headed_right_first)
    void onRlHeadRightFirstClick(View view) {
        startActivity(SettingActivity.class);
    }

    /**
     * Repeats the avatar load whenever the avatar-changed action is broadcast, but does nothing
     * once the fragment is detached.
     */
    private class UserHeadImgChangReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                initImageView();
            }
        }
    }

    private void initStatursBarHeight() {
        // Only from KitKat on does the spacer get the status bar's height and become visible. On
        // older versions it keeps the size and visibility set by the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    mRlStatues.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mRlStatues.setLayoutParams(layoutParams);
            mRlStatues.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the id is not found,
     * getIdentifier returns 0 and so does this method, which collapses the spacer to zero height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes away, so their callbacks find no
        // stale views. super runs last, after the receiver is unregistered from the
        // still-available activity.
        OkHttpUtils.getInstance().cancelTag(this);
        if (mUserHeadImgChangeReceiver != null) {
            getActivity().unregisterReceiver(mUserHeadImgChangeReceiver);
        }
        super.onDestroyView();
    }
}
