/*
 * Footer bar of the exercise screen, with an answer-card tile and a submit button. All of its data
 * comes from the hosting ExerciseActivity: the question list, the answer map keyed by zero-based
 * question index, and the mark flags. Tapping the tile turns it dark, opens a full-screen popup
 * grid of question numbers coloured by right, wrong or unanswered, and reports true through
 * daTiNum. Any dismissal of the popup clicks the tile again, which restores it to white and
 * reports false. Submit totals the scores of matching answers and shows a dialog whose second
 * button finishes the activity.
 */
package com.dalteria.zhongqing.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ExerciseActivity;
import com.dalteria.zhongqing.bean.model.QuestionBean;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.widget.CardGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 练习界面集成的fragment   (包含 提交按钮和答题卡)
 */
public class ExerciseFoot extends Fragment implements View.OnClickListener {

    /**
     * Re-read from the activity each time the popup opens or submit runs; the grid adapter sizes
     * and colours its cells from it.
     */
    private List<QuestionBean> questionList;
    private ExerciseActivity mClassExerciseActivity;

    //未作答数量
    private int mUnAnswerNum;

    /**
     * A new window is created on every open, so this always refers to the latest popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Count button in the popup header; the adapter rewrites it as answered/total while cells
     * render.
     */
    private Button cardCount;
    private RelativeLayout mCardRL;
    private ImageView mCardImg;
    private TextView mCardText;
    private RelativeLayout mSaveRL;
    private RelativeLayout mSubmitRL;
    private TextView tv_divider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_foot, null);

        initView(view);
        return view;

    }

    protected void initView(View view) {

        //答题卡
        mCardRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
        mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
        mCardText = (TextView) view.findViewById(R.id.my_exam_foot_card_text);

        mSaveRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_save_RelativeLayout);
        mSubmitRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_submit_RelativeLayout);
        // The save tile stays hidden, and only the card and submit tiles receive this listener.
        mSaveRL.setVisibility(View.GONE);

        mCardRL.setOnClickListener(this);
        mSubmitRL.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击答题卡  调用showNumList方法弹出答题窗口
            case R.id.my_exam_foot_card_RelativeLayout:
                // The tile's background colour doubles as the open/closed state (white means
                // closed), so the layout must give it a plain colour background for this cast to
                // hold.
                ColorDrawable mDrawable = (ColorDrawable) mCardRL.getBackground();
                if (mDrawable.getColor() == (getActivity().getResources().getColor(R.color.white))) {
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.color_black_505050));
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_white);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    showNumList();
                    // daTiNum must already be set through setGetExerciseDaTiNum, or this call
                    // fails.
                    daTiNum.getdati_num(true);

                } else {
                    // This closed branch is also what the popup's dismiss listener reaches through
                    // performClick.
                    daTiNum.getdati_num(false);
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.color_black_505050));
                }
                break;
            // 提交按钮
            case R.id.my_exam_foot_submit_RelativeLayout:
                int totalSore = 0;
                //每次提交前都要去重新获得我的答案的集合
                HashMap<Integer, String> mMyAnswerMap = ((ExerciseActivity) getActivity()).getMyAnswers();
                // 服务器返回的试题集合
                List<QuestionBean> mQuestions = ((ExerciseActivity) getActivity()).getmClassExamInfoBase().getData().getQuestionAbout().getQuestions().getQuestion();
                // Each non-null answer is compared with the question at the same index and adds
                // that question's score on an exact match, e.g. answers {0:"A", 1:"C"} against
                // correct A and B, each worth 5, give 5.
                Iterator<Map.Entry<Integer, String>> mInterator = mMyAnswerMap.entrySet().iterator();
                while (mInterator.hasNext()) {
                    Map.Entry<Integer, String> entry = mInterator.next();
                    if (entry.getValue() != null) {
                        if (entry.getValue().equals(mQuestions.get(entry.getKey()).getAnswer())) {
                            totalSore += mQuestions.get(entry.getKey()).getScore();
                        }
                    }
                }

                // A null value in the answer map counts as unanswered, so answerNum counts only
                // non-null entries.
                int answerNum = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                mClassExerciseActivity = (ExerciseActivity) getActivity();
                HashMap<Integer, String> myAnswers = mClassExerciseActivity.getMyAnswers();
                Iterator<Map.Entry<Integer, String>> it = myAnswers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, String> entry = it.next();
                    if (entry.getValue() != null) {
                        answerNum += 1;
                    }
                }

                ExerciseParseBean classExamInfoBase = mClassExerciseActivity.getmClassExamInfoBase();
                questionList = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion();
                // For example, 10 questions with 7 answered leaves 3, which selects the first
                // message below.
                mUnAnswerNum = questionList.size() - answerNum;

                if (mUnAnswerNum != 0)
                    builder.setMessage("您获得的分数为 " + totalSore + "\n您还有" + mUnAnswerNum + "道题没答");
                else
                    builder.setMessage("您获得的分数为 " + totalSore + "\n您已答完全部题目");
                builder.setTitle("提示");
                // The positive slot only dismisses the dialog, while the negative slot dismisses
                // it and finishes the host activity.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //退出activity
                        mClassExerciseActivity = (ExerciseActivity) getActivity();
                        mClassExerciseActivity.finish();
                    }
                });
                builder.create().show();

                break;

            default:
                break;
        }
    }

    private void showNumList() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int height = dm.heightPixels;
        final View mainview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_card_numlist, null);
        cardCount = (Button) mainview.findViewById(R.id.cardCount);
        CardGridView cardGridView = (CardGridView) mainview.findViewById(R.id.numList_gridView);
        Button close = (Button) mainview.findViewById(R.id.tiban_close);

        List<Integer> list = new ArrayList<Integer>();
        mClassExerciseActivity = (ExerciseActivity) getActivity();
        ExerciseParseBean classExamInfoBase = mClassExerciseActivity.getmClassExamInfoBase();
        questionList = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion();
        // This first shows the total count; the adapter replaces it with answered/total once cells
        // are drawn.
        cardCount.setText(questionList.size() + "");
        for (int i = 1; i <= questionList.size(); i++) {
            list.add(i);
        }
        ArrayAdapter<Integer> mAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.card, R.id
                .card_textView, list);
        // One cell per question, built by MyGridViewAdapter from questionList.
        cardGridView.setAdapter(new MyGridViewAdapter());
        final LinearLayout layout = (LinearLayout) mainview.findViewById(R.id.empty);
        //设置这个view的高度
        int hei = height - mainview.findViewById(R.id.btn_content).getWidth();
        layout.getLayoutParams().height = hei;
        cardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当点击答题卡的时候  隐藏pop窗口  切换界面的显示
                LogUtil.i("点击了cardGridView的选项   ----position=" + position);
                //切换fragment
                mClassExerciseActivity.switchToPage(position, ((ExerciseActivity) getActivity()).getCurrentFragment());

                //设置脚视图的答题卡显示
                if (mPopupWindow != null) {
                    // dismiss runs the dismiss listener first; while the tile is still dark that
                    // listener clicks it, which resets the colours and reports false, so the next
                    // three lines repeat that reset.
                    mPopupWindow.dismiss();
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.color_black_505050));

                }
            }
        });


        //设置popupwindo弹窗的 显示方式  （fill——parens -1）
        mPopupWindow = new PopupWindow(mainview, -1, -1, true);

        // The popup fills the screen (-1 is MATCH_PARENT for width and height) and takes focus, so
        // taps and the back key reach it instead of the footer.
        mPopupWindow.setFocusable(true);
        //动画效果
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(255));
        //显示  位于最底部

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever closes the popup (back key, spacer, close button, grid tap or header
                // touch), a dark tile is clicked once here so the footer state and daTiNum end up
                // closed; a white tile is left alone.
                if (((ColorDrawable) mCardRL.getBackground()).getColor() != mCardRL.getResources().getColor(R.color.white)) {
                    mCardRL.performClick();
                }
            }
        });
        // Anchored to the footer tile's window, at the bottom and centred horizontally.
        mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Taps on the spacer area above the card panel close the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener clicks the tile, so its closed branch runs and notifies
                // daTiNum.
                mPopupWindow.dismiss();

            }
        });
        //这个是关闭按钮时的情况  原理事项灰色区域的逻辑
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });

        //mainview 是答题卡整个界面的view
        mainview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Bounds are shifted by the title's top to convert them into mainview coordinates:
                // with the title at 100 and the button spanning 10 to 60 inside it, a touch at
                // y=50, or at y=130 left of the button, dismisses the popup.
                Button mbutton = (Button) mainview.findViewById(R.id.cardCount);
                RelativeLayout mRelativeLayout = (RelativeLayout) mainview.findViewById(R.id.title);
                int left = mbutton.getLeft();   //张数按钮的左边距
                int top = mbutton.getTop()+mRelativeLayout.getTop();    //答题卡标题的上边距
                //答题卡标题和张数按钮的下边距
                int bottom = mbutton.getBottom() + mRelativeLayout.getTop();
                int y = (int) event.getY();
                int x = (int) event.getX();
                // 点在标题上方或张数按钮左侧时关闭窗口
                if (y < top || y > top && y < bottom && x < left) {
                    mPopupWindow.dismiss();

                }

                // Every touch on mainview is consumed, whether or not it dismissed the popup.
                return true;
            }
        });


    }

    /**
     * Cells map one-to-one to questionList by position; getItem and getItemId carry no data,
     * because clicks use the position directly.
     */
    class MyGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return questionList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new cell inflates its own card view through ViewHolder; recycled cells reuse the
            // holder stored in the tag.
            if (convertView == null) {
                ViewHolder mViewHolder = new ViewHolder();
                convertView = mViewHolder.view;
                convertView.setTag(mViewHolder);

            }
            ViewHolder mViewHolder = (ViewHolder) convertView.getTag();
            mViewHolder.textView.setText((position + 1) + "");

            //该题是否被标记
            Boolean flag = mClassExerciseActivity.getIsMarks().get(position);

            //统计已作答的数量
            int answerNum = 0;
            // The answered count is recomputed for every cell drawn, so the header reads like
            // "7/10" after any change.
            HashMap<Integer, String> myAnswers = mClassExerciseActivity.getMyAnswers();
            Iterator<Map.Entry<Integer, String>> it = myAnswers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, String> entry = it.next();
                if (entry.getValue() != null) {
                    answerNum += 1;
                }
            }
            cardCount.setText(answerNum + "/" + questionList.size());

            mUnAnswerNum = questionList.size() - answerNum;

            String myAnswer = mClassExerciseActivity.getMyAnswers().get(position);

            String answer = null;
            if (questionList != null && questionList.size() != 0) {
                answer = questionList.get(position).getAnswer();
            }

            LogUtil.i("myAnswer =" + myAnswer + "  answer=" + answer);
            // Green for an exact match with the correct answer, red for any other non-null answer,
            // and cream when the question has no answer.
            if (myAnswer != null && myAnswer.equals(answer)) {
                mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_green_card_style));
            } else if (myAnswer != null && !myAnswer.equals(answer)) {
                mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_red_card_style));
            } else {
                mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable.round_bg_creamy_whitle_style));
            }
            if (flag) {
                mViewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class ViewHolder {
        /**
         * Fields initialise in declaration order, so the card view exists before the two lookups
         * below run.
         */
        private View view = View.inflate(getActivity(), R.layout.card, null);
        public TextView textView = (TextView) view.findViewById(R.id.card_textView);
        public ImageView imageView = (ImageView) view.findViewById(R.id.card_biaoji_Image);

    }

    public RelativeLayout getmSaveRL() {
        return mSaveRL;
    }

    public void setmSaveRL(RelativeLayout mSaveRL) {
        this.mSaveRL = mSaveRL;
    }

    public TextView getTv_divider() {
        return tv_divider;
    }

    public void setTv_divider(TextView tv_divider) {
        this.tv_divider = tv_divider;
    }

    /**
     * Callback to the host: isShow is true when the answer card opens and false when it closes.
     */
    public interface GetExerciseDaTiNum {
        void getdati_num(boolean isShow);

    }

    public GetExerciseDaTiNum daTiNum;

    public void setGetExerciseDaTiNum(GetExerciseDaTiNum daTiNum) {
        this.daTiNum = daTiNum;
    }
}
