/*
 * Runs a timed exam screen. It loads a test paper from the server, either by target id (type 1) or
 * by course id (type 2), and shows one question at a time in a TestPagerFragment placed in
 * fragment_place. A one-second Handler tick counts down the remaining seconds. When time runs out,
 * getMyLocalAnswers builds the answer string, it is posted, and doCommitPaper then submits the
 * paper and opens a result screen. Fragments report selections, answered counts and page changes
 * through callbacks. These update the shared question_num, count, maps and biaoji state, which the
 * MyExamFoot answer card also reads. Pausing before a successful commit saves the answers and then
 * reports the time used.
 */
package com.dalteria.zhongqing.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatia.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.adapter.CardAdapter;
import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.bean.parsebean.PagerSubmitParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.fragment.MyExamFoot;
import com.dalteria.zhongqing.fragment.TestPagerFragment;
import com.dalteria.zhongqing.manager.ActivityManager;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The activity itself is the IsRight and QuestionNum listener for sequential paging, where each
 * confirmed question loads page + 1. Jumps from the answer card use inline listeners instead.
 */
public class ExamActivity extends AppCompatActivity implements TestPagerFragment.IsRight, TestPagerFragment.QuestionNum {


    private RelativeLayout rl_statue;
    private View mStatuesView;
    /**
     * Stays 0 until a paper has loaded, and onPause uses that 0 to skip saving answers for a paper
     * that never arrived.
     */
    private int testpaper_id;
    private TextView show_exam_time;
    /**
     * Shares its name with its own type, so inside this class TestPagerFragment.X can mean this
     * field. getQuestionNum reads the question list through this first fragment's
     * classExamInfoBases.
     */
    private TestPagerFragment TestPagerFragment;
    private String mesage = "";
    /**
     * Page index used by sequential navigation. getIsRight increments it before building the next
     * fragment, so the first advance from the initial fragment loads page 1.
     */
    private int page = 0;
    private int biaji_index;
    private MyExamFoot examFoot;
    /**
     * Holds the 0-based indices of answered questions. After loading, it is replaced by the first
     * fragment's own list and handed to examFoot, so all three refer to one list object.
     */
    private List<Integer> question_num = new ArrayList<>();
    /**
     * Collects the indices reported through the QuestionBiaoji callback in setBiaoji. It is
     * mirrored into examFoot.biaoji.
     */
    private List<Integer> biaoji = new ArrayList<>();
    private List<String> xuanxiang = new ArrayList<>();
    /**
     * Maps a question index to the raw selection string reported by fragments through Chooses.
     * getMyLocalAnswers turns each entry into option letters, and new fragments reuse it to
     * restore a previous choice.
     */
    private Map<Integer, String> maps = new HashMap<>();
    public TextView dati_num;
    /**
     * After loading, zongshu is the number of questions and size is that number minus one. For
     * example, 20 questions give zongshu 20 and size 19.
     */
    public int size, zongshu;
    /**
     * pagno starts at -1 because getQuestionNum increments it before using it. The first call
     * therefore records index 0.
     */
    private int pagno = -1, count;
    public ExerciseParseBean ClassExamInfoBase;
    private String mTargetId, mCourseId;
    private int mType;
    public ActivityManager manager = ActivityManager
            .getActivityManager(this);
    /**
     * Built during construction on the main thread, so the countdown runnable runs on the UI
     * thread and can update show_exam_time directly.
     */
    Handler handler = new Handler();
    /**
     * Seconds left, computed at load as the limit minus the time already used. The runnable lowers
     * it by one per tick and submits once it goes below zero.
     */
    private int time;
    /**
     * Seconds used. It starts from the server's used_time and grows by one per tick, and it is
     * sent with submitPaper and pauseExam.
     */
    public int total_time = 0;
    /**
     * -1 means no pending answer-card jump. A jump stores the chosen page here so the next
     * QuestionNum callback can move pagno to it and then reset this back to -1.
     */
    private int jump_pagno = -1;
    /**
     * Set to true only after submitPaper succeeds. It stops onPause from saving answers and
     * pausing an exam that is already finished.
     */
    private Boolean mIsCommit = false;

