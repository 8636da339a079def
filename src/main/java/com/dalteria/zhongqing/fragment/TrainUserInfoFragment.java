/*
 * Shows the profile of either a teacher or a student, taken from the host activity's intent:
 * "type" 0 reads a teacher bean and 1 a student bean from "data". initView turns the toolbar into
 * the action bar, and initOther fills the views and registers the listeners. initData writes to
 * the bound views, so it relies on them being bound first. As the app bar collapses, an offset
 * listener moves the name from the header text into the toolbar title, using mState so that each
 * change is applied once. The mobile row opens a popup to dial or text the shown number, a button
 * inserts a contact, and onDestroyView removes the offset listener.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.CommenIntroduceActivity;
import com.dalteria.zhongqing.activity.TrainUserInfoActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.StudentBean;
import com.dalteria.zhongqing.bean.model.TrainTeachersBean;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.SelectPicPopupWindow;
import com.dalteria.zhongqing.widget.TextDrawable;

public class TrainUserInfoFragment extends BaseFragment {

    @Bind(R.id.tb)
    Toolbar mTb;
    @Bind(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout mCtl;
    @Bind(R.id.abl)
    AppBarLayout mAbl;
    @Bind(R.id.rl_introduce)
    RelativeLayout mRlIntroduce;
    @Bind(R.id.tv_introduce)
    TextView mTvIntroduce;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.tv_position)
    TextView mTvPosition;
    @Bind(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.civ)
    ImageView mCiv;

    /**
     * Set by casting the host activity, so hosting this fragment in any other activity fails with
     * a ClassCastException in initView.
     */
    private TrainUserInfoActivity mActivity;
    //需要的bean类对象
    private TrainTeachersBean mTrainTeacherBean;
    private StudentBean mStudentBean;

    private AppBarLayout.OnOffsetChangedListener mOffsetlistener;//AppBarLayout滚动事件
    /**
     * Starts as null, so the first offset callback always differs from every state and applies its
     * view changes.
     */
    private CollapsingToolbarLayoutState mState;//AppBarLayout滚动状态

    /**
     * -1 when the intent has no "type"; then neither bean is loaded and the views keep their
     * layout defaults.
     */
    private int mType;


    @Override
    protected int setResource() {
        return R.layout.fragment_train_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar has to be set as the support action bar before getSupportActionBar can
        // return the bar configured below.
        mActivity = (TrainUserInfoActivity) getActivity();
        //把Toolbar当做ActionBar给设置进来
        mActivity.setSupportActionBar(mTb);

        //设置显示Home按钮
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //添加点击事件
        mTb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //去掉原有的title
        mActivity.getSupportActionBar().setTitle("");
        //设置标题文字颜色
        mCtl.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initOther() {
        super.initOther();
        initData();
        initListener();
    }

    private void initData() {
        if (getActivity().getIntent() != null) {
            // 0 selects the teacher branch and 1 the student branch; any other value fills
            // nothing.
            mType = getActivity().getIntent().getIntExtra("type", -1);
            if (mType == 0) {
                // The bean must be present, since its getters are called directly below.
                mTrainTeacherBean = (TrainTeachersBean) getActivity().getIntent().getSerializableExtra("data");
                // TextUtils.isEmpty is true for both null and "", so either case shows the
                // placeholder text "暂无".
                mTvUserName.setText(TextUtils.isEmpty(mTrainTeacherBean.getName()) ? "暂无" : mTrainTeacherBean.getName());
                mTvIntroduce.setText(TextUtils.isEmpty(mTrainTeacherBean.getIntroduction()) ? "暂无" : mTrainTeacherBean.getIntroduction());
                mTvPosition.setText(TextUtils.isEmpty(mTrainTeacherBean.getPost()) ? "暂无" : mTrainTeacherBean.getPost());
                mTvUnit.setText(TextUtils.isEmpty(mTrainTeacherBean.getOrganization()) ? "暂无" : mTrainTeacherBean.getOrganization());
                mTvPhoneNum.setText(TextUtils.isEmpty(mTrainTeacherBean.getMobile()) ? "暂无" : mTrainTeacherBean.getMobile());
                mTvTel.setText(TextUtils.isEmpty(mTrainTeacherBean.getPhone()) ? "暂无" : mTrainTeacherBean.getPhone());
                mTvAddress.setText(TextUtils.isEmpty(mTrainTeacherBean.getAddress()) ? "暂无" : mTrainTeacherBean.getAddress());
                mTvEmail.setText(TextUtils.isEmpty(mTrainTeacherBean.getEmail()) ? "暂无" : mTrainTeacherBean.getEmail());
                // The fallback avatar shows the first character of the name, e.g. "张三" gives "张";
                // an empty name passes the whole placeholder string instead.
                final TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(),
                        TextUtils.isEmpty(mTrainTeacherBean.getName())?"暂无": mTrainTeacherBean.getName().substring(0, 1),
                        R.dimen.x168, R.dimen.y168, R.dimen.x35);
                // With no photo, a fixed string is loaded in place of a URL; the initial-letter
                // drawable acts as both placeholder and error image.
                Glide.with(getActivity())
                        .load(TextUtils.isEmpty(mTrainTeacherBean.getPhoto()) ? "urlisnull" : mTrainTeacherBean.getPhoto())
                        .asBitmap()
                        .placeholder(mDefaultTxtDraw)
                        .error(mDefaultTxtDraw)
                        .into(new SimpleTarget<Bitmap>((int) getResources().getDimension(R.dimen.x168), (int) getResources().getDimension(R.dimen.y168)) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The bitmap can arrive after the fragment is detached, when
                                // getActivity returns null; the image is then skipped.
                                if (getActivity() != null) {
                                    mCiv.setImageBitmap(resource);
                                }
                            }
                        });
            } else if (mType == 1) {
                // Only the student view hides the introduction row, so its click handler is
                // reachable for a teacher or for an unknown type.
                mRlIntroduce.setVisibility(View.GONE);
                mStudentBean = (StudentBean) getActivity().getIntent().getSerializableExtra("data");
                mTvUserName.setText(TextUtils.isEmpty(mStudentBean.getName()) ? "暂无" :  mStudentBean.getName());
                mTvIntroduce.setText(TextUtils.isEmpty(mStudentBean.getOrganization()) ? "暂无" : mStudentBean.getOrganization());
                mTvPosition.setText(TextUtils.isEmpty(mStudentBean.getPost()) ? "暂无" : mStudentBean.getPost());
                mTvUnit.setText(TextUtils.isEmpty(mStudentBean.getOrganization()) ? "暂无" : mStudentBean.getOrganization());
                mTvPhoneNum.setText(TextUtils.isEmpty(mStudentBean.getMobile()) ? "暂无" : mStudentBean.getMobile());
                mTvTel.setText(TextUtils.isEmpty(mStudentBean.getMobile()) ? "暂无" : mStudentBean.getMobile());
                mTvAddress.setText(TextUtils.isEmpty(mStudentBean.getAddress()) ? "暂无" : mStudentBean.getAddress());
                mTvEmail.setText(TextUtils.isEmpty(mStudentBean.getEmail()) ? "暂无" : mStudentBean.getEmail());
                final TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(),
                        TextUtils.isEmpty(mStudentBean.getName()) ? "暂无" :  mStudentBean.getName().substring(0, 1),
                        R.dimen.x168, R.dimen.y168, R.dimen.x35);
                // Same loading path as the teacher branch, using the student's small image field
                // as the source.
                Glide.with(getActivity())
                        .load(TextUtils.isEmpty(mStudentBean.getLittle_img()) ? "urlisnull" : mStudentBean.getLittle_img())
                        .asBitmap()
                        .placeholder(mDefaultTxtDraw)
                        .error(mDefaultTxtDraw)
                        .into(new SimpleTarget<Bitmap>((int) getResources().getDimension(R.dimen.x168), (int) getResources().getDimension(R.dimen.y168)) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (getActivity() != null) {
                                    mCiv.setImageBitmap(resource);
                                }
                            }
                        });
            }

        }
    }

    private void initListener() {
        // verticalOffset is 0 when fully expanded and grows negative as the bar scrolls up.
        mOffsetlistener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //展开状态
                if (verticalOffset == 0) {
                    // The state check stops the same view updates from repeating on every scroll
                    // callback.
                    if (mState != CollapsingToolbarLayoutState.EXPANDED) {
                        mState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        mTvUserName.setVisibility(View.VISIBLE);
                        mCtl.setTitle("");//设置title
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (mState != CollapsingToolbarLayoutState.COLLAPSED) {
                        // The name is taken from whichever bean mType selects; for other types it
                        // stays empty and the title shows "暂无".
                        String name = "";
                        if(mType == 0){
                            name = mTrainTeacherBean.getName();
                        }else if(mType == 1){
                            name = mStudentBean.getName();
                        }
                        mTvUserName.setVisibility(View.GONE);
                        mCtl.setTitle(TextUtils.isEmpty(name)? "暂无" : name);//设置title

                        mState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    // The intermediate state only clears the title, so after collapsing, the
                    // header name stays hidden until the bar is fully expanded again.
                    if (mState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        mCtl.setTitle("");
                        mState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        };
        // Registered here and removed in onDestroyView, which keeps this reference for that
        // purpose.
        mAbl.addOnOffsetChangedListener(mOffsetlistener);


        // Shared by every popup created in onRlPhoneNumClick, so it has to exist before the mobile
        // row is clicked.
        mItemsOnClick = new View.OnClickListener() {

            public void onClick(View v) {
                // The popup is dismissed before acting, whichever item was chosen.
                menuWindow.dismiss();
                switch (v.getId()) {
                    // The first popup item opens the dialer with the shown number filled in;
                    // ACTION_DIAL does not place the call. If the field shows "暂无", that text goes
                    // into the URI.
                    case R.id.tv_take_photo: {
                        /*创建拨打IntentPhone*/
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        /*设置拨打的号码*/
                        Uri data = Uri.parse("tel:" + mTvPhoneNum.getText().toString().trim());
                        /*设置数据显示*/
                        intent.setData(data);
                        /*传入Intent对象*/
                        startActivity(intent);
                        break;
                    }
                    case R.id.tv_picture_album: {
                        /*创建发送短信的Intent对象*/
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mTvPhoneNum.getText().toString().trim()));
                        /*发送短信*/
                        startActivity(smsIntent);
                        break;
                    }

                    default:
                        break;
                }
            }

        };
    }

    @OnClick(R.id.rl_introduce)
    void onRlIntroduceClick(View v) {
        Bundle bundle = new Bundle();
        // Always passes type 1 with the teacher bean; for an unknown type that bean is null.
        bundle.putInt("type",1);
        bundle.putSerializable("data",mTrainTeacherBean);
        startActivityWithData(CommenIntroduceActivity.class, bundle);
    }

    @OnClick(R.id.rl_mobile)
    void onRlPhoneNumClick(View v) {
        // A new popup is built on each click and replaces the previous one in menuWindow.
        menuWindow = new SelectPicPopupWindow(getActivity(), mItemsOnClick, 1);
        //显示窗口
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @OnClick(R.id.tv_save2_phone_address_list)
    void onTvSave2PhoneAddressClick(View v) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        // Each setType call replaces the type set before it, so only the last MIME type stays on
        // the intent.
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");

        // Name and phone are read back from the displayed text, so the placeholder "暂无" can be
        // sent as a value; the name text is read even while its view is hidden.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, mTvUserName.getText().toString().trim());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mTvPhoneNum.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * Tracks the last app bar state the offset listener acted on.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }

    /**
     * Holds the most recently opened popup, which the item listener dismisses.
     */
    private SelectPicPopupWindow menuWindow; //自定义的弹出框类
    private View.OnClickListener mItemsOnClick; //点击监听事件

    @Override
    public void onDestroyView() {
        // The null check covers the case where initListener never ran; removing the listener stops
        // the app bar from calling into this fragment after its view is gone.
        if (mOffsetlistener != null) {
            mAbl.removeOnOffsetChangedListener(mOffsetlistener);
        }
        super.onDestroyView();
    }
}
