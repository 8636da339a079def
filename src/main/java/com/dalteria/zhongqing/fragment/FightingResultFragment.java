/*
 * Shows a result screen in one of three layouts, chosen by the integer "type" extra on the host
 * activity's Intent. initView restyles the header and sizes the status-bar spacer. initBundData
 * then copies ids and a result bean from the Intent into fields, and initViewStatues sets titles
 * and which header block is visible. initData, called from initOther, fills scores, times, the
 * progress bar and the success images from those fields. mType is the switch every step and the
 * commit button branch on, so the Intent must be read before any of them; type 0 opens a ranking
 * list, while types 1 and 2 finish and start GongLeiFightingActivity.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.GongLeiFightingActivity;
import com.dalteria.zhongqing.activity.RankingListActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.DuiKangListBean;
import com.dalteria.zhongqing.bean.model.FightWithPcPassBean;
import com.dalteria.zhongqing.bean.parsebean.GongLeiResultParseBean;
import com.dalteria.zhongqing.bean.parsebean.GuanQiaResultParseBean;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.TextDrawable;

public class FightingResultFragment extends BaseFragment {
    @Bind(R.id.show_lesson_title)
    TextView mTvTitle;
    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlStatues;
    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;
    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlBack;
    @Bind(R.id.iv_head_left_first)
    ImageView mIvLeft;
    // 头部
    @Bind(R.id.ll_header_first)
    LinearLayout mLlHeaderFirst;
    @Bind(R.id.rl_header_sec)
    RelativeLayout mRlHeaderSec;

    @Bind(R.id.tv_head_first)
    TextView mTvHeadFirst;
    @Bind(R.id.tv_head_sec)
    TextView mTvHeadSec;//下面的
    @Bind(R.id.tv_ranking_list)
    TextView mTvHeadFirstContent;
    @Bind(R.id.tv_period)
    TextView mTvHeadSecContent;
    //ProgressBar
    @Bind(R.id.tv_pb_name)
    TextView mTvPbName;
    @Bind(R.id.tv_pb_first)
    TextView mTvPbFirst;//头像下面
    @Bind(R.id.tv_defeat_percent)
    TextView mTvPbSec;// 对抗结果的最下发
    @Bind(R.id.iv_man)
    ImageView mIvMan;
    @Bind(R.id.iv_is_passed)
    ImageView mIvIsPassed;
    @Bind(R.id.iv_user)
    ImageView mIvUser;
    @Bind(R.id.iv_user_head)
    ImageView mIvUserHead;
    @Bind(R.id.pb)
    ProgressBar mPb;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;//查看排行榜

    @Bind(R.id.tv_user_score)
    TextView mTvUserScore;//用户成绩
    @Bind(R.id.tv_computer_score)
    TextView mTvComputerScore;//机器分数


    private int mLeiTaiId;//工类id
    private int mLevelId;//对抗等级id
    private int mGroupId;//关卡等级Id
    private int mChallengeId;//关卡Id
    // 战斗完成之后的返回数据
    private GongLeiResultParseBean mGongLieResultBean;
    /**
     * Assigned only for type 1, from the "data" extra. Types 0 and 2 read that same key into
     * mGongLieResultBean and mFightWithPcBean, so each bean is set only for its own type and stays
     * null otherwise.
     */
    private GuanQiaResultParseBean mGuanQiaResultBean;
    /**
     * Type 2 only, read from "data_extra". It is passed on unchanged under "data" when the commit
     * button is pressed.
     */
    private DuiKangListBean mDuikangListBean;
    private FightWithPcPassBean mFightWithPcBean;
    /**
     * Percentage from the "rightRate" extra, read only for type 0. initData feeds it to the
     * progress bar and its label, while type 1 takes its rate from the result bean instead.
     */
    private int mRightRate;

    private int mType;// 0 工类、1 关卡、2 对抗

    @Override
    protected int setResource() {
        return R.layout.fragment_fighting_result;
    }

    @Override
    protected void initView() {
        // initBundData must run before initViewStatues, which branches on the mType that
        // initBundData sets; the two header calls do not depend on the type.
        super.initView();
        initStatuesBar();
        initStatuesBarHeight();

        initBundData();
        initViewStatues();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // initData reads mType and the beans that initBundData stores, so it must not run before
        // initBundData.
        initData();
    }

    @OnClick(R.id.tv_commit)
    void onTvCommitClick(View view) {
        // Each type fills a fresh Bundle under the keys its destination reads. Any other mType
        // value adds nothing and starts nothing.
        Bundle bundle = new Bundle();
        if (mType == 0) {
            // Type 0 sends the constant 1 as "type", not mType, together with mLeiTaiId, and does
            // not finish this fragment.
            bundle.putInt("type", 1);
            bundle.putInt("leitaiId", mLeiTaiId);
            startActivityWithData(RankingListActivity.class, bundle);
        } else if (mType == 1) {
            bundle.putInt("type", mType);
            bundle.putInt(Constant.ID, mGroupId);
            bundle.putInt("challengeId", mChallengeId);
            // finish() is called before the fighting activity is started. Type 1 passes the group
            // id under Constant.ID plus the challenge id; type 2 below passes the level id and the
            // list bean.
            finish();
            startActivityWithData(GongLeiFightingActivity.class, bundle);
        } else if (mType == 2) {
            bundle.putInt("type", mType);
            bundle.putInt(Constant.ID, mLevelId);
            bundle.putParcelable("data", mDuikangListBean);
            finish();
            startActivityWithData(GongLeiFightingActivity.class, bundle);
        }
    }

    /**
     * 接收Bundle参数
     */
    private void initBundData() {
        if (getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            // When the extra is missing, mType keeps its field default of 0, so an Intent without
            // "type" is handled as type 0.
            if (intent.hasExtra("type")) {// 0、1、2
                mType = intent.getIntExtra("type", -1);
            }
            if (mType == 0) {// 工类
                mGongLieResultBean = intent.getParcelableExtra("data");
                mLeiTaiId = intent.getIntExtra("leitaiId", -1);
                mRightRate = intent.getIntExtra("rightRate", -1);
            } else if (mType == 2) {// 对抗
                // Type 2 reads its level id from the same "leitaiId" key that type 0 uses, and
                // later sends it out under Constant.ID.
                mLevelId = intent.getIntExtra("leitaiId", -1);
                mDuikangListBean = intent.getParcelableExtra("data_extra");//对抗关卡数据
                mFightWithPcBean = intent.getParcelableExtra("data");//关卡战斗完成后返回的数据
            } else if (mType == 1) {// 关卡
                mGroupId = intent.getIntExtra(Constant.ID, -1);
                mChallengeId = intent.getIntExtra("challengeId", -1);
                mGuanQiaResultBean = intent.getParcelableExtra("data");
            }
        }
    }

    private void initData() {
        String headImg = null;

        // One placeholder drawable is built from the cached user name, or a fixed fallback text
        // when that name is empty. It is passed twice to loadImage2Circle in every branch.
        TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(),
                TextUtils.isEmpty(UserCountCacheUtil.getCachedUserName(getActivity())) ? "暂无" : UserCountCacheUtil.getCachedUserName(getActivity()),
                R.dimen.x148,
                R.dimen.y148,
                R.dimen.x35);
        if (mType == 0) {// 工类
            // headImg stays null, so an empty cached head image is passed as null rather than as
            // an empty string. Types 0 and 1 load into mIvUser, while type 2 uses mIvUserHead.
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(),
                    TextUtils.isEmpty(UserCountCacheUtil.getCachedUserHeadImg(getActivity())) ? headImg : UserCountCacheUtil.getCachedUserHeadImg(getActivity()), mDefaultTxtDraw, mDefaultTxtDraw,
                    mIvUser);
            mTvHeadFirstContent.setText(StringUtil.secToTime(mGongLieResultBean.getData().getUsedTime()));
            // Type 0 shows the bean's fight percent in the second header slot, where type 1 shows
            // its right-answer count.
            mTvHeadSecContent.setText(mGongLieResultBean.getData().getFightPercent());
            mPb.setProgress(mRightRate);
            mTvPbSec.setText(mRightRate + "%");
            // Only an isSuccess value of 1 selects the success images; any other value, 0
            // included, shows the failure pair.
            if (mGongLieResultBean.getData().getIsSuccess() == 1) {// 成功
                mIvMan.setImageResource(R.mipmap.img_man_success);
                mIvIsPassed.setImageResource(R.mipmap.img_gonglei_success);
            } else {
                mIvMan.setImageResource(R.mipmap.img_man_failer);
                mIvIsPassed.setImageResource(R.mipmap.img_gonglei_failer);
            }
        } else if (mType == 1) {// 关卡
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(),
                    TextUtils.isEmpty(UserCountCacheUtil.getCachedUserHeadImg(getActivity())) ? headImg : UserCountCacheUtil.getCachedUserHeadImg(getActivity()), mDefaultTxtDraw, mDefaultTxtDraw,
                    mIvUser);
            mTvHeadFirstContent.setText(StringUtil.secToTime(mGuanQiaResultBean.getData().getUsedTime()));
            mTvHeadSecContent.setText(mGuanQiaResultBean.getData().getRightCount() + "");
            mPb.setProgress(mGuanQiaResultBean.getData().getRightRate());
            mTvPbSec.setText(mGuanQiaResultBean.getData().getRightRate() + "%");
            if (mGuanQiaResultBean.getData().getIsSuccess() == 1) {// 成功
                mIvMan.setImageResource(R.mipmap.img_man_success);
                mIvIsPassed.setImageResource(R.mipmap.img_changguan_success);
            } else {
                mIvMan.setImageResource(R.mipmap.img_man_failer);
                mIvIsPassed.setImageResource(R.mipmap.img_changguan_failer);
            }
        } else if (mType == 2) {// 对抗
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(),
                    TextUtils.isEmpty(UserCountCacheUtil.getCachedUserHeadImg(getActivity())) ? headImg : UserCountCacheUtil.getCachedUserHeadImg(getActivity()), mDefaultTxtDraw, mDefaultTxtDraw,
                    mIvUserHead);
            // Type 2 values are strings. Scores and times are shown as received and also parsed
            // with Integer.parseInt below, so each must be a decimal integer or initData throws
            // NumberFormatException.
            mTvUserScore.setText(mFightWithPcBean.getmTotalSorce());//用户得分
            mTvComputerScore.setText(mFightWithPcBean.getmMachineTotalSorce());//机器得分
            // 设置用户用时
            mTvPbFirst.setVisibility(View.VISIBLE);
            mTvPbFirst.setText(mFightWithPcBean.getmUsedTime());
            // 设置机器用时
            mTvPbSec.setText(mFightWithPcBean.getmMachineUsedTime());
            // Progress Bar 设置
            int rate1 = (int) (Integer.parseInt(mFightWithPcBean.getmUsedTime()) / Double.parseDouble((Integer.parseInt(mFightWithPcBean.getmUsedTime()) + Integer.parseInt(mFightWithPcBean.getmMachineUsedTime())) + "") * 100);
            // rate1 is the user's share of the combined used time, truncated to an int. For
            // example, user 1 and machine 2 give 1 / 3.0 * 100 = 33.33, so the progress is 33, and
            // a slower user fills more of the bar. If both times are 0, the division is NaN and
            // the cast yields 0.
            mPb.setProgress(rate1);
            // The comparison is >=, so a tie such as 80 to 80 counts as a win and shows the
            // success images.
            if (Integer.parseInt(mFightWithPcBean.getmTotalSorce()) >= Integer.parseInt(mFightWithPcBean.getmMachineTotalSorce())) {// 成功
                mIvMan.setImageResource(R.mipmap.img_man_success);
                mIvIsPassed.setImageResource(R.mipmap.img_tiaozhan_success);
            } else {
                mIvMan.setImageResource(R.mipmap.img_man_failer);
                mIvIsPassed.setImageResource(R.mipmap.img_tiaozhan_failer);
            }
        }
    }

    private void initViewStatues() {
        // Types 0 and 1 show the first header block and hide the second, differing only in their
        // texts. Type 2 does the reverse and also restyles the machine-time label and the progress
        // drawable.
        if (mType == 0) {// 工类
            mTvTitle.setText(R.string.gonglei_result);
            mLlHeaderFirst.setVisibility(View.VISIBLE);
            mRlHeaderSec.setVisibility(View.GONE);
            mTvHeadFirst.setText(R.string.gonglei_used_time);
            mTvHeadSec.setText(R.string.defeat_person_num
            );
            mTvPbName.setText("正确率：");
            mTvCommit.setText(R.string.look_ranking_list_);
        } else if (mType == 1) {
            mTvTitle.setText(R.string.chuangguan_result);
            mLlHeaderFirst.setVisibility(View.VISIBLE);
            mRlHeaderSec.setVisibility(View.GONE);
            mTvHeadFirst.setText(R.string.chuangguan_used_time);
            mTvHeadSec.setText(R.string.right_answer_question);
            mTvPbName.setText("正确率：");
            mTvCommit.setText(R.string.chuangguan_again);
        } else if (mType == 2) {
            mTvPbName.setText("用时：");
            mTvTitle.setText(R.string.duikang_result);
            mLlHeaderFirst.setVisibility(View.GONE);
            mRlHeaderSec.setVisibility(View.VISIBLE);
            mTvCommit.setText(R.string.fight_again);
            mTvPbSec.setTextColor(getResources().getColor(R.color.color_orange_ffbf00));
            mPb.setProgressDrawable(getResources().getDrawable(R.drawable.layer_round_result_progress_bar));
        } else {
            // Any other type only shows an error toast and leaves the views as inflated. For such
            // a value initData fills nothing and the commit button does nothing.
            showToast(getResources().getString(R.string.statues_error));
        }
    }

    /**
     * 设置状态栏
     */
    private void initStatuesBar() {
        // Makes the header backgrounds transparent, shows the left back area, and replaces its
        // icon with a close image.
        mRlBack.setVisibility(View.VISIBLE);
        mRlStatues.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlContent.setBackgroundColor(getResources().getColor(R.color.transparent));
        mIvLeft.setImageResource(R.mipmap.img_circle_close);
    }

    /**
     * 设置 StatuesBar 高度
     */
    private void initStatuesBarHeight() {
        // Below KITKAT the spacer keeps its layout height and visibility. From KITKAT on it is
        // resized to the system status bar height, and the cast requires mRlStatues to sit inside
        // a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mRlStatues.getLayoutParams();
            param.height = getStatusBarHeight();
            mRlStatues.setLayoutParams(param);
            mRlStatues.setVisibility(View.VISIBLE);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name. getIdentifier returns 0 when no such resource
        // exists, in which case this method returns 0 and the spacer collapses to zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @OnClick(R.id.rl_headed_left)
    void onBackClick(View view) {
        // Back only calls finish(); unlike the commit handler, it starts no other screen.
        finish();
    }
}
