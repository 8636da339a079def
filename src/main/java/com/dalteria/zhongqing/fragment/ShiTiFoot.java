/*
 * Runs the footer bar of a question-paging screen, with a card toggle that opens a full-screen
 * popup of numbered question cells and a next button that asks the hosting ShiTiActivity to change
 * page. Clicks flow into onClick. The card branch restyles the bar and calls showNumList, which
 * reads the exam data from the activity, fills a grid through MyGridViewAdapter and shows a
 * PopupWindow whose dismiss listener restores the bar style. The adapter colours each cell from
 * the question and answered lists, shows a mark icon from the activity's mark list, and writes the
 * answered count into the popup header.
 */
package com.dalteria.zhongqing.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.Toast;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ShiTiActivity;
import com.dalteria.zhongqing.bean.model.QuestionBean;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.widget.CardGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShiTiFoot extends Fragment implements View.OnClickListener {
    /**
     * Page index the footer treats as current; it stays 0 until testPager sets it, and the next
     * button and last-question check both read it.
     */
    private int pagenum = 0;
    // 答题卡的点击事件
    private RelativeLayout mCardRL;
    private TextView mCardText;
    private ImageView mCardImg;
    private Button cardCount;
    /**
     * Both fields are filled only when showNumList runs, and MyGridViewAdapter reads them, so the
     * adapter must not be used before the popup has been opened once.
     */
    private ExerciseParseBean ClassExamInfoBase;
    private List<QuestionBean> questionList;
    // 弹出PopupWindow使用的操作
    private PopupWindow mPopupWindow;
    // 下一题
    private RelativeLayout mSubmitRL;
    private ShiTiActivity mClassExerciseActivity;
    /**
     * Written by getView as the question count minus the answered count; with 10 questions and 3
     * real answers it holds 7.
     */
    private int mUnAnswerNum;
    private TextView tv_divider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shiti_foot, null);
        initView(view);
        return view;
    }

    /**
     * Set from outside and passed to switchToPage when the next button moves forward.
     */
    public ShiTiFragment shiTiFragment;

    public void testPager(int pagenum) {
        this.pagenum = pagenum;
    }

    /**
     * Needs the inflated shiti_foot layout, since the casts expect these ids to be a
     * RelativeLayout, ImageView and TextView.
     */
    protected void initView(View view) {
        // 答题卡的点击事件
        mCardRL = (RelativeLayout) view.findViewById(R.id.my_exam_foot_card_RelativeLayout);
        mCardImg = (ImageView) view.findViewById(R.id.my_exam_foot_card_image);
        mCardText = (TextView) view.findViewById(R.id.my_exam_foot_card_text);
        // 下一题
        mSubmitRL = (RelativeLayout) view.findViewById(R.id.my_next_ti_RelativeLayout);
        tv_divider = (TextView) view.findViewById(R.id.tv_divider);
        // Both regions share this fragment as listener, so onClick tells them apart by view id.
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
            // 显示答题卡
            case R.id.my_exam_foot_card_RelativeLayout:
                // The cast needs the card region's background to be a plain color; the white check
                // below then acts as an open/closed flag.
                ColorDrawable mDrawable = (ColorDrawable) mCardRL.getBackground();
                // 默认的是白色.
                if (mDrawable.getColor() == getActivity().getResources().getColor(R.color.white)) {
                    // 当前背景是黑色
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.color_black_505050));
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_white);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    // The popup opens only on the white-to-dark switch; the else branch handles a
                    // click while the bar is still dark.
                    showNumList();
                } else {
                    // 当前背景是白色.
                    mCardRL.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                    mCardText.setTextColor(getActivity().getResources().getColor(R.color.color_black_505050));
                }
                break;
            //下一题
            case R.id.my_next_ti_RelativeLayout:
                // Compares the page index with the last index of the activity's question list, so
                // with 20 questions the toast appears at pagenum 19; control still goes on to the
                // page-list check.
                if (pagenum == ((ShiTiActivity) getActivity()).mclassExamInfoBase.getData().getQuestionAbout()
                        .getQuestions().getQuestion().size() - 1) {
                    Toast.makeText(getActivity(), "已是最后一题！", Toast.LENGTH_SHORT).show();
                }
                // The page moves to pagenum + 1 only when pagenum is missing from the activity's
                // page list; otherwise pagenum is added to that list again and no switch happens.
                List<Integer> pageList = ((ShiTiActivity) getActivity()).getPageList();
                if (!pageList.contains(pagenum)) {
                    ((ShiTiActivity) getActivity()).switchToPage(pagenum + 1,
                            shiTiFragment);
                } else {
                    ((ShiTiActivity) getActivity()).getPageList().add(pagenum);
                }
                break;
        }
    }

    // 点击答题卡展示的数字列表.
    private void showNumList() {
        // Screen metrics are read on each open so the popup layout can be sized from the current
        // display height.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int height = dm.heightPixels;
        final View mainview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_card_numlist, null);
        cardCount = (Button) mainview.findViewById(R.id.cardCount);
        CardGridView cardGridView = (CardGridView) mainview.findViewById(R.id.numList_gridView);
        Button close = (Button) mainview.findViewById(R.id.tiban_close);
        ArrayList<Integer> cardList = new ArrayList<Integer>();
        mClassExerciseActivity = (ShiTiActivity) getActivity();
        // Exam data is fetched again on every open, so answers saved in the activity since the
        // last open show in the cells.
        ClassExamInfoBase = mClassExerciseActivity.getmClassExamInfoBase();
        questionList = ClassExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion();
        // Placeholder total; getView overwrites this header with an answered/total text once cells
        // are drawn.
        cardCount.setText(questionList.size() + "");
        for (int i = 1; i <= questionList.size(); i++) {
            cardList.add(i);
        }
        @SuppressWarnings("unused")
                ArrayAdapter<Integer> adapt = new ArrayAdapter<Integer>(getActivity(), R.layout.card, R.id
                .card_textView,
                cardList);
        // Cells come from this adapter, which draws one cell per entry in questionList.
        MyGridViewAdapter mGridViewAdapter = new MyGridViewAdapter();
        cardGridView.setAdapter(mGridViewAdapter);

        // The spacer height is the display height minus the width reported by btn_content at this
        // moment.
        int hei = height - mainview.findViewById(R.id.btn_content).getWidth();

        LinearLayout layout = (LinearLayout) mainview.findViewById(R.id.empty);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = hei;

        // 点击gridView条目(position)的处理事件 .
        cardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.i("点击了cardGridView的选项   ----position=" + position);
                // The grid position is zero-based and goes straight to switchToPage, although the
                // cell label shows position + 1; cell "3" goes to page 2.
                mClassExerciseActivity.switchToPage(position, ((ShiTiActivity) getActivity()).getCurrentFragment());
                // The popup's dismiss listener sets the closed card style.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // Full-screen and focusable, so the popup covers the footer and takes key and touch focus
        // while it is shown.
        mPopupWindow = new PopupWindow(mainview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x000000ff));
        // Every dismissal path (item click, spacer, close button, touch outside the header) ends
        // here, which puts the bar back to white so the next card click reopens the popup.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCardRL.setBackgroundColor(mCardRL.getResources().getColor(R.color.white));
                mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                mCardText.setTextColor(mCardRL.getResources().getColor(R.color.color_black_505050));
            }
        });
        // Anchored to the card region only to get a window token; gravity places the full-screen
        // content from the bottom.
        mPopupWindow.showAtLocation(mCardRL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The spacer layout fills the area above the card content, so tapping it closes the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Touch coordinates are in mainview space, so the button edges are shifted by the title
        // row's top to match.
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
                // With the title top at 100 and the button from 20 to 60 inside it, a touch at y
                // 90 dismisses, and at y 130 it dismisses only if x is left of the button; y
                // exactly at top keeps it open.
                if (y < top) {
                    mPopupWindow.dismiss();
                } else if (y > top) {
                    if (y < bottom) {
                        if (x < left) {
                            mPopupWindow.dismiss();
                        }
                    }
                }
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return true;
            }
        });
    }

    /**
     * 展示答题卡中的GridView显示的答案.
     */
    class MyGridViewAdapter extends BaseAdapter {

        /**
         * One cell per question; with an empty list the grid shows nothing.
         */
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Colors are picked on every call, also for a reused view. Green means the stored answer
            // equals the answered entry. Red means the answered entry is neither null nor the text
            // "null". Creamy white covers everything else.
            ViewHolder mViewHolder = null;
            // A fresh holder inflates its own card view in its field initializers and rides on the
            // view as its tag, so reused views skip the inflation.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = mViewHolder.view;
                // 加载布局
                convertView.setTag(mViewHolder);
            }
            mViewHolder = (ViewHolder) convertView.getTag();
            {
                // Walks the answered list by index and looks up the question at the same index to
                // match ids against the cell's question.
                for (int i = 0; i < ClassExamInfoBase.getData().getQuestionAbout().getQuestions()
                        .getAnswered().size(); i++) {
                    Log.e("", "position=" + position + "=[" + ClassExamInfoBase.getData().getQuestionAbout()
                                    .getQuestions()
                                    .getQuestion()
                                    .get(position).getId() +
                            "],getQuestion_id()=" + ClassExamInfoBase.getData().getQuestionAbout().getQuestions()
                            .getQuestion().get(i).getId());
                    // At the first matching index, the cell's stored answer is compared with that
                    // answered entry; a null stored answer would throw here.
                    if (ClassExamInfoBase.getData().getQuestionAbout().getQuestions()
                            .getQuestion().get(position).getId() == ClassExamInfoBase.getData()
                            .getQuestionAbout().getQuestions().getQuestion().get(i).getId()) {
                        // 如果题目答案和提交的答案一致,按钮样式
                        if (ClassExamInfoBase.getData().getQuestionAbout().getQuestions()
                                .getQuestion().get(position).getAnswer().equals(ClassExamInfoBase.getData()
                                        .getQuestionAbout()
                                        .getQuestions().getAnswered().get(i))) {
                            mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable
                                    .round_bg_green_card_style));
                        }
                        // 如果答案不一致可以再次修改;下面判断答案数组
                        else if (!(ClassExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered()
                                .get(i) == null) && !ClassExamInfoBase.getData().getQuestionAbout()
                                .getQuestions().getAnswered().get(i).equals("null")) {
                            {
                                mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable
                                        .round_bg_red_card_style));

                            }
                        } else {
                            mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable
                                    .round_bg_creamy_whitle_style));
                        }
                        // Stops at the first id match so a later non-matching index cannot
                        // overwrite the chosen color.
                        break;
                    } else {
                        // Each non-matching index sets creamy white, so a cell with no id match in
                        // range ends up creamy white.
                        mViewHolder.textView.setBackground(getResources().getDrawable(R.drawable
                                .round_bg_creamy_whitle_style));
                    }
                }
            }
            mViewHolder = (ViewHolder) convertView.getTag();
            mViewHolder.textView.setText((position + 1) + "");
            // Unboxed by the if below, so the activity's mark list needs a non-null entry for
            // every position.
            Boolean b = mClassExerciseActivity.getIsMarks().get(position);
            int count = 0;
            HashMap<Integer, String> myAnswers = mClassExerciseActivity.getMyAnswers();
            Iterator<Map.Entry<Integer, String>> iterator = myAnswers.entrySet().iterator();
            // Counts answers that are neither null nor the text "null"; with {0:"A", 1:null,
            // 2:"null"} and 5 questions the header reads "1/5".
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> next = iterator.next();
                if (next.getValue() != null && !next.getValue().equals("null")) {
                    count++;
                }
            }
            cardCount.setText(count + "/" + questionList.size());
            mUnAnswerNum = questionList.size() - count;
            String convertAnswer = mClassExerciseActivity.getMyAnswers().get(position);
            // The mark icon is shown only for marked questions and removed from layout otherwise.
            if (b) {
                mViewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Built only when the adapter has no view to reuse; its initializers call getActivity, so the
     * fragment must be attached at that time.
     */
    class ViewHolder {
        // 显示数据的文本和背景
        private View view = View.inflate(getActivity(), R.layout.card, null);
        /**
         * Both lookups run against the view inflated just above, because field initializers
         * execute in declaration order.
         */
        public TextView textView = (TextView) view.findViewById(R.id.card_textView);
        public ImageView imageView = (ImageView) view.findViewById(R.id.card_biaoji_Image);

    }

    /**
     * Exposes the divider view found in initView; it is null before onCreateView.
     */
    public TextView getTv_divider() {
        return tv_divider;
    }

    public void setTv_divider(TextView tv_divider) {
        this.tv_divider = tv_divider;
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttp requests tagged with this fragment so no response arrives after its views
        // are gone.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
