/*
 * Shows the training-class home tab inside IndexActivity: a grid of feature tiles, the user's
 * avatar and name, a notification badge and a sign-in button, all for one selected class. initView
 * takes the activity's shared header and builds the grid and a drop-down popup. initOther then
 * builds animations and the avatar, requests the class list and attaches listeners, so it needs
 * mHead and mPopupWindow already set. A successful list request selects the first class and loads
 * its details; picking a class in the popup or a successful sign-in loads details again, and
 * initTrainHeader paints them. mCurrentTrainId carries the selection into every request and
 * launched activity.
 */
package com.dalteria.zhongqing.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.AcademyLocationActivity;
import com.dalteria.zhongqing.activity.ClassDiscussActivity;
import com.dalteria.zhongqing.activity.ClassGalleryActivity;
import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.activity.MessageCommenActivity;
import com.dalteria.zhongqing.activity.TrainSignedActivity;
import com.dalteria.zhongqing.activity.TrainTeachingDataActivity;
import com.dalteria.zhongqing.activity.TrainUsersActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TrainClazzBean;
import com.dalteria.zhongqing.bean.model.TrainClazzsBean;
import com.dalteria.zhongqing.bean.model.TrainGridBean;
import com.dalteria.zhongqing.bean.parsebean.TrainInfoParseBean;
import com.dalteria.zhongqing.bean.parsebean.TrainListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.FileCallBack;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.FileUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class IndexTrainFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Tile models built from mImagArray and mTxtArray at matching indices; a tile's grid position
     * equals its index here, which onItemClick relies on.
     */
    private List<TrainGridBean> mGrideDataList;
    /**
     * Tile icons, index-aligned with mTxtArray; initGridView loops over this array's length and
     * indexes mTxtArray with it, so both must keep the same length and order.
     */
    private int[] mImagArray = {
            R.mipmap.img_train_introduce,//课程简介
            R.mipmap.img_train_daily_arrangment,//日常安排
            R.mipmap.img_train_group_commuciate,//群组交流
            R.mipmap.img_train_teacher,//老师列表
            R.mipmap.img_train_classmate,//班级同学
            R.mipmap.img_train_class_commuciate,//班级交流
            R.mipmap.img_train_class_gallery,//班级风采
            R.mipmap.img_train_teaching_material,//教学资料
            R.mipmap.img_train_teaching_evaluate,///教学评价
            R.mipmap.img_train_accommodation,//食宿
            R.mipmap.img_train_address //学院地址
    };
    /**
     * Tile labels; onItemClick's positions assume this order, e.g. index 3 is R.string.teacher and
     * 4 is R.string.classmate.
     */
    private int[] mTxtArray = {
            R.string.introduce,//课程简介
            R.string.daily_arrangement,//日常安排
            R.string.group_talking,//群组交流
            R.string.teacher,//老师列表
            R.string.classmate,//班级同学
            R.string.class_commuciate,//班级交流
            R.string.class_gallery,//班级风采
            R.string.teaching_material,//教学资料
            R.string.teaching_evaluate,///教学评价
            R.string.accommodation,//食宿
            R.string.school_address//学院地址
    };
    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.civ)
    ImageView mIvUserHead;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_notification_num)
    TextView mTvNotificationNum;
    /**
     * Drop-down listing the user's classes; built once in initPopWindow and shown below mViewStand
     * by onHeadTvTitleClick.
     */
    private PopupWindow mPopupWindow;
    private IndexActivity mActivity;
    private RotateAnimation mRotateAnimation;
    private RotateAnimation mReverseRotateAnimation;
    /**
     * Header owned by IndexActivity; this fragment sets its title text, arrow visibility and title
     * click listener.
     */
    private Head mHead;
    @Bind(R.id.view_stand)
    View mViewStand;
    /**
     * Last class-list response, stored even when its error code is nonzero; popup clicks index
     * into its class list by adapter position.
     */
    private TrainListParseBean mTrainListParseBean;
    private HeadTrainListAdapter mHeadTrainListAdapter;
    private TextDrawable mDefaultTxtDraw;
    @Bind(R.id.tv_signed)
    TextView mTvSigned;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.ll_train_container)
    LinearLayout mLlContainer;
    /**
     * Selected class id, 0 until the list request returns at least one class; sent with details
     * and sign-in requests and put in every launched activity's bundle.
     */
    private int mCurrentTrainId;
    /**
     * Last details response; onTvSignedClick reads today's sign-in flag from it.
     */
    private TrainInfoParseBean mTrainInfoParseBean;
    private String mCurrentTrainName;

    @Override
    protected int setResource() {
        return R.layout.fragment_index_train;
    }

    @Override
    protected void initView() {
        // The cast assumes the host is IndexActivity; any other host throws ClassCastException
        // here.
        mActivity = (IndexActivity) getActivity();
        mHead = mActivity.getmHead();
        // Starts in the empty state: background shown, content hidden until the list request
        // reports at least one class.
        mIvBg.setVisibility(View.VISIBLE);
        mLlContainer.setVisibility(View.GONE);
        initGridView();
    }

    private void initGridView() {
        mGrideDataList = new ArrayList<>();
        // One bean per icon; with 11 entries in each array the grid shows 11 tiles in array order.
        for (int i = 0; i < mImagArray.length; i++) {
            TrainGridBean trainGridBean = new TrainGridBean(getResources().getString(mTxtArray[i]), mImagArray[i]);
            mGrideDataList.add(trainGridBean);
        }

        GrideAdapter grideAdapter = new GrideAdapter(getActivity(), mGrideDataList);
        mGv.setAdapter(grideAdapter);
        // Built here in initView so the popup already exists when initOther attaches the title
        // listener that shows it.
        initPopWindow();

    }

    @Override
    protected void initOther() {
        super.initOther();
        initAnimation();
        initImageDrawble();
        initImageViewAndName();
        // Asynchronous; the list and details fill in later through the request callbacks.
        getTrainListFromNet();
        initListener();
    }

    private void initAnimation() {
        // Turns the header arrow from 0 to 180 degrees around its centre over 600 ms; fillAfter
        // holds the final angle so the arrow stays flipped while the popup is open, and the
        // reverse animation turns it back from 180 to 0.
        mRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(600);
        mRotateAnimation.setFillAfter(true);
        mReverseRotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mReverseRotateAnimation.setDuration(600);
        mReverseRotateAnimation.setFillAfter(true);
    }

    private void initImageViewAndName() {
        // Relies on initImageDrawble having run first in initOther, since mDefaultTxtDraw is the
        // placeholder set here.
        initImageView();
        mTvUserName.setText(UserCountCacheUtil.getCachedUserRealName(getActivity()));
    }

    private void initListener() {
        mGv.setOnItemClickListener(this);
        mHead.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title opens the popup only while this tab is current in IndexActivity and
                // the class list holds at least one class, since the header is shared and an empty
                // list has nothing to pick.
                if (mActivity.getmCurrentPositon() == FragmentFactory.FRAGMENT_TAB4 && mTrainListParseBean != null && mTrainListParseBean.getData() != null && mTrainListParseBean.getData().getTrainClazzs() != null && mTrainListParseBean.getData().getTrainClazzs() != null && mTrainListParseBean.getData().getTrainClazzs().size() != 0) {
                    onHeadTvTitleClick();
                }
            }
        });
    }

    /**
     * Toggles the popup: opening dims the activity to alpha 0.6 and flips the arrow, closing
     * restores alpha 1.0 and the arrow. The dismiss listener from initPopWindow restores both as
     * well, so every way of closing ends in the same state.
     */
    public void onHeadTvTitleClick() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                Utils.setBackgroundAlpha(getActivity(), 1.0f);
                mHead.mIvArrow.startAnimation(mReverseRotateAnimation);
                mPopupWindow.dismiss();
            } else {
                Utils.setBackgroundAlpha(getActivity(), 0.6f);
                mHead.mIvArrow.startAnimation(mRotateAnimation);
                mPopupWindow.showAsDropDown(mViewStand);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow mTxtArray order and each launched activity gets the selected class id;
        // tiles 3 and 4 share TrainUsersActivity and are told apart by type 0 for the teacher tile
        // and 1 for the classmate tile.
        Bundle bundle = new Bundle();
        switch (position) {
            case 3:
                bundle.putInt(Constant.TRAINID, mCurrentTrainId);
                bundle.putInt("type", 0);
                startActivityWithData(TrainUsersActivity.class, bundle);
                break;
            case 4:
                bundle.putInt(Constant.TRAINID, mCurrentTrainId);
                bundle.putInt("type", 1);
                startActivityWithData(TrainUsersActivity.class, bundle);
                break;
            case 5:
                bundle.putInt(Constant.TRAINID, mCurrentTrainId);
                startActivityWithData(ClassDiscussActivity.class, bundle);
                break;
            case 6:
                bundle.putInt(Constant.TRAINID, mCurrentTrainId);
                startActivityWithData(ClassGalleryActivity.class, bundle);
                break;
            case 7:
                bundle.putInt(Constant.TRAINID, mCurrentTrainId);
                startActivityWithData(TrainTeachingDataActivity.class, bundle);
                break;
            case 10:
                bundle.putInt(Constant.TRAINID, mCurrentTrainId);
                startActivityWithData(AcademyLocationActivity.class, bundle);
                break;
        }
    }

    @OnClick(R.id.tv_signed)
    void onTvSignedClick(View v) {
        // A tap before any details response has arrived, or when the response carries no data,
        // does nothing.
        if (mTrainInfoParseBean == null || mTrainInfoParseBean.getData() == null) {
            return;
        }
        // When today is already signed only a toast is shown; otherwise the sign-in request is
        // posted.
        if (mTrainInfoParseBean.getData().getTrainClazz().isTodaySigned()) {
            showToast("您已经签到");
        } else {
            doSignedFromNet();
        }
    }

    @OnClick(R.id.ll_notice)
    void onLlnotiveClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TRAINID, mCurrentTrainId);
        startActivityWithData(MessageCommenActivity.class, bundle);
    }

    @OnClick(R.id.ll_signed)
    void onLlSingedClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TRAINID, mCurrentTrainId);
        startActivityWithData(TrainSignedActivity.class, bundle);
    }

    private void initImageView() {
        mIvUserHead.setImageDrawable(mDefaultTxtDraw);
        // The text placeholder shows first; with a cached head image URL the image is downloaded
        // into Configuration.DEFAULT_IMG_DIR and replaces it, and with no URL an existing local
        // image file is used if present.
        if (!TextUtils.isEmpty(UserCountCacheUtil.getCachedUserHeadImg(getActivity()))) {
            OkHttpUtils.get().url(UserCountCacheUtil.getCachedUserHeadImg(getActivity()))
                    .build()
                    .execute(new FileCallBack(Configuration.DEFAULT_IMG_DIR, "user_head_img.png") {
                        @Override
                        public void inProgress(float progress, long total) {

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Boolean result = FileUtil.isFileExists(Configuration.DEFAULT_IMG_DIR + "dalteria_user_head_img.png");
                            // mIvUserHead is checked because the fragment's views may already be
                            // unbound when the callback runs.
                            if (result && mIvUserHead != null) {
                                mIvUserHead.setImageBitmap(Utils.getLoacalBitmap(Configuration.DEFAULT_IMG_DIR + "dalteria_user_head_img.png"));
                            }
                        }

                        @Override
                        public void onResponse(File response) {
                            // getActivity() is null once the fragment is detached, so the check
                            // keeps the callback from touching views after that; on success it
                            // broadcasts ACTION_USER_HEAD_IMG_CHANGED to announce the new image.
                            if (getActivity() != null) {
                                mIvUserHead.setImageBitmap(Utils.getLoacalBitmap(response.getAbsolutePath()));
                                getActivity().sendBroadcast(new Intent(Constant.ACTION_USER_HEAD_IMG_CHANGED));
                            }
                        }
                    });
        } else {
            Boolean result = FileUtil.isFileExists(Configuration.DEFAULT_IMG_DIR + "dalteria_user_head_img.png");
            if (result) {
                mIvUserHead.setImageBitmap(Utils.getLoacalBitmap(Configuration.DEFAULT_IMG_DIR + "dalteria_user_head_img.png"));
            }
        }
    }

    private void initImageDrawble() {
        // The round placeholder shows what StringUtil.getStringLastWord returns for the cached
        // real name, on the base blue color, sized from the x128 and y128 dimens with an x45 font.
        String userRealName = UserCountCacheUtil.getCachedUserRealName(getActivity());
        String stringLastWord = StringUtil.getStringLastWord(userRealName);
        mDefaultTxtDraw = TextDrawable.builder()
                .beginConfig()
                .height((int) getResources().getDimension(R.dimen.x128))
                .width((int) getResources().getDimension(R.dimen.y128))
                .fontSize((int) getResources().getDimension(R.dimen.x45))
                .endConfig()
                .buildRound(stringLastWord, getResources().getColor(R.color.base_color_blue));
    }

    private void initPopWindow() {
        // Inflated with no parent, so the sizes passed to the PopupWindow below decide its
        // dimensions.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_course_popwindow_secound, null);
        RecyclerView mRv = (RecyclerView) popView.findViewById(R.id.rv);

        LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);

        // Starts with no data; getTrainListFromNet fills it through setNewData once classes
        // arrive.
        mHeadTrainListAdapter = new HeadTrainListAdapter(null);
        mHeadTrainListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mHeadTrainListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Marks the tapped row as checked and redraws all rows so only it shows blue text
                // and the right icon; the tapped class then becomes current, its name goes into
                // the header title and its details are requested.
                mHeadTrainListAdapter.setmCheckPosition(i);
                mHeadTrainListAdapter.notifyDataSetChanged();
                if (mPopupWindow != null) {
                    mCurrentTrainId = mTrainListParseBean.getData().getTrainClazzs().get(i).getId();
                    mCurrentTrainName = mTrainListParseBean.getData().getTrainClazzs().get(i).getName();
                    mHead.mTvTitle.setText(mCurrentTrainName);
                    getTrainInfoFromNet(mTrainListParseBean.getData().getTrainClazzs().get(i).getId());
                    mPopupWindow.dismiss();
                }
            }
        });
        mRv.setAdapter(mHeadTrainListAdapter);

        // Full width and as tall as its content, focusable so it takes key input while shown.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, whatever closed the popup, so the background alpha and arrow
        // are always restored.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopupWindow != null) {
                    Utils.setBackgroundAlpha(getActivity(), 1.0f);
                    mHead.mIvArrow.startAnimation(mReverseRotateAnimation);
                }
            }
        });

    }


    //获取列表数据
    public void getTrainListFromNet() {
        // On a successful non-empty list this dialog is left open and getTrainInfoFromNet's
        // callback dismisses it; every other outcome dismisses it here.
        showProgressDialog("");
        OkHttpUtils.get().url("http://203.0.113.10/school/api/train/trainList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<TrainListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(TrainListParseBean response) {
                        if (getActivity() != null) {
                            mTrainListParseBean = response;
                            // Error code "0", compared ignoring case, means success; any other
                            // code shows the server message and leaves the current views as they
                            // are.
                            if (response.getError_code().equalsIgnoreCase("0")) {
                                if (mTrainListParseBean.getData() != null && mTrainListParseBean.getData().getTrainClazzs() != null && mTrainListParseBean.getData().getTrainClazzs().size() != 0) {
                                    mIvBg.setVisibility(View.GONE);
                                    mLlContainer.setVisibility(View.VISIBLE);
                                    // The first class is preselected, matching the adapter's
                                    // default mCheckPosition of 0.
                                    mCurrentTrainId = mTrainListParseBean.getData().getTrainClazzs().get(0).getId();
                                    mCurrentTrainName = mTrainListParseBean.getData().getTrainClazzs().get(0).getName();
                                    mHead.mTvTitle.setText(mCurrentTrainName);
                                    mHeadTrainListAdapter.setNewData(mTrainListParseBean.getData().getTrainClazzs());
                                    getTrainInfoFromNet(mCurrentTrainId);
                                    mHead.mIvArrow.setVisibility(View.VISIBLE);
                                } else {
                                    dismissProgressDialog();
                                    mHead.mIvArrow.setVisibility(View.GONE);
                                    mIvBg.setVisibility(View.VISIBLE);
                                    mLlContainer.setVisibility(View.GONE);
                                }
                            } else {
                                dismissProgressDialog();
                                showToast(response.getMsg());
                            }
                        }
                    }
                });
    }

    //获取课程下数据
    private void getTrainInfoFromNet(int mCurrentTrainId) {

        // The parameter shadows the field of the same name, so the request sends the argument;
        // callers update the field themselves.
        showProgressDialog("");
        OkHttpUtils.get().url("http://203.0.113.10/school/api/train/trainInfo")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.TRAINID, mCurrentTrainId + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TrainInfoParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(TrainInfoParseBean response) {
                        if (getActivity() != null) {
                            // Stored even on a nonzero code, so onTvSignedClick later sees
                            // whatever data this response carries.
                            mTrainInfoParseBean = response;
                            if (response.getError_code().equalsIgnoreCase("0")) {
                                initTrainHeader(mTrainInfoParseBean.getData());
                            } else {
                                showToast(response.getMsg());
                            }
                            // Dismissed on every response while attached, which also closes the
                            // dialog the list request left open on its success path.
                            dismissProgressDialog();

                        }
                    }
                });

    }

    //排课 签到接口
    private void doSignedFromNet() {
        // The sign date comes from the device clock at the moment of the tap, formatted by
        // StringUtil.
        String date = StringUtil.getFullFormateSignDate(new Date(System.currentTimeMillis()));
        LogUtil.e("date  =" + date);
        showProgressDialog("");
        OkHttpUtils.post().url("http://203.0.113.10/school/api/train/signIn")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.TRAINID, mCurrentTrainId + "")
                .addParams("signedDate", date)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {

                        if (getActivity() != null) {
                            // On success the details are reloaded so the button switches to its
                            // signed look; the server message is shown either way.
                            if (response.getError_code().equals("0")) {
                                getTrainInfoFromNet(mCurrentTrainId);
                            }
                            dismissProgressDialog();
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * setBackground needs API 16, which TargetApi declares for the lint check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initTrainHeader(TrainInfoParseBean.DataBean data) {
        TrainClazzBean trainClazz = data.getTrainClazz();
        // A count of 0 hides the badge; any other count is shown as its decimal text, e.g. 3 shows
        // "3".
        if (trainClazz.getNotificationNum() == 0) {
            mTvNotificationNum.setVisibility(View.GONE);
        } else {
            mTvNotificationNum.setVisibility(View.VISIBLE);
            mTvNotificationNum.setText(trainClazz.getNotificationNum() + "");
        }
        // Not yet signed shows the red-bordered background with the sign-in label; signed removes
        // the background and shows the signed label.
        if (!trainClazz.isTodaySigned()) {
            mTvSigned.setBackgroundResource(R.drawable.shape_round_bg_red_border_white_r4);
            mTvSigned.setText("立即签到");
        } else {
            mTvSigned.setBackground(null);
            mTvSigned.setText("已签到");
        }
    }

    @Override
    public void onDestroyView() {
        // The arrow lives in the shared header, so it is stopped and hidden when this view goes;
        // getTrainListFromNet shows it again after a non-empty list.
        if (getActivity() != null && mHead != null && mHead.mIvArrow != null) {
            mHead.mIvArrow.clearAnimation();
            mHead.mIvArrow.setVisibility(View.GONE);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the list, details and sign-in requests still tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Grid adapter over the tile list; item ids are positions.
     */
    public class GrideAdapter extends BaseAdapter {

        public Context mContent;
        public List<TrainGridBean> mList;

        public GrideAdapter(Context mContent, List<TrainGridBean> list) {
            this.mContent = mContent;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new ViewHolder inflates its own row in its field initializers, so constructing one
            // yields a new view; recycled rows reuse the holder kept in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = viewHolder.view;
                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.mIv.setImageResource(mList.get(position).getImgId());
            viewHolder.mTv.setText(mList.get(position).getName());
            return convertView;
        }

        public class ViewHolder {
            /**
             * Inflated with no parent when the holder is constructed, and the child lookups run
             * right after in field order.
             */
            public View view = LayoutInflater.from(mContent).inflate(R.layout.item_grid_train, null);
            public ImageView mIv = (ImageView) view.findViewById(R.id.iv_img);
            public TextView mTv = (TextView) view.findViewById(R.id.tv_name);
        }

    }

    /**
     * Popup list adapter that highlights the checked row with blue text and a visible right icon;
     * mCheckPosition is set by the popup click listener.
     */
    public class HeadTrainListAdapter extends BaseQuickAdapter<TrainClazzsBean> {


        private int mCheckPosition = 0;

        public HeadTrainListAdapter(List data) {
            super(R.layout.item_index_course_general, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TrainClazzsBean o) {
            TrainClazzsBean trainClazzsBean = o;
            int txtColor = R.color.color_black_1;
            // Compared against the holder's layout position, so only the row at mCheckPosition is
            // drawn as checked.
            if (baseViewHolder.getLayoutPosition() == mCheckPosition) {
                txtColor = R.color.base_color_blue;
            }
            baseViewHolder.setText(R.id.tv_name, trainClazzsBean.getName())
                    .setVisible(R.id.iv_right, baseViewHolder.getLayoutPosition() == mCheckPosition)
                    .setTextColor(R.id.tv_name, mContext.getResources().getColor(txtColor));
        }

        public int getmCheckPosition() {
            return mCheckPosition;
        }

        public void setmCheckPosition(int mCheckPosition) {
            this.mCheckPosition = mCheckPosition;
        }
    }
}