    /**
     * Ticks once a second. It reschedules itself only while time > 0 before decrementing, so it
     * stops on its own after the tick that takes time from 0 to -1. Trace from time = 1: tick 1
     * shows 00:01 and sets time to 0; tick 2 schedules nothing, shows 00:00, sets time to -1 and
     * posts the answers. Submission therefore happens on one tick only.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try{
                if (time > 0) {
                    // The next tick is queued before the label and counters change. If time has
                    // reached 0, no further tick follows this one.
                    handler.postDelayed(this, 1000);
                }
                // A negative time is never formatted. It shows as 00:00 instead of a value with a
                // minus sign.
                if (time >= 0) {
                    show_exam_time.setText(getCountTime(time));

                } else {
                    show_exam_time.setText("00:00");

                }
                time--;
                total_time++;
                // Reaching -1 means the limit has passed. The answers are sent without the user
                // confirming anything.
                if(time<0){
                    String localAnswers = getMyLocalAnswers();
                    // Posts the full comma-separated answer string for this student and paper. A
                    // successful reply then leads to doCommitPaper, which finalises the paper with
                    // the time used.
                    OkHttpUtils.post()
                            .url("http://203.0.113.10/app/api/exam/submitAnswers")
                            .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(ExamActivity.this))
                            .addParams(Constant.TEST_PAPER_ID,testpaper_id+"")
                            .addParams(Constant.MY_ANSWER,localAnswers)
                            .tag(ExamActivity.this)
                            .build()
                            .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e) {
                                    if(ExamActivity.this!=null){
                                        // Removes any queued tick so that nothing else runs while
                                        // the retry dialog is open.
                                        handler.removeCallbacks(runnable);

                                    }
                                    // The dialog cannot be cancelled, so the user must choose. "否"
                                    // closes the screen without submitting, and "是" retries.
                                    AlertDialog builder = new AlertDialog.Builder(ExamActivity.this)
                                            .setTitle(R.string.notification)
                                            .setMessage("提交答卷出错,是否重新提交?")
                                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    if(ExamActivity.this!=null){
                                                        ExamActivity.this.finish();
                                                    }
                                                }
                                            }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if(ExamActivity.this!=null){
                                                        // Re-posts the same runnable. With time already
                                                        // negative, that tick shows 00:00, decrements again
                                                        // and posts the answers once more. This makes it the
                                                        // retry path.
                                                        handler.postDelayed(runnable, 1000);
                                                    }

                                                }
                                            }).setCancelable(false).create();
                                    builder.show();
                                }

                                @Override
                                public void onResponse(BaseBean response) {
                                    // Only an error code equal to "0" (ignoring case) counts as
                                    // saved. Any other code shows the server message as a toast
                                    // and leaves the screen as it is.
                                    if(response.getError_code().equalsIgnoreCase("0")){
                                        if (ExamActivity.this!=null){
                                            handler.removeCallbacks(runnable);
                                        }
                                        // Both buttons call doCommitPaper, so the paper is always
                                        // finalised once the answers have been saved.
                                        AlertDialog builder = new AlertDialog.Builder(ExamActivity.this).setTitle(R.string.notification).setMessage("考试时间已用完，答卷已自动提交").setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                doCommitPaper();
                                            }
                                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                doCommitPaper();
                                            }
                                        }).setCancelable(false).create();
                                        builder.show();
                                    }
                                    else{
                                        Toast.makeText(Application.getmAppContext(),response.getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    }
                }
                catch (Exception e){
                    // Any exception during a tick is logged and the screen is closed. Timer
                    // problems therefore end the exam instead of leaving a stalled screen.
                    LogUtil.e("计时器提交答案出错 "+e.toString());
                    ExamActivity.this.finish();
                }
        }
    };

    /**
     * Finalises the paper with a GET that carries the student id, paper id and total_time. On a
     * network error the screen only closes. On error code "0" it marks the exam committed and
     * opens the next screen by mType.
     */
    private void doCommitPaper(){
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/exam/submitPaper")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(ExamActivity.this))
                .addParams(Constant.TEST_PAPER_ID, testpaper_id + "")
                .addParams(Constant.USEDTIME, total_time + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<PagerSubmitParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if(ExamActivity.this!=null){
                            finish();
                        }

                    }

                    @Override
                    public void onResponse(PagerSubmitParseBean pagerSubmitParseBean) {
                        // A reply whose error code is not "0" does nothing, so the activity stays
                        // open and mIsCommit stays false.
                        if(ExamActivity.this!=null&&"0".equals(pagerSubmitParseBean.getError_code())){
                                    // Set before finish(). When the following onPause runs, it
                                    // sees the commit and does not post the answers again.
                                    mIsCommit = true;
                                    // Type 1 exams go to MyExamRecordActivity with no extras.
                                    // Every other type goes to TestResultActivity with the course
                                    // id, score, time used and paper id.
                                    if (mType == 1) {
                                        Intent intent = new Intent(ExamActivity.this, MyExamRecordActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ExamActivity.this, TestResultActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("courseId", mCourseId);
                                        // The total score comes from the submitPaper reply and is
                                        // stored under the key "total_sorce", spelled as the
                                        // receiving screen must read it.
                                        bundle.putString("total_sorce", pagerSubmitParseBean.getData().getTotalScore());
                                        bundle.putString(Constant.USEDTIME, total_time + "");
                                        bundle.putString(Constant.TEST_PAPER_ID, testpaper_id + "");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    ExamActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Shows a non-default prompt with the given message. The button labelled "取消" calls
     * manager.exit(), and the one labelled "确定" opens LoginActivity and closes the dialog.
     */
    public void dialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                ExamActivity.this.manager.exit();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ExamActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * The status setup runs before setContentView, and the status bar view is configured only
     * after the layout exists. The activity registers with ActivityManager so that manager.exit()
     * can close it along with the others.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initStatuesSetting(this);
        setContentView(R.layout.activity_exam);
        manager.putActivity(this);

        mStatuesView = findViewById(R.id.space);
        show_exam_time = (TextView) findViewById(R.id.show_exam_time);
        dati_num = (TextView) findViewById(R.id.dati_num);
        Utils.initStatuesBar(mStatuesView, this);

        // The footer reports through GetDaTiNum whether the answered-count label should hide. true
        // hides dati_num and false shows it again.
        examFoot = new MyExamFoot();
        examFoot.setGetDaTiNum(new MyExamFoot.GetDaTiNum() {
            @Override
            public void getdati_num(boolean ishint) {
                if (ishint) {
                    dati_num.setVisibility(View.GONE);
                } else {
                    dati_num.setVisibility(View.VISIBLE);
                }
            }
        });
        // The footer is committed before any network load starts, because the load callbacks
        // immediately call examFoot.setId, setPosition and its public fields.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.exam_foot, examFoot);
        fragmentTransaction.commit();

        // The on-screen back control and the hardware back key (onKeyDown) both go through the
        // same exit confirmation.
        findViewById(R.id.show_exam_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
        // The intent extra "type" chooses the data source: 1 reads TARGETID and calls buildMyExam,
        // and 2 reads courseId and calls buildExam. Any other value, including the default 0,
        // loads nothing, so the timer never starts and testpaper_id stays 0.
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
            if (1 == mType) {
                mTargetId = getIntent().getStringExtra(Constant.TARGETID);
                getExamDataFromNet();
            } else if (2 == mType) {
                mCourseId = getIntent().getStringExtra("courseId");
                getCourseExamDataFromNet();
            }
        }
    }

    /**
     * 获取课程的考试的数据
     */
    private void getCourseExamDataFromNet() {
        // Requests an exam built from mCourseId. A failed request is ignored, which leaves the
        // screen empty with no timer running.
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/exam/buildExam")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(ExamActivity.this))
                .addParams("courseId", mCourseId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(final ExerciseParseBean classExamInfoBase) {
                        if (ExamActivity.this != null) {
                            ClassExamInfoBase = classExamInfoBase;
                            // Error code "2" shows the server message with only a confirm button,
                            // which closes the screen. Every other code is treated as a usable
                            // paper.
                            if ("2".equals(classExamInfoBase.getError_code())) {
                                showDialog(classExamInfoBase.getMsg(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ExamActivity.this.finish();
                                    }
                                }, null);
                            } else {
                                //传递给记录状态的变量,注意：由于下标从0开始 记录的数总比 总数少 1
                                size = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1;
                                // 总时间减去已经做了的题目的时间=剩余时间
                                time = classExamInfoBase.getData().getLimited_time() - classExamInfoBase.getData().getUsed_time();
                                total_time = classExamInfoBase.getData().getUsed_time();
                                testpaper_id = classExamInfoBase.getData().getTestpaper_id();
                                //初始化答题卡数据
                                examFoot.setId(Integer.parseInt(UserCountCacheUtil.getCachedStudentId(ExamActivity.this)), testpaper_id,
                                        classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1);
                                zongshu = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size();
                                // The first tick is queued only after time and total_time are set
                                // from the reply. Starting it earlier would count down from 0 and
                                // submit immediately.
                                handler.postDelayed(runnable, 1000);

                                // The first fragment gets the activity as its QuestionNum and
                                // IsRight listener, so confirming an answer here leads to
                                // getQuestionNum and getIsRight on the activity.
                                TestPagerFragment = new TestPagerFragment();
                                TestPagerFragment.classExamInfoBases = ClassExamInfoBase;
                                TestPagerFragment.setQuestionNum(ExamActivity.this);
                                setBiaoji(TestPagerFragment);
                                getChoose(TestPagerFragment);
                                FragmentManager fm = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                // The same fragment is passed as both arguments and placed into
                                // fragment_place with transition style 2. Every page change in
                                // this class follows this pattern.
                                FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExamActivity.this,
                                        fragmentTransaction, TestPagerFragment, TestPagerFragment, R.id.fragment_place);
                                fragmentTransactionExtended.addTransition(2);
                                fragmentTransactionExtended.commit();

                                TestPagerFragment.setIsRight(ExamActivity.this);
                                // From here on, question_num is the fragment's list, so indices
                                // added by the fragment and by this activity land in the same
                                // list.
                                question_num = TestPagerFragment.question_num;

                                // 如果想知道进入考试界面时,已经做过了多少题目 可以在这里写
                                for (int i = 0; i < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size(); i++) {
                                    for (int j = 0; j < classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size(); j++) {
                                        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(j).getId() ==
                                                classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(i).getId()) {
                                            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j).length() > 0 &&
                                                    !"null".equals(classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j))) {
                                                if (!question_num.contains(i)) {
                                                    question_num.add(i);
                                                }
                                            }
                                        }
                                    }
                                }
                                examFoot.question_num = question_num;
                                // The footer's answered count starts at the size of the server's
                                // answered list. Later QuestionNum callbacks overwrite it with
                                // count.
                                examFoot.question = classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size();
                                // The label reads answered/total. For example, 3 answered out of
                                // 20 questions shows "3/20".
                                dati_num.setText(question_num.size() + "/" + zongshu);
                                // Registers the answer-card click handler once the footer's
                                // CardAdapter exists. Each tap rebuilds a fragment for the tapped
                                // page with its own listener chain.
                                examFoot.setPosition(new MyExamFoot.GetAdapter() {
                                    @Override
                                    public void getAdapter(CardAdapter cardAdapter) {
                                        cardAdapter.setPosition(new CardAdapter.Position() {
                                            @Override
                                            public void getPosition(int pageposition, final boolean bia) {

                                                LogUtil.i("@@@######", "惦记了跳转第" + pageposition + "页面  是否标记：" + bia);
                                                // Recorded so that the tapped fragment's first
                                                // QuestionNum callback moves pagno to this page
                                                // instead of continuing from the old sequence.
                                                jump_pagno = pageposition;
                                                dati_num.setVisibility(View.VISIBLE);

                                                final TestPagerFragment TestPagerFragment1 = new TestPagerFragment();


                                                // Passes the card's flag for the tapped item through
                                                // to the new fragment.
                                                TestPagerFragment1.setIsBiaoji(bia);
                                                TestPagerFragment1.classExamInfoBases = classExamInfoBase;
                                                // Restores the selection saved in maps for this
                                                // page, if there is one, so a revisited question
                                                // shows its earlier choice.
                                                if (maps.containsKey(pageposition)) {
                                                    TestPagerFragment1.choosed = maps.get(pageposition);
                                                }

                                                examFoot.getLine1().setVisibility(View.VISIBLE);
                                                // QuestionNum for a jumped-to page. pagno is taken
                                                // from jump_pagno only once, and then jump_pagno
                                                // goes back to -1. A non-zero number records pagno
                                                // as answered, while zero removes it.
                                                // Integer.valueOf makes remove delete the value
                                                // pagno and not the element at position pagno.
                                                TestPagerFragment1.setQuestionNum(new TestPagerFragment.QuestionNum() {
                                                    @Override
                                                    public void getQuestionNum(int number) {
                                                        examFoot.num = number;
                                                        if (jump_pagno != -1) {
                                                            pagno = jump_pagno;
                                                            jump_pagno = -1;
                                                        }
                                                        if (number != 0) {
                                                            // The size check stops question_num from growing
                                                            // past the number of questions, even if pagno ever
                                                            // falls outside the page range.
                                                            if (!question_num.contains(pagno)
                                                                    && question_num.size() < TestPagerFragment1.classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                                                                question_num.add(pagno);
                                                            }
                                                            // count only grows while it is below the question
                                                            // count minus one. On the zero branch it is adjusted
                                                            // without that limit.
                                                            if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                                count += number;
                                                            }
                                                        } else {
                                                            question_num.remove(Integer.valueOf(pagno));
                                                            count += number;
                                                        }

                                                        TestPagerFragment1.count = count;
                                                        examFoot.question_num = question_num;
                                                        examFoot.question = count;
                                                    }
                                                });

                                                // IsRight for a jumped-to page. It refreshes the
                                                // label, capped at zongshu/zongshu. When isright is
                                                // true it builds the fragment for pagno + 1, which
                                                // reuses this same listener so later pages keep
                                                // following the jump-based numbering.
                                                TestPagerFragment1.setIsRight(new TestPagerFragment.IsRight() {
                                                    @Override
                                                    public void getIsRight(boolean isright) {
                                                        LogUtil.e("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  底部跳转 中.getIsRight");

                                                        if( question_num.size()>= zongshu){
                                                            dati_num.setText(zongshu + "/" + zongshu);

                                                        }else{
                                                            dati_num.setText(question_num.size() + "/" + zongshu);

                                                        }

                                                        if (isright) {
                                                            if (jump_pagno != -1) {
                                                                page = jump_pagno;
                                                                jump_pagno = -1;
                                                            } else {
                                                                Log.i("", "");
                                                            }
                                                            // page always ends up as pagno + 1, whichever branch
                                                            // ran above. The branch only matters because it
                                                            // resets jump_pagno to -1.
                                                            page = pagno + 1;
                                                            LogUtil.e("%%%%%%%%%%%&&&&&&&&&& 跳转 到第 " + page);
                                                            final TestPagerFragment TestPagerFragment2 = new TestPagerFragment();
                                                            TestPagerFragment2.classExamInfoBases = classExamInfoBase;
                                                            // testPager selects the question index to show. It
                                                            // is called before the transaction commits, so the
                                                            // fragment knows its page when it is created.
                                                            TestPagerFragment2.testPager(page);
                                                            getChoose(TestPagerFragment2);

                                                            if (maps.containsKey(page)) {
                                                                TestPagerFragment2.choosed = maps.get(page);
                                                            }
                                                            setBiaoji(TestPagerFragment2);
                                                            // Passing this same IsRight instance keeps the chain
                                                            // going: each confirmed page builds the next one
                                                            // with identical behaviour.
                                                            TestPagerFragment2.setIsRight(this);
                                                            TestPagerFragment2.setQuestionNum(new TestPagerFragment.QuestionNum() {
                                                                @Override
                                                                public void getQuestionNum(int number) {
                                                                    examFoot.num = number;
                                                                    if (jump_pagno != -1) {
                                                                        pagno = jump_pagno;
                                                                        jump_pagno = -1;
                                                                    }
                                                                    // pagno still points at the previous page when this
                                                                    // fragment reports, so it is advanced first. For
                                                                    // example, after answering page 4, moving on to page
                                                                    // 5 makes pagno 5 before it is recorded.
                                                                    pagno += 1;
                                                                    if (number != 0) {
                                                                        if (!question_num.contains(pagno)
                                                                                && question_num.size() < TestPagerFragment2.classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                                                                            question_num.add(pagno);
                                                                        }
                                                                        if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                                            count += number;
                                                                        }
                                                                    } else {
                                                                        question_num.remove(Integer.valueOf(pagno));
                                                                        count += number;
                                                                    }
                                                                    TestPagerFragment2.count = count;
                                                                    examFoot.question_num = question_num;
                                                                    examFoot.question = count;
                                                                }
                                                            });
                                                            FragmentManager fm = getFragmentManager();
                                                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                                            FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExamActivity.this,
                                                                    fragmentTransaction, TestPagerFragment2, TestPagerFragment2, R.id.fragment_place);
                                                            fragmentTransactionExtended.addTransition(2);
                                                            fragmentTransactionExtended.commit();
                                                        }
                                                    }
                                                });
                                                // The fragment is set to the tapped page and given
                                                // its Chooses and QuestionBiaoji listeners before it
                                                // is committed into fragment_place.
                                                TestPagerFragment1.testPager(pageposition);
                                                getChoose(TestPagerFragment1);
                                                setBiaoji(TestPagerFragment1);
                                                FragmentManager fm = getFragmentManager();
                                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                                FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExamActivity.this,
                                                        fragmentTransaction, TestPagerFragment1, TestPagerFragment1, R.id.fragment_place);
                                                fragmentTransactionExtended.addTransition(2);
                                                fragmentTransactionExtended.commit();
                                            }
                                        });

                                    }
                                });

                            }

                        }
                    }
                });
    }

    /**
     * Same flow as getCourseExamDataFromNet, but it requests the paper by mTargetId. In the jump
     * path the label is not capped at zongshu. A failed request leaves the screen empty with no
     * timer.
     */
    private void getExamDataFromNet() {
        OkHttpUtils.get()
                .url("http://203.0.113.10/app/api/exam/buildMyExam")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(ExamActivity.this))
                .addParams(Constant.TARGETID, mTargetId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(final ExerciseParseBean classExamInfoBase) {
                        if (ExamActivity.this != null) {
                            ClassExamInfoBase = classExamInfoBase;
                            // Error code "2" shows the server message and closes the screen once
                            // it is confirmed. The paper fields and the timer stay unset.
                            if ("2".equals(classExamInfoBase.getError_code())) {
                                showDialog(classExamInfoBase.getMsg(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ExamActivity.this.finish();
                                    }
                                }, null);
                            } else {

                                //传递给记录状态的变量,注意：由于下标从0开始 记录的数总比 总数少 1
                                size = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1;
                                // 总时间减去已经做了的题目的时间=剩余时间
                                time = classExamInfoBase.getData().getLimited_time() - classExamInfoBase.getData().getUsed_time();
                                total_time = classExamInfoBase.getData().getUsed_time();
                                testpaper_id = classExamInfoBase.getData().getTestpaper_id();
                                //初始化答题卡数据
                                examFoot.setId(Integer.parseInt(UserCountCacheUtil.getCachedStudentId(ExamActivity.this)), testpaper_id,
                                        classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1);
                                zongshu = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size();
                                // The countdown starts only after time and total_time hold the
                                // server values.
                                handler.postDelayed(runnable, 1000);

                                TestPagerFragment = new TestPagerFragment();
                                TestPagerFragment.classExamInfoBases = ClassExamInfoBase;
                                TestPagerFragment.setQuestionNum(ExamActivity.this);
                                setBiaoji(TestPagerFragment);
                                getChoose(TestPagerFragment);
                                FragmentManager fm = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExamActivity.this,
                                        fragmentTransaction, TestPagerFragment, TestPagerFragment, R.id.fragment_place);
                                fragmentTransactionExtended.addTransition(2);
                                fragmentTransactionExtended.commit();

                                TestPagerFragment.setIsRight(ExamActivity.this);
                                // The activity now shares the first fragment's question_num list,
                                // as on the course path.
                                question_num = TestPagerFragment.question_num;

                                // 如果想知道进入考试界面时,已经做过了多少题目 可以在这里写
                                for (int i = 0; i < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size(); i++) {
                                    for (int j = 0; j < classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size(); j++) {
                                        if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(j).getId() ==
                                                classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(i).getId()) {
                                            if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j).length() > 0 &&
                                                    !"null".equals(classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(j))) {
                                                if (!question_num.contains(i)) {
                                                    question_num.add(i);
                                                }
                                            }
                                        }
                                    }
                                }
                                examFoot.question_num = question_num;
                                examFoot.question = classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size();
                                dati_num.setText(question_num.size() + "/" + zongshu);
                                // The answer-card taps are handled the same way as on the course
                                // path. Each tap rebuilds the tapped page, restores its saved
                                // selection and chains the following pages.
                                examFoot.setPosition(new MyExamFoot.GetAdapter() {
                                    @Override
                                    public void getAdapter(CardAdapter cardAdapter) {
                                        cardAdapter.setPosition(new CardAdapter.Position() {
                                            @Override
                                            public void getPosition(int pageposition, final boolean bia) {

                                                // Remembered so that the tapped fragment's first
                                                // QuestionNum callback takes this page as pagno.
                                                jump_pagno = pageposition;
                                                dati_num.setVisibility(View.VISIBLE);

                                                final TestPagerFragment TestPagerFragment1 = new TestPagerFragment();
                                                TestPagerFragment1.setIsBiaoji(bia);
                                                TestPagerFragment1.classExamInfoBases = classExamInfoBase;

                                                if (maps.containsKey(pageposition)) {
                                                    TestPagerFragment1.choosed = maps.get(pageposition);
                                                }
                                                examFoot.getLine1().setVisibility(View.VISIBLE);
                                                // Moves pagno to the pending jump page, if one
                                                // exists, then adds pagno to question_num when
                                                // number is non-zero or removes that value when it
                                                // is zero.
                                                TestPagerFragment1.setQuestionNum(new TestPagerFragment.QuestionNum() {
                                                    @Override
                                                    public void getQuestionNum(int number) {
                                                        examFoot.num = number;
                                                        if (jump_pagno != -1) {
                                                            pagno = jump_pagno;
                                                            jump_pagno = -1;
                                                        }
                                                        if (number != 0) {
                                                            if (!question_num.contains(pagno)
                                                                    && question_num.size() < TestPagerFragment1.classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                                                                question_num.add(pagno);
                                                            }
                                                            if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                                count += number;
                                                            }
                                                        } else {
                                                            question_num.remove(Integer.valueOf(pagno));
                                                            count += number;
                                                        }
                                                        TestPagerFragment1.count = count;
                                                        examFoot.question_num = question_num;
                                                        examFoot.question = count;
                                                    }
                                                });

                                                TestPagerFragment1.setIsRight(new TestPagerFragment.IsRight() {
                                                    @Override
                                                    public void getIsRight(boolean isright) {

                                                        // This label is not capped, so it shows
                                                        // question_num.size() over zongshu as it is.
                                                        dati_num.setText(question_num.size() + "/" + zongshu);
                                                        if (isright) {
                                                            if (jump_pagno != -1) {
                                                                page = jump_pagno;
                                                                jump_pagno = -1;
                                                            } else {
                                                                Log.i("", "");
                                                            }
                                                            // Both branches leave page at pagno + 1. The first
                                                            // branch only clears jump_pagno.
                                                            page = pagno + 1;
                                                            final TestPagerFragment TestPagerFragment2 = new TestPagerFragment();
                                                            TestPagerFragment2.classExamInfoBases = classExamInfoBase;
                                                            TestPagerFragment2.testPager(page);
                                                            getChoose(TestPagerFragment2);
                                                            setBiaoji(TestPagerFragment2);
                                                            TestPagerFragment2.setIsRight(this);
                                                            if (maps.containsKey(page)) {
                                                                TestPagerFragment2.choosed = maps.get(page);
                                                            }
                                                            TestPagerFragment2.setQuestionNum(new TestPagerFragment.QuestionNum() {
                                                                @Override
                                                                public void getQuestionNum(int number) {
                                                                    examFoot.num = number;
                                                                    if (jump_pagno != -1) {
                                                                        pagno = jump_pagno;
                                                                        jump_pagno = -1;
                                                                    }
                                                                    // Advances pagno from the previous page to this one
                                                                    // before recording it as answered or unanswered.
                                                                    pagno += 1;
                                                                    if (number != 0) {
                                                                        if (!question_num.contains(pagno)
                                                                                && question_num.size() < TestPagerFragment2.classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                                                                            question_num.add(pagno);
                                                                        }
                                                                        if (count < classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size() - 1) {
                                                                            count += number;
                                                                        }
                                                                    } else {
                                                                        question_num.remove(Integer.valueOf(pagno));
                                                                        count += number;
                                                                    }
                                                                    TestPagerFragment2.count = count;
                                                                    examFoot.question_num = question_num;
                                                                    examFoot.question = count;
                                                                }
                                                            });
                                                            FragmentManager fm = getFragmentManager();
                                                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                                            FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExamActivity.this,
                                                                    fragmentTransaction, TestPagerFragment2, TestPagerFragment2, R.id.fragment_place);
                                                            fragmentTransactionExtended.addTransition(2);
                                                            fragmentTransactionExtended.commit();
                                                        }
                                                    }
                                                });
                                                // Loads the tapped page index into the new fragment,
                                                // wires its choice and mark listeners, and swaps it
                                                // in with transition style 2.
                                                TestPagerFragment1.testPager(pageposition);
                                                getChoose(TestPagerFragment1);
                                                setBiaoji(TestPagerFragment1);
                                                FragmentManager xfm = getFragmentManager();
                                                FragmentTransaction fragmentTransaction = xfm.beginTransaction();
                                                FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExamActivity.this,
                                                        fragmentTransaction, TestPagerFragment1, TestPagerFragment1, R.id.fragment_place);
                                                fragmentTransactionExtended.addTransition(2);
                                                fragmentTransactionExtended.commit();
                                            }
                                        });

                                    }
                                });

                            }

                        }
                    }
                });
    }

    /**
     * Registers the QuestionBiaoji callback. A value other than -1 is stored as biaji_index and
     * appended to biaoji, without a duplicate check. -1 removes biaji_index, which is the index
     * from the most recent non -1 call.
     */
    public void setBiaoji(TestPagerFragment TestPagerFragment1) {
        TestPagerFragment1.setQuestionBiaoji(new TestPagerFragment.QuestionBiaoji() {
            @Override
            public void getQuestionBiaoji(int biao) {

                if (biao != -1) {

                    biaji_index = biao;
                    biaoji.add(biao);
                    examFoot.biaoji = biaoji;
                } else {
                    for (int i = 0; i < biaoji.size(); i++) {
                        if (biaoji.contains(new Integer(biaji_index))) {
                            biaoji.remove(new Integer(biaji_index));
                        }
                    }
                    for (int i = 0; i < biaoji.size(); i++) {

                    }
                    // The footer's list is only replaced when it is already non-empty. Before the
                    // first mark, examFoot.biaoji is first assigned in the branch above.
                    if (examFoot.biaoji.size() > 0) {
                        examFoot.biaoji = biaoji;
                    }
                }

            }
        });
    }

    /**
     * Returning true consumes the back key, so the activity is not finished directly. The user has
     * to confirm in dialog().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns seconds into minutes:seconds, with each part padded to two digits. For example, 125
     * gives second 5 and minute 2, so "02:05". Minutes are not folded into hours, so 3600 gives
     * "60:00".
     */
    private static String getCountTime(int sxpectime) {
        int second = sxpectime % 60;
        int miute = (sxpectime - second) / 60;
        String s = second + "";
        String m = miute + "";

        if (second < 10) {
            s = "0" + second;
        }
        if (miute < 10) {
            m = "0" + miute;
        }
        return m + ":" + s;
    }

    /**
     * Sequential advance used by the first fragment and by fragments created here. It refreshes
     * the label and, when isright is true, shows page + 1 with the activity as both listeners so
     * the chain continues.
     */
    @Override
    public void getIsRight(boolean isright) {
        LogUtil.e("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ExamActivity 中.getIsRight");

        dati_num.setText(question_num.size() + "/" + zongshu);
        if (isright) {
            // page is advanced before testPager is called. From the initial fragment this loads
            // page 1.
            page += 1;
            final TestPagerFragment TestPagerFragment1 = new TestPagerFragment();
            TestPagerFragment1.classExamInfoBases = ClassExamInfoBase;
            getChoose(TestPagerFragment1);
            TestPagerFragment1.testPager(page);
            TestPagerFragment1.setIsRight(this);
            TestPagerFragment1.setQuestionNum(this);
            setBiaoji(TestPagerFragment1);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExamActivity.this,
                    fragmentTransaction, TestPagerFragment1, TestPagerFragment1, R.id.fragment_place);
            fragmentTransactionExtended.addTransition(2);
            fragmentTransactionExtended.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs when the user leaves, including after finish(). It saves answers only if the paper
        // has loaded (testpaper_id not 0) and has not been committed.
        if (!mIsCommit && testpaper_id != 0) {
            String localAnswers = getMyLocalAnswers();
            // The save is tagged with the class object, not with the instance that onDestroy
            // passes to cancelTag.
            OkHttpUtils.post()
                    .url("http://203.0.113.10/app/api/exam/submitAnswers")
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(ExamActivity.this))
                    .addParams(Constant.TEST_PAPER_ID, testpaper_id + "")
                    .addParams(Constant.MY_ANSWER, localAnswers)
                    .tag(ExamActivity.class)
                    .build()
                    .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(BaseBean response) {
                            // pauseExam is sent only after the answers have been saved with code
                            // "0", so the server records the time used only alongside saved
                            // answers. Failures at either step are ignored.
                            if (ExamActivity.this != null && response.getError_code().equals("0")) {
                                OkHttpUtils.post()
                                        .url("http://203.0.113.10/app/api/exam/pauseExam")
                                        .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(ExamActivity.this))

                                        .addParams(Constant.USEDTIME, total_time + "")
                                        .addParams(Constant.TEST_PAPER_ID, testpaper_id + "")
                                        .tag(this)
                                        .build()
                                        .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                                            @Override
                                            public void onError(Call call, Exception e) {
                                            }

                                            @Override
                                            public void onResponse(BaseBean response) {
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Connects a fragment's Chooses callback to maps. putAll overwrites existing keys, so the
     * latest selection for a question index wins.
     */
    public void getChoose(TestPagerFragment TestPagerFragment1) {
        TestPagerFragment1.setChooses(new TestPagerFragment.Chooses() {
            @Override
            public void getChoose(Map<Integer, String> map) {
                maps.putAll(map);
            }
        });
    }

    /**
     * The activity's QuestionNum for sequential paging. Each call moves pagno forward one page
     * (from -1 to 0 on the first call). A non-zero number marks pagno as answered, while zero
     * removes it by value. The updated list and count are then pushed to the first fragment and to
     * examFoot.
     */
    @Override
    public void getQuestionNum(int number) {

        LogUtil.e("   getQuestionNum " + number);

        examFoot.num = number;
        pagno += 1;//净下标
        count += number;
        if (number != 0) {

            // Limits question_num to the number of questions, read from the first fragment's data.
            if (!question_num.contains(pagno)
                    && question_num.size() < TestPagerFragment.classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
                question_num.add(pagno);
            }
            if (count < size) {
                count += number;
            }
        } else {
            // Integer.valueOf makes this remove the value pagno. Passing the int directly would
            // remove the element at that position.
            question_num.remove(Integer.valueOf(pagno));
            count += number;
        }
        TestPagerFragment.count = count;
        examFoot.question_num = question_num;
        examFoot.question = count;
    }

    /**
     * Builds the submission string with one comma-separated slot per question. It starts from the
     * server's answered list, padded with "null" or cut down to the question count. Each entry in
     * maps then replaces its slot with letters, and every "null" becomes "M". For example, 3
     * questions, answered ["A"] and maps {1: "2,0"} give "A,AC,M". Every key in maps must be below
     * the question count.
     */
    public String getMyLocalAnswers() {
        String[] answers = new String[0];
        // toArray with a zero-length array returns a new array sized to the list, holding the
        // answered strings in order.
        answers = ClassExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().toArray(answers);
        int l = ClassExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size();
        // Fits the array to the question count. Missing trailing slots become "null", and extra
        // entries past the count are dropped.
        if (answers != null && answers.length != l) {
            String[] newanswers = new String[l];
            for (int i = 0; i < l; i++) {
                if (i < answers.length) {
                    newanswers[i] = answers[i];
                } else {
                    newanswers[i] = "null";
                }
            }
            answers = newanswers;
        }
        if (answers == null || answers.length == 0) {
            answers = new String[l];
            for (int i = 0; i < l; i++) {
                answers[i] = "null";
            }

        }
        for (Map.Entry<Integer, String> entry : maps.entrySet()) {
            StringBuffer stringBuffer = new StringBuffer();
            String answer = entry.getValue();
            Integer bigNumber = entry.getKey();
            // Each digit 0 to 5 anywhere in the selection adds letter A to F, always in A-to-F
            // order. So "2,0" and "0,2" both give "AC", and a repeated digit adds its letter only
            // once.
            if (answer.contains("0")) {
                stringBuffer.append("A");
            }
            if (answer.contains("1")) {
                stringBuffer.append("B");
            }
            if (answer.contains("2")) {
                stringBuffer.append("C");
            }
            if (answer.contains("3")) {
                stringBuffer.append("D");
            }
            if (answer.contains("4")) {
                stringBuffer.append("E");
            }
            if (answer.contains("5")) {
                stringBuffer.append("F");
            }
            LogUtil.i("fuck you man  map 中 答案", (entry.getKey() + "  :  " + entry.getValue()));

            // The slot for this question index is overwritten with the letters. A selection with
            // none of the digits 0 to 5 leaves an empty slot, not "M".
            answers[bigNumber] = stringBuffer.toString().replaceAll(",", "");
        }
        // Joins the slots with commas and no trailing comma. For example, ["A", "null", "BD"]
        // becomes "A,null,BD" before the replacement below.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < answers.length; i++) {
            if (i == answers.length - 1) {
                sb.append(answers[i]);
            } else {
                sb.append(answers[i] + ",");
            }
        }
        // Every occurrence of the text "null" is replaced, including the padding added above and
        // any "null" entries from the server, so they are all sent as "M".
        String localAnswers = sb.toString().replaceAll("null", "M");
        LogUtil.i("**********************  localAnswers=" + localAnswers);
        return localAnswers;
    }

    /**
     * Exit confirmation for both back paths. "取消" only closes the dialog. "确定" finishes the screen
     * and removes the pending tick, and the onPause that follows finish() saves answers if the
     * paper has not been committed.
     */
    public void dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要退出考试？");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                ExamActivity.this.finish();
                handler.removeCallbacks(runnable);
            }
        });
        builder.create().show();

    }

    /**
     * 显示提示对话框，监听不为空时才显示对应按钮
     */
    protected void showDialog(String msg, DialogInterface.OnClickListener positiveListener,
                              DialogInterface.OnClickListener negativeListener) {
        // Positive and negative buttons are added only for non-null listeners. The error paths
        // pass only a positive listener, so those dialogs show a single confirm button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置提示信息
        builder.setTitle("提示");
        builder.setMessage(msg);
        // Not cancelable, so back or an outside tap cannot dismiss it. If both listeners are null,
        // the dialog has no way to close.
        builder.setCancelable(false);
        // 设置positive按钮显示的内容和监听
        if (positiveListener != null)
            builder.setPositiveButton("确定", positiveListener);
        // 设置negative按钮显示的内容和监听
        if (negativeListener != null)
            builder.setNegativeButton("取消", negativeListener);
        // 生成AlertDialog对象并显示
        builder.create();
        builder.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns result code 2 to this activity's caller and closes this screen.
        if (requestCode == 1) {
            this.setResult(2);
            this.finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this instance, which covers the load, timer-submit and
        // commit calls. It then drops the tick and any other queued handler work before
        // super.onDestroy.
        OkHttpUtils.getInstance().cancelTag(this);
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Reports whether submitPaper has succeeded. While it is false, onPause keeps saving answers.
     */
    public Boolean getmIsCommit() {
        return mIsCommit;
    }

    /**
     * Setting true stops onPause from posting answers and pausing the exam.
     */
    public void setmIsCommit(Boolean mIsCommit) {
        this.mIsCommit = mIsCommit;
    }

}
