/*
 * A bottom bar for the exam screen offers three tiles: answer card, save-and-exit and submit. Each
 * tile's background colour is its on/off state, and white means idle. The save and submit tiles
 * open a confirmation dialog. Confirming posts the answers held by ExamActivity, then either
 * pauses the exam and closes, or submits the paper and opens a result or record screen. The card
 * tile opens a full-screen grid of question numbers; the new CardAdapter goes to the host through
 * GetAdapter, and GetDaTiNum reports whether the card is open. Before the card or submit tiles are
 * tapped, the host must call setId, setPosition and setGetDaTiNum and must set question_num.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ExamActivity;
import com.dalteria.zhongqing.activity.MyExamRecordActivity;
import com.dalteria.zhongqing.activity.TestResultActivity;
import com.dalteria.zhongqing.adapter.CardAdapter;
import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.parsebean.PagerSubmitParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.widget.CardGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 个人考试 试卷界面 Foot界面
 */

public class MyExamFoot extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView and handed to initView.
     */
    View view;
    private RelativeLayout mCardRL;
    LayoutInflater inflater;
    private ImageView mCardImg, mSaveCardImg, mComitCardImg;
    private TextView line1, line2;
    private TextView mCardText, mSaveCardText, mComitCardText;
    private RelativeLayout mSubmitRL;
    private RelativeLayout mSaveRL;
    private SharedPreferences sp;
    public String what;
    public CardAdapter cardAdapter;
    /**
     * Host callback that receives each newly built CardAdapter; set through setPosition.
     */
    private GetAdapter positione;
    /**
     * Host callback told true when the card opens and false when it closes; set through
     * setGetDaTiNum.
     */
    public GetDaTiNum daTiNum;
    /**
     * Numbers of the answered questions. Its size is compared with count + 1 to count unanswered
     * questions, and it is also handed to the card adapter.
     */
    public List<Integer> question_num = null;
    private String mesage = "";
    /**
     * Handed unchanged to CardAdapter.Setnum together with num and question_num.
     */
    public List<Integer> biaoji = null;
    /**
     * Set before dialog() is shown, so the confirm handler picks pause or submit and
     * resetFootButton knows which tile to restore.
     */
    private int save = 0;  //判断是提交还是保存退出 0为提交 1为保存退出
    /**
     * Popup holding the answer card grid; showNumList builds a new one on every open.
     */
    PopupWindow mPopupWindow;
    private int student_id;
    private int testpaper_Id;
    private String mCourseId;
    private String mUsedTime;

    /**
     * Passed to CardAdapter.Setnum each time the card popup is built.
     */
    public int num;
    public int question;
    /**
     * The code treats count + 1 as the number of questions. For example, count 19 gives cards 1 to
     * 20 and a counter of "x/20".
     */
    public int count;

    /**
     * Read from the launching intent's "type" extra (0 when absent); a value of 2 sends a
     * successful submission to TestResultActivity instead of MyExamRecordActivity.
     */
    private int mType;

    /**
     * Host activity, set in onActivityCreated; it supplies the local answers and is told when the
     * paper is committed.
     */
    private ExamActivity mActivity = null;

    /**
     * Must run before either dialog is confirmed, because testpaper_Id is sent with every request
     * and count sizes the card.
     */
    public void setId(int studentid, int testpaperId, int counts) {
        student_id = studentid;
        testpaper_Id = testpaperId;
        count = counts;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exercise_foot, null);

        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is an ExamActivity. The dialog and
        // result handlers rely on it through mActivity and direct casts.
        mActivity = (ExamActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    protected void initView(View view) {
        mCardRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
        mSaveCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_save_image);
        mComitCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_submit_image);
        line1 = (TextView) view.findViewById(R.id.line1);
        line2 = (TextView) view.findViewById(R.id.line2);
        mCardText = (TextView) view.findViewById(R.id.my_exam_foot_card_text);
        mSaveCardText = (TextView) view.findViewById(R.id.my_exam_foot_save_text);
        mComitCardText = (TextView) view.findViewById(R.id.my_exam_foot_submit_text);
        mSaveRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_save_RelativeLayout);
        mSubmitRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_submit_RelativeLayout);
        mSaveRL.setVisibility(View.VISIBLE);

        // With no "type" extra mType stays 0, and mCourseId is null when "courseId" is missing;
        // both matter only after a successful submission.
        if (getActivity().getIntent() != null) {
            mType = getActivity().getIntent().getIntExtra("type", 0);
            //课程id
            mCourseId = getActivity().getIntent().getStringExtra("courseId");
        }
        line1.setVisibility(View.VISIBLE);
        mCardRL.setOnClickListener(this);
        mSubmitRL.setOnClickListener(this);
        mSaveRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each case reads its tile's ColorDrawable colour to decide what to do. This cast only
        // works once the background is a ColorDrawable, which setBackgroundColor guarantees after
        // the first toggle.
        switch (v.getId()) {
            case R.id.my_exam_foot_card_RelativeLayout:   //卡片
                ColorDrawable mDrawable = (ColorDrawable) mCardRL.getBackground();
                int color = mDrawable.getColor();
                if (color == getActivity().getResources().getColor(R.color.white)) {
                    /*点击事件中的逻辑：根据显示的卡片视图来判断点击事件中走那个逻辑，
                    * 如果是未选中卡片视图，并且将色值转化成color相同则为选中卡片
                    * 如果是选中卡片视图则转化成未选中的色值
                    */
                    /*切换视图，点击显示为白色，未选中为灰色*/
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color
                            .color_black_505050));
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_white);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    line1.setVisibility(View.GONE);
                    // The popup is built before the host is told, so the host can rely on the
                    // adapter it just received through GetAdapter.
                    showNumList();
                    daTiNum.getdati_num(true);

                } else {
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color
                            .white));
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color
                            .color_black_505050));
                    line1.setVisibility(View.VISIBLE);
                    daTiNum.getdati_num(false);
                }
                break;
            case R.id.my_exam_foot_save_RelativeLayout:   //保存小图标
                Log.i("??????????????????????", "=============================");
                ColorDrawable Drawables = (ColorDrawable) mSaveRL.getBackground();
                int colors = Drawables.getColor();
                // Acts only when the tile is white, so a second tap while the dialog is pending
                // does nothing; resetFootButton turns the tile white again.
                if (colors == getActivity().getResources().getColor(R.color.white)) {
                    /*切换视图，点击显示为白色，未选中为灰色*/
                    mSaveRL.setBackgroundColor(getActivity().getResources().getColor(R.color
                            .color_black_505050));
                    mSaveCardImg.setImageResource(R.mipmap.my_exam_cade_white);
                    mSaveCardText.setTextColor(getActivity().getResources().getColor(R.color
                            .white));
                    mesage = "点击确定后将退出考试！";

                    // Marks the coming dialog as save-and-exit, so confirming pauses the exam
                    // rather than submitting the paper.
                    save = 1;
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);

                    dialog();

                }
                break;

            case R.id.my_exam_foot_submit_RelativeLayout:   //提交小图标
                Intent intent = new Intent();
                ColorDrawable mDrawables = (ColorDrawable) mSubmitRL.getBackground();
                int colorss = mDrawables.getColor();
                if (colorss == getActivity().getResources().getColor(R.color.white)) {
                /*切换视图，点击显示为白色，未选中为灰色*/
                    mSubmitRL.setBackgroundColor(getActivity().getResources().getColor(R.color
                            .color_black_505050));
                    mComitCardImg.setImageResource(R.mipmap.my_exam_cade_white);
                    mComitCardText.setTextColor(getActivity().getResources().getColor(R.color
                            .white));

                    line2.setVisibility(View.GONE);

                    // Builds the prompt from the answered count. For example, with count 19 and 15
                    // answers, 20 − 15 = 5 unanswered questions are reported.
                    if (question_num.size() >= count + 1) {
                        mesage = "确定要提交？";
                    } else {
                        Log.e("", "count=" + count + "1\nquestion_num.size()=" + question_num.size
                                ());
                        mesage = "你还有" + (count + 1 - question_num.size()) + "道题未完成，" +
                                "确定要提交？";
                    }

                    // Marks the coming dialog as a submission.
                    save = 0;
                    dialog();
                }

                break;

        }
    }

    /**
     * 提交或退出的Dialog
     */
    public void dialog() {
        // Shows the message prepared by onClick. The positive slot carries the cancel label and
        // the negative slot carries the confirm label, so confirming runs the negative listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.notification);
        builder.setMessage(mesage);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("", "dialog被点了");
                // Restores the tile before dismissing so the bar looks idle again.
                resetFootButton();
                dialog.dismiss();

            }

        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                //获取本地的答案
                String localAnswers = mActivity.getMyLocalAnswers();
                OkHttpUtils.post()
                        .url("http://203.0.113.10/app/api/exam/submitAnswers")
                        .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId
                                (getActivity()))
                        .addParams(Constant.TEST_PAPER_ID, testpaper_Id + "")
                        .addParams(Constant.MY_ANSWER, localAnswers)
                        .tag(MyExamFoot.this)
                        .build()
                        .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(Application.getmAppContext(), "提交答卷出错！", Toast.LENGTH_SHORT).show();
                                // Restoring the tile on a network error lets the user tap save or
                                // submit again.
                                resetFootButton();
                            }

                            @Override
                            public void onResponse(BaseBean response) {
                                // Only error code "0" continues. Any other code shows the server
                                // message and leaves the tile highlighted.
                                if (response.getError_code().equalsIgnoreCase("0")) {
                                    if (save == 1) {
                                        // Save-and-exit path: sends the elapsed exam time taken
                                        // from ExamActivity.total_time.
                                        OkHttpUtils
                                                .post()
                                                .url("http://203.0.113.10/app/api/exam/pauseExam")
                                                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId
                                                        (getActivity()))
                                                .addParams(Constant.TEST_PAPER_ID, testpaper_Id + "")
                                                .addParams(Constant.USEDTIME, (((ExamActivity) getActivity())
                                                        .total_time + ""))
                                                .tag(this)
                                                .build()
                                                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                        Toast.makeText(Application.getmAppContext(), "保存失败",
                                                                Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onResponse(BaseBean response) {
                                                        if ("0".equals(response.getError_code())) {
                                                            Toast.makeText(Application.getmAppContext(), "保存成功",
                                                                    Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(Application.getmAppContext(), response.getMsg(),
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                        // The activity closes right after the pause request is
                                        // queued, without waiting for it. Its toasts use the
                                        // application context, so they can still appear after the
                                        // screen is gone.
                                        getActivity().finish();
                                    } else {
                                        // Kept as a string so it can be put into the result
                                        // screen's bundle.
                                        mUsedTime = "" + ((ExamActivity) getActivity()).total_time;
                                        OkHttpUtils
                                                .get()
                                                .url("http://203.0.113.10/app/api/exam/submitPaper")
                                                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId
                                                        (getActivity()))
                                                .addParams(Constant.TEST_PAPER_ID, testpaper_Id + "")
                                                .addParams(Constant.USEDTIME, (((ExamActivity) getActivity())
                                                        .total_time + ""))
                                                .tag(MyExamFoot.this)
                                                .build()
                                                .execute(new GenericsCallback<PagerSubmitParseBean>(new JsonGenericsSerializator()) {
                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                        Toast.makeText(Application.getmAppContext(), "交卷出错！", Toast.LENGTH_SHORT).show();
                                                        resetFootButton();
                                                    }

                                                    @Override
                                                    public void onResponse(PagerSubmitParseBean pagerSubmitParseBean) {
                                                        if ("0".equals(pagerSubmitParseBean.getError_code())) {
                                                            // The committed flag is set only when the host
                                                            // reference exists.
                                                            if (mActivity != null) {
                                                                mActivity.setmIsCommit(true);
                                                            }

                                                            Log.i("", "点击了交卷！");
                                                            if (mType == 2) {
                                                                LogUtil.i("mCourseId  =" + mCourseId);
                                                                Intent intent = new Intent(getActivity(), TestResultActivity.class);
                                                                Bundle mBundle = new Bundle();
                                                                mBundle.putString("courseId", mCourseId);
                                                                // The total score comes from the submit response and
                                                                // is shown by TestResultActivity together with the
                                                                // course, time and paper id.
                                                                mBundle.putString("total_sorce", pagerSubmitParseBean.getData().getTotalScore());
                                                                mBundle.putString(Constant.USEDTIME, mUsedTime);
                                                                mBundle.putString(Constant.TEST_PAPER_ID, testpaper_Id + "");
                                                                intent.putExtras(mBundle);
                                                                getActivity().startActivity(intent);
                                                            } else {
                                                                Intent intent = new Intent(getActivity(), MyExamRecordActivity.class);
                                                                startActivity(intent);
                                                            }
                                                            getActivity().finish();
                                                        }
                                                        // The server message is shown whether or not the
                                                        // submission succeeded.
                                                        Toast.makeText(Application.getmAppContext(), pagerSubmitParseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                } else {
                                    Toast.makeText(Application.getmAppContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

        });
        // Back presses and outside touches cancel the dialog without reaching either button, so
        // onCancel also restores the tile.
        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetFootButton();
            }
        });
        dialog.show();
    }

    /**
     * Uses save to choose the tile. The save path hid both dividers, so it shows both again; the
     * submit path hid only line2.
     */
    private void resetFootButton() {
        if (save == 1) {
            mSaveRL.setBackgroundColor(mSaveRL.getResources().getColor(R.color.white));
            mSaveCardImg.setImageResource(R.mipmap.my_exam_cade_black);
            mSaveCardText.setTextColor(mSaveRL.getResources().getColor(R.color.color_black_505050));
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            mSubmitRL.setBackgroundColor(mSubmitRL.getResources().getColor(R.color.white));
            line2.setVisibility(View.VISIBLE);
            mComitCardImg.setImageResource(R.mipmap.my_exam_cade_black);
            mComitCardText.setTextColor(mSubmitRL.getResources().getColor(R.color.color_black_505050));
        }
    }

    private void showNumList() {
        // Screen metrics give the height used to size the tappable empty area above the grid.
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        final View mainview = LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_card_numlist, null);
        CardGridView gridView = (CardGridView) mainview.findViewById(R.id.numList_gridView);
        Button btn = (Button) mainview.findViewById(R.id.tiban_close);
        final Button text = (Button) mainview
                .findViewById(R.id.cardCount);

        // Card labels run from 1 to count + 1; for example, count 4 gives 1, 2, 3, 4, 5.
        List<Integer> listtitle = new ArrayList<Integer>();
        for (int i = 1; i < count + 2; i++) {
            listtitle.add(i);
        }

        // 创建弹出PopupWindow
        mPopupWindow = new PopupWindow(mainview, WindowManager.LayoutParams
                .MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);

        // The adapter is given the card tile's views as well as the labels.
        cardAdapter = new CardAdapter(getActivity(), (List) listtitle);
        cardAdapter.mCardImg = mCardImg;
        cardAdapter.mCardRL = mCardRL;
        cardAdapter.mCardText = mCardText;
        // Throws NullPointerException unless setPosition ran first; the host gets a fresh adapter
        // every time the card opens.
        positione.getAdapter(cardAdapter);
        //根据数组判断完成题数
        text.setText(question_num.size() + "/" + (count + 1));

        // The empty area's height is the screen height minus the current width of the btn_content
        // view.
        int heig = height - mainview.findViewById(R.id.btn_content).getWidth();
        final LinearLayout layout = (LinearLayout) mainview.findViewById(R.id.empty);
        layout.getLayoutParams().height = heig;

        // The popup is passed to the adapter along with the answer lists.
        cardAdapter.Setnum(num, question_num, biaoji, mPopupWindow);
        gridView.setAdapter(cardAdapter);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // A non-null background drawable is what lets a PopupWindow react to outside touches and
        // the back key on older Android releases.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(255));
        // Whichever way the popup closes, a still-highlighted card tile is clicked again. That
        // runs the deselect branch, which turns it white and tells the host false. The colour
        // check stops an idle tile from toggling back on.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (((ColorDrawable) mCardRL.getBackground()).getColor() != mCardRL.getResources().getColor(R.color.white)) {
                    mCardRL.performClick();
                }
            }
        });
        // Anchored to the card tile only to reach its window; the popup fills the screen from the
        // bottom.
        mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Tapping the empty area above the grid closes the card.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // 点击计数按钮上方或其左侧时关闭弹窗
        mainview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Button mbutton = (Button) mainview.findViewById(R.id.cardCount);
                RelativeLayout mRelativeLayout = (RelativeLayout) mainview.findViewById(R.id.title);
                int left = mbutton.getLeft();
                int top = mbutton.getTop() + mRelativeLayout.getTop();
                int bottom = mbutton.getBottom() + mRelativeLayout.getTop();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (y < top) {
                    mPopupWindow.dismiss();
                } else if (y > top && y < bottom && x < left) {
                    mPopupWindow.dismiss();
                }
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment so their callbacks do not touch a destroyed
        // view or a finished activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * 定义接口并向getAdapter传cardAdapter
     */
    public interface GetAdapter {
        void getAdapter(CardAdapter cardAdapter);
    }

    /**
     * Must be called before the card tile is first tapped.
     */
    public void setPosition(GetAdapter position) {
        positione = position;
    }

    /**
     * 定义接口并向card传是否选中
     */
    public interface GetDaTiNum {
        void getdati_num(boolean bl);
    }

    public void setGetDaTiNum(GetDaTiNum daTiNum) {
        this.daTiNum = daTiNum;
    }

    /**
     * Divider next to the card tile; the tile toggles and resetFootButton change its visibility.
     */
    public TextView getLine1() {
        return line1;
    }

    /**
     * Replacing the divider redirects later visibility changes; a later initView reassigns it from
     * the layout.
     */
    public void setLine1(TextView line1) {
        this.line1 = line1;
    }

}
