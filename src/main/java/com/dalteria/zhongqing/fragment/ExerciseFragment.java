/*
 * Shows one practice question from a parsed exam bean, picked by pagenum, as up to five checkbox
 * options with a type label, a mark checkbox and an OK button. Both pagenum and classExamInfoBase
 * must be set before the view is created, because initView reads the question at that index at
 * once. Chosen answers and marks live in maps owned by the hosting ExerciseActivity and keyed by
 * page index, so a re-created page restores its checked options and its right/wrong result. Each
 * checkbox change rebuilds a sorted letter string in selectChoices. The OK button first grades
 * that string against the question's answer and then, once its label reads as next, asks the
 * activity to move to the following page.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ExerciseActivity;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one question page, and it handles the events of its own option checkboxes,
 * mark checkbox and OK button.
 */
public class ExerciseFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    // 整个布局
    private View mRootView;
    // 上次选中的CheckBox
    private CheckBox OldCheckBox;
    // 每个视图项
    private CheckBox select_A, select_B, select_C, select_D, select_E,
            mMarkCb;
    // 收藏、标记
    private boolean isShouChang, isBiaoJi;
    // 每个选项的布局（主要用于去除空选项）
    private LinearLayout ll_E;
    // 试题内容
    private TextView exam_content;
    // 题型
    private final int single = 0;
    /**
     * questions_type is compared with single and multi. True/false questions also use single, so
     * only one option can stay checked.
     */
    private final int multi = 1;
    private TextView questions_type_text;
    private int questions_type;
    private int selectNum;
    private int answer;
    // 是否展示答题卡部分（用于展示对错）
    private boolean isShowCard = false;
    private boolean enabled = true;
    // 回调
    public IsRight isRight;
    public IsInitRight isInitRight;
    // 结果展示ll
    private LinearLayout mAnswerLL;
    private ExerciseFragment mCurrentFragment;
    // 当前页数
    private int pagenum = 0;
    /**
     * Holds options A to D only, so getSelectNum and setNothingSelected never look at option E.
     */
    private List<CheckBox> mList;
    /**
     * The last button passed to onCheckedChanged. checkAnswer skips rebuilding the selection when
     * this is the mark checkbox.
     */
    private CompoundButton mCheckChangeButton;
    /**
     * Letters of the checked options in the order they were checked. checkAnswer sorts the list,
     * so checking C and then A gives "AC".
     */
    private List<Character> ans = new ArrayList<Character>();
    private ExerciseParseBean classExamInfoBase;
    /**
     * The correct answer string for this page. checkAnswer reloads it from the activity's bean.
     */
    private String mAnswerStr = null;
    private TextView trueOrFalse_tx;
    private ImageView trueOrFalse_img;
    private Boolean isFirst = true;
    private Handler mHandler = new Handler();
    private Button ok;
    /**
     * Stays null until an option changes or a saved answer is restored. onClick treats null as
     * nothing chosen yet.
     */
    private String selectChoices = null;
    private SharedPreferences sp;
    /**
     * Sets which question this fragment shows. It must be called before onCreateView, because
     * initView indexes the question list with this value.
     */
    public void testPager(int pager) {
        pagenum = pager;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied to the root view.
        mRootView = inflater.inflate(R.layout.fragment_exercise, null);
        initView(mRootView);
        return mRootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @SuppressWarnings("deprecation")
    protected void initView(View view) {

        exam_content = (TextView) view.findViewById(R.id.exam_content);
        sp = getActivity().getSharedPreferences("Login", Activity.MODE_PRIVATE);
        ((ExerciseActivity) getActivity()).dati_num.setVisibility(View.VISIBLE);
        select_A = (CheckBox) view.findViewById(R.id.select_A);

        select_B = (CheckBox) view.findViewById(R.id.select_B);
        select_C = (CheckBox) view.findViewById(R.id.select_C);
        select_D = (CheckBox) view.findViewById(R.id.select_D);
        select_E = (CheckBox) view.findViewById(R.id.select_E);
        ll_E = (LinearLayout) view.findViewById(R.id.ll_E);
        mMarkCb = (CheckBox) view.findViewById(R.id.test_paper_biaoji_text);
        questions_type_text = (TextView) view.findViewById(R.id.test_paper_questions_type);
        // 答案展示LL
        mAnswerLL = (LinearLayout) view.findViewById(R.id.TrueOrFalse);
        trueOrFalse_img = (ImageView) view.findViewById(R.id.TrueOrFalse_image);
        trueOrFalse_tx = (TextView) view.findViewById(R.id.TrueOrFalse_text);
        // 确定按钮
        ok = (Button) view.findViewById(R.id.ok_btn);

        // Resets questions_type to single. The type checks below then override it for multi_choice
        // questions.
        initData();
        mList = new ArrayList<CheckBox>();
        mList.add(select_A);
        mList.add(select_B);
        mList.add(select_C);
        mList.add(select_D);

        // 存储试卷解析过的数据
        ((ExerciseActivity) getActivity()).setCurrentFragment(this);
        ((ExerciseActivity) getActivity()).setmClassExamInfoBase(this.classExamInfoBase);
        LogUtil.i("执行了重新赋值的操作   pagenum=" + pagenum);
        // If the type string matches none of the three values, questions_type stays single from
        // initData and the OK button keeps the visibility set in the layout.
        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals(
                "multi_choice")) {
            questions_type_text.setText((pagenum + 1) + ".【多选题】");
            questions_type = multi;
            ok.setVisibility(View.VISIBLE);
        } else if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType()
                .equals("single_choice")) {
            questions_type_text.setText((pagenum + 1) + ".【单选题】");
            questions_type = single;
            ok.setVisibility(View.VISIBLE);
        } else if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType()
                .equals("determine_choose")) {
            questions_type_text.setText((pagenum + 1) + ".【判断题】");
            questions_type = single;
            ok.setVisibility(View.VISIBLE);
        }
        mAnswerStr = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum)
                .getAnswer();
        if (classExamInfoBase != null
                && pagenum < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
            Log.i("******************", "**********************==" + pagenum);
            select_A.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum)
                    .getItem1_id());
            select_B.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum)
                    .getItem2_id());
            select_C.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum)
                    .getItem3_id());
            select_D.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum)
                    .getItem4_id());
            select_E.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum)
                    .getItem5_id());

            // An option whose item text is null is hidden. For option E the whole row ll_E is
            // hidden rather than just the checkbox.
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem1_id() == null) {
                select_A.setVisibility(View.GONE);
            } else {
                select_A.setVisibility(View.VISIBLE);
            }
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem2_id() == null) {
                select_B.setVisibility(View.GONE);
            } else {
                select_B.setVisibility(View.VISIBLE);
            }
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem3_id() == null) {
                select_C.setVisibility(View.GONE);
            } else {
                select_C.setVisibility(View.VISIBLE);
            }
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem4_id() == null) {
                select_D.setVisibility(View.GONE);
            } else {
                select_D.setVisibility(View.VISIBLE);
            }
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem5_id() == null) {
                ll_E.setVisibility(View.GONE);
            } else {
                ll_E.setVisibility(View.VISIBLE);
            }

            exam_content.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(
                    pagenum).getTitle());
        }
        // 初次进入展示页面的情况
        // 从缓存中获取是否标记
        HashMap<Integer, String> myAnswers = ((ExerciseActivity) getActivity()).getMyAnswers();
        HashMap<Integer, Boolean> isMarks = ((ExerciseActivity) getActivity()).getIsMarks();
        if (myAnswers != null && myAnswers.size() > 0) {
            LogUtil.i("读取到我的标记为：" + String.valueOf(isMarks.get(pagenum)));
            mMarkCb.setChecked((isMarks.get(pagenum)).booleanValue());
        }
        // The options are restored before the listeners are attached further down, so these
        // setChecked calls do not reach onCheckedChanged. For example, a stored "AC" checks A and
        // C and leaves ans as [A, C].
        String myAnswer = myAnswers.get(pagenum);
        if (myAnswer != null) {
            LogUtil.i("读取到我的答案为：" + myAnswer);
            if (myAnswer.contains("A")) {
                select_A.setChecked(true);
                ans.add('A');
            }
            if (myAnswer.contains("B")) {
                select_B.setChecked(true);
                ans.add('B');
            }
            if (myAnswer.contains("C")) {
                select_C.setChecked(true);
                ans.add('C');
            }
            if (myAnswer.contains("D")) {
                select_D.setChecked(true);
                ans.add('D');
            }
            if (myAnswer.contains("E")) {
                select_E.setChecked(true);
                ans.add('E');
            }
            // For an answered page the result is shown at once. The stored string must equal the
            // answer string exactly to count as correct.
            mAnswerLL.setVisibility(View.VISIBLE);
            // 正确答案展示
            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnswer()
                    .equals(myAnswer)) {
                trueOrFalse_img.setImageResource(R.mipmap.test_paper_smile_face);
                trueOrFalse_tx.setText("恭喜您,答对了！");
                trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green_collection));
            } else {
                // 如果回答错误
                trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
                trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
                trueOrFalse_tx.setTextColor(getResources().getColor(R.color.red));
            }
            // Restoring selectChoices lets the OK button pass its nothing-chosen check without any
            // new tap.
            selectChoices = myAnswer;
        }

        // Listeners are attached only after the restore above, so restoring does not run
        // checkAnswer or rewrite the marks.
        select_A.setOnCheckedChangeListener(this);
        select_B.setOnCheckedChangeListener(this);
        select_C.setOnCheckedChangeListener(this);
        select_D.setOnCheckedChangeListener(this);
        select_E.setOnCheckedChangeListener(this);

        mMarkCb.setOnCheckedChangeListener(this);
        ok.setOnClickListener(this);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        isShouChang = false;
        isBiaoJi = false;
        isShowCard = false;
        questions_type = single;
        // answer and selectNum are set here but are not read anywhere in this class.
        answer = 2;
        selectNum = 0;
    }
    /**
     * 获取选择的数目
     *
     * @return
     */
    private int getSelectNum() {
        // Counts checked boxes among A to D only, because mList leaves out E.
        int temp = 0;
        for (CheckBox checkBox : mList) {
            if (checkBox.isChecked()) {
                temp++;
            }
        }
        return temp;
    }
    /**
     * 移除所有已选的选项
     */
    private void setNothingSelected() {
        for (CheckBox checkBox : mList) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recorded so that checkAnswer can tell an option change from a mark change.
        mCheckChangeButton = buttonView;
        // Multi-choice: checking an option adds its letter if absent. Unchecking rescans every
        // option and removes the letter of each unchecked one.
        if (questions_type == multi) {
            if (isChecked) {
                if (buttonView.getId() == R.id.select_A) {
                    if (!ans.contains('A'))
                        ans.add('A');
                } else if (buttonView.getId() == R.id.select_B) {
                    if (!ans.contains('B'))
                        ans.add('B');
                } else if (buttonView.getId() == R.id.select_C) {
                    if (!ans.contains('C'))
                        ans.add('C');
                } else if (buttonView.getId() == R.id.select_D) {
                    if (!ans.contains('D'))
                        ans.add('D');
                } else if (buttonView.getId() == R.id.select_E) {
                    if (!ans.contains('E'))
                        ans.add('E');
                } else if (buttonView.getId() == R.id.test_paper_biaoji_text) {
                    // 标记
                    ((ExerciseActivity) getActivity()).getIsMarks().put(pagenum, true);
                }
            } else {
                // This runs on any uncheck. It removes the letters of all unchecked options, not
                // only the one that changed.
                if (!select_A.isChecked())
                    ans.remove(new Character('A'));
                if (!select_B.isChecked())
                    ans.remove(new Character('B'));
                if (!select_C.isChecked())
                    ans.remove(new Character('C'));
                if (!select_D.isChecked())
                    ans.remove(new Character('D'));
                if (!select_E.isChecked())
                    ans.remove(new Character('E'));
                if (!mMarkCb.isChecked()) {
                    // 标记
                    ((ExerciseActivity) getActivity()).getIsMarks().put(pagenum, false);
                }
            }
        } else if (questions_type == single) {
            // Single-choice: checking one option clears ans, adds its letter and unchecks the
            // rest. Each setChecked(false) re-enters this method with isChecked false, and that
            // path only removes letters of unchecked boxes. So with A checked, tapping B leaves
            // ans as [B], and the nested call for A removes nothing that remains.
            if (isChecked) {
                if (buttonView.getId() == R.id.select_A) {
                    ans.clear();
                    ans.add('A');
                    select_B.setChecked(false);
                    select_C.setChecked(false);
                    select_D.setChecked(false);
                    select_E.setChecked(false);
                } else if (buttonView.getId() == R.id.select_B) {
                    ans.clear();
                    ans.add('B');
                    select_A.setChecked(false);
                    select_C.setChecked(false);
                    select_D.setChecked(false);
                    select_E.setChecked(false);
                } else if (buttonView.getId() == R.id.select_C) {
                    ans.clear();
                    ans.add('C');
                    select_B.setChecked(false);
                    select_A.setChecked(false);
                    select_D.setChecked(false);
                    select_E.setChecked(false);
                } else if (buttonView.getId() == R.id.select_D) {
                    ans.clear();
                    ans.add('D');
                    select_A.setChecked(false);
                    select_C.setChecked(false);
                    select_B.setChecked(false);
                    select_E.setChecked(false);
                } else if (buttonView.getId() == R.id.select_E) {
                    ans.clear();
                    ans.add('E');
                    select_A.setChecked(false);
                    select_C.setChecked(false);
                    select_B.setChecked(false);
                    select_D.setChecked(false);
                } else if (buttonView.getId() == R.id.test_paper_biaoji_text) {
                    // 标记
                    ((ExerciseActivity) getActivity()).getIsMarks().put(pagenum, true);
                }
            } else {
                if (!select_A.isChecked())
                    ans.remove(new Character('A'));
                if (!select_B.isChecked())
                    ans.remove(new Character('B'));
                if (!select_C.isChecked())
                    ans.remove(new Character('C'));
                if (!select_D.isChecked())
                    ans.remove(new Character('D'));
                if (!select_E.isChecked())
                    ans.remove(new Character('E'));
                if (!mMarkCb.isChecked()) {
                    // 标记
                    ((ExerciseActivity) getActivity()).getIsMarks().put(pagenum, false);
                }
            }
        }
        Log.i("_______________________", "ans=" + ans);
        // 当调用setchecked的时候 本方法会再次被调用
        checkAnswer();
    }
    /**
     * Makes the newly checked box unclickable so it cannot be unchecked by tapping. It unchecks
     * the previous box and makes that one clickable again.
     */
    private void whenSingleSelect(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (OldCheckBox != null) {
                OldCheckBox.setChecked(false);
                OldCheckBox.setClickable(true);
            }
            buttonView.setClickable(false);
            OldCheckBox = (CheckBox) buttonView;
        }
    }
    private void checkAnswer() {
        // Mark changes return early, so marking a question never touches selectChoices.
        if (mCheckChangeButton.getId() != R.id.test_paper_biaoji_text) {
            // Characters sort by code, so the joined string is always alphabetical. This lets a
            // selection made as C then A match an answer of "AC".
            Collections.sort(ans);
            StringBuffer sb = new StringBuffer();
            for (Character character : ans) {
                sb.append(character);
            }
            selectChoices = sb.toString();
            LogUtil.i("selectChoices=" + selectChoices);
            LogUtil.i("mAnswerStr=" + mAnswerStr);
            // Reloaded from the bean the activity holds, not from this fragment's own field.
            mAnswerStr = ((ExerciseActivity) getActivity()).getmClassExamInfoBase().getData().getQuestionAbout()
                    .getQuestions().getQuestion().get(pagenum).getAnswer();
            LogUtil.i("正确答案为=" + mAnswerStr);
            switch (questions_type) {
                case single:
                    break;
                case multi:
                    break;
                default:
                    break;
            }

        }
        return;
    }
    /**
     * Result callbacks are stored in public fields that a caller sets.
     */
    public interface IsRight {
        public void getIsRight(boolean isRight);
    }
    public interface IsInitRight {
        public void getIsInitRight(boolean isRight);
    }
    public void setIsRight(IsRight isRight) {
        this.isRight = isRight;
    }
    public void setIsInitRight(IsRight isRight) {
        this.isRight = isRight;
    }
    @Override
    public void onClick(View v) {
        // The OK button works in two stages, chosen by its text. The first press grades the
        // choice, shows the result and sets the label to next. A later press moves to the next
        // page.
        switch (v.getId()) {
            case R.id.ok_btn:
                // A null selection always blocks. An empty one blocks only before submitting, so
                // after grading, unchecking every option still lets the user go to the next
                // question.
                if (selectChoices == null || (selectChoices.length() == 0 && !ok.getText().toString().equals("下一题"))) {
                    Toast.makeText(getActivity(), "请您选择选项 ！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // 进入下一页事件
                    if (ok.getText().toString().equals("下一题")) {
                        List<Integer> pageList = ((ExerciseActivity) getActivity()).getPageList();
                        Log.i("", "pagenum=" + pagenum + "-------classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()="
                                + classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size());
                        // With 10 questions, pagenum 9 gives 10 >= 10, so the user is told this is
                        // the last question and nothing else happens.
                        if (pagenum + 1 >= classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                            Toast.makeText(getActivity(), "已经是最后一题了！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!pageList.contains(pagenum)) {
                            ((ExerciseActivity) getActivity()).switchToPage(pagenum + 1, this);
                        } else {
                            ((ExerciseActivity) getActivity()).getPageList().add(pagenum);
                        }

                        return;
                    } else {
                        // 提交事件
                        ok.setText("下一题");
                        mAnswerLL.setVisibility(View.VISIBLE);
                        // 正确答案展示
                        if (pagenum < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                            // This is an exact string comparison, so the bean's answer must use
                            // the same sorted letter format that checkAnswer builds.
                            if (selectChoices.equals(mAnswerStr)) {
                                // 添加正确答案事件
                                trueOrFalse_img.setImageResource(R.mipmap.test_paper_smile_face);
                                trueOrFalse_tx.setText("恭喜您,答对了！");
                                trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green_collection));
                            } else {
                                // 如果回答错误
                                trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
                                trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
                                trueOrFalse_tx.setTextColor(getResources().getColor(R.color.red));
                            }

                            // 保存答案
                            ((ExerciseActivity) getActivity()).getMyAnswers().put(pagenum, selectChoices);
                        }
                    }
                }
                break;
        }
    }
    public ExerciseParseBean getClassExamInfoBase() {
        return classExamInfoBase;
    }
    public void setClassExamInfoBase(ExerciseParseBean classExamInfoBase) {
        this.classExamInfoBase = classExamInfoBase;
    }
    /**
     * Only stored and returned here, for callers of this class.
     */
    public Boolean getIsFirst() {
        return isFirst;
    }
    public void setIsFirst(Boolean isFirst) {
        this.isFirst = isFirst;
    }
}
