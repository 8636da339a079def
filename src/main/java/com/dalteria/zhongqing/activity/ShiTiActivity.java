/*
 * Runs the exam-paper screen: onCreate reads the "testpaper" extra and requests that paper, and
 * the response fills per-question mark and answer maps and puts the first ShiTiFragment into
 * fragment_place through FragmentTransactionExtended. The ShiTiFoot fragment from the layout is
 * given the current question fragment and page index each time the question changes. Later moves
 * go through getIsRight, called with a boolean by fragments registered through setIsRight, or
 * through switchToPage, which swaps the old fragment for a new one and keeps the swap on the back
 * stack. The mark and answer maps, the paper data and the page list are exposed through public
 * getters and setters.
 */
package com.dalteria.zhongqing.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatia.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.bean.model.QuestionBean;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.fragment.ShiTiFoot;
import com.dalteria.zhongqing.fragment.ShiTiFragment;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 考试界面
 */
public class ShiTiActivity extends Activity implements ShiTiFragment.IsRight {

    /**
     * Footer fragment looked up in the layout once the paper arrives; it is null until then, so
     * getIsRight and switchToPage must not run before the first response.
     */
    private ShiTiFoot myExamFoot;
    private int totalSorces = 0;

    private SharedPreferences sp;
    private TextView show_exam_time;
    private LinearLayout show_exam_goback;
    private FragmentManager fm;
    private int time;
    private static final long TIME = 1000;
    /**
     * Zero-based index of the question shown; the foot and each new ShiTiFragment receive it
     * through testPager.
     */
    private int page = 0;
    private ShiTiFragment currentFragment;
    private List<Integer> pageList = new ArrayList<Integer>();
    private String mTestPaperId;
    /**
     * Keyed by zero-based question index; onResponse sets every index to false.
     */
    private HashMap<Integer, Boolean> isMarks = new HashMap<Integer, Boolean>(); //是否有标记
    /**
     * Keyed by zero-based question index; a null value means no saved answer for that question.
     */
    private  HashMap<Integer,String> myAnswers=new HashMap<Integer, String>();
    private Boolean isCount=true;
    private Boolean isFirst=true;
    /**
     * Filled only through setmClassExamInfoBase; getIsRight and switchToPage read the question
     * count from it, so it must be set before either runs.
     */
    private ExerciseParseBean mClassExamInfoBase;
    /**
     * Set by the network response and handed to the fragments built in onResponse and
     * switchToPage.
     */
    public ExerciseParseBean mclassExamInfoBase;
    @Override
    protected void onResume() {
        LogUtil.i("执行了activity的onResume()方法");
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onPause() {
        LogUtil.i("执行了activity的onPause()方法");
        isCount=false;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Utils.initStatuesSetting(this);

        setContentView(R.layout.activity_shiti);

        sp=getSharedPreferences("Login", Context.MODE_PRIVATE);
        show_exam_time = (TextView) findViewById(R.id.show_exam_time);
        show_exam_goback = (LinearLayout) findViewById(R.id.show_exam_goback);
        rl_statue = (RelativeLayout) findViewById(R.id.rl_statue);
        Utils.initStatuesBar(rl_statue, this);

        if (getIntent() != null) {

            mTestPaperId = getIntent().getStringExtra("testpaper");
            getDataDataFromNet();
        }
        show_exam_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads the paper for mTestPaperId. The request is tagged with this activity so onDestroy can
     * cancel it. A failed request shows a toast and leaves the question area empty.
     */
    private void getDataDataFromNet() {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/exam/lookExamPaper")
                .addParams(Constant.TEST_PAPER_ID, mTestPaperId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Only a toast is shown; fm and myExamFoot stay null and no fragment is
                        // added.
                        Toast.makeText(ShiTiActivity.this, "获取试卷失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ExerciseParseBean classExamInfoBase) {
                        mclassExamInfoBase=classExamInfoBase;
                        time = classExamInfoBase.getData().getLimited_time();
                        List<QuestionBean> question = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion();

                        // 习题序号 false未标记  true表示已标记
                        for (int i = 0; i < question.size(); i++) {
                            isMarks.put(i, false);
                        // 初始化我的答案
                            if (i>= classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size()){
                                myAnswers.put(i,null);
                            }else{
                                myAnswers.put(i,classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i));
                            }

                        }

                        // The first fragment gets the whole parsed paper; page is still 0 here,
                        // and no testPager call is made on this fragment.
                        ShiTiFragment exerciseFragment = new ShiTiFragment();
                        exerciseFragment.setClassExamInfoBase(classExamInfoBase);

                        fm = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();

                        //foot
                        myExamFoot = (ShiTiFoot) fm
                                .findFragmentById(R.id.shiti_foot);
                        // The foot is declared in the layout, so it is looked up rather than
                        // added, then told which fragment and page are current.
                        myExamFoot.shiTiFragment = exerciseFragment;
                        myExamFoot.testPager(page);

                        myExamFoot.getTv_divider().setVisibility(View.GONE);
                        // Both fragment arguments are the new fragment, while switchToPage passes
                        // the old fragment first; transition style 2 is used for every question
                        // change in this class.
                        FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ShiTiActivity.this,
                                fragmentTransaction, exerciseFragment, exerciseFragment, R.id.fragment_place);

                        fragmentTransactionExtended.addTransition(2);
                        fragmentTransactionExtended.commit();

                    }
                });
    }

    /**
     * Back finishes the whole activity and returns true without calling super, so back-stack
     * entries added by switchToPage are not popped one at a time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static String getCountTime(int time) {

        int second = time % 60;
        int minute = (time - second) / 60;
        String secound = "" + second;
        String minues = "" + minute;
        if (second < 10) {
            secound = "0" + second;
        }
        if (minute < 10) {
            minues = "0" + minute;
        }
        return minues + ":" + secound;
    }


    /**
     * A false argument does nothing. A true one advances page; when page reaches the question
     * count (e.g. the 10th of 10 questions answered, page becomes 10) no fragment is shown,
     * otherwise a new fragment for that index replaces the current one without a back-stack entry.
     */
    @Override
    public void getIsRight(boolean isRight) {

        if (isRight) {
            page++;
            if (page==mClassExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()){

            }else{
                ShiTiFragment exerciseFragment = new ShiTiFragment();
                exerciseFragment.testPager(page);
                // The new fragment reports its next result back to this method.
                exerciseFragment.setIsRight(this);
                myExamFoot.shiTiFragment = exerciseFragment;
                myExamFoot.testPager(page);

                FragmentManager fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                FragmentTransactionExtended fragmentTransactionExtended =
                        new FragmentTransactionExtended(this, fragmentTransaction,
                                exerciseFragment, exerciseFragment, R.id.fragment_place);

                fragmentTransactionExtended.addTransition(2);
                fragmentTransactionExtended.commit();
            }
        }
    }

    /**
     * page is set before the range check, so a value at or above the question count is stored even
     * though no fragment is shown for it. Within range, the old fragment is swapped for a new one
     * built for newPage, and the foot is pointed at the new one.
     */
    public void switchToPage(int newPage, ShiTiFragment oldExerciseFragment) {
        page = newPage;
        if (page <  mClassExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
            ShiTiFragment exerciseFragment = new ShiTiFragment();
            myExamFoot.shiTiFragment = exerciseFragment;
            myExamFoot.testPager(page);
            exerciseFragment.testPager(page);
            // The new fragment gets the response data, while the range check above reads the
            // setter-filled field.
            exerciseFragment.setClassExamInfoBase(mclassExamInfoBase);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
                    this, fragmentTransaction, oldExerciseFragment,
                    exerciseFragment, R.id.fragment_place);
            fragmentTransactionExtended
                    .addTransition(2);
            // addToBackStack is called on the underlying transaction before the extended commit,
            // so the swap is recorded on the fragment back stack.
            fragmentTransaction.addToBackStack(null);
            fragmentTransactionExtended.commit();
            int answerNum = 0;
            HashMap<Integer,String> myAnswers=getMyAnswers();
            Iterator<Map.Entry<Integer,String>> iterator=myAnswers.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<Integer,String> next=iterator.next();
                if (next.getValue()!=null&&!next.getValue().equals("null")){
                    answerNum++;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {

        // Cancels the paper request tagged with this activity, so its callback does not touch
        // views after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    public ShiTiFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(ShiTiFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public List<Integer> getPageList() {
        return pageList;
    }

    public void setPageList(List<Integer> pageList) {
        this.pageList = pageList;
    }

    public int getTotalSorces() {
        return totalSorces;
    }

    public void setTotalSorces(int totalSorces) {
        this.totalSorces = totalSorces;
    }


    /**
     * Returns the setter-filled field, not mclassExamInfoBase, which the response fills.
     */
    public ExerciseParseBean getmClassExamInfoBase() {
        return mClassExamInfoBase;
    }

    public void setmClassExamInfoBase(ExerciseParseBean mClassExamInfoBase) {
        this.mClassExamInfoBase = mClassExamInfoBase;
    }

    /**
     * Passed to Utils.initStatuesBar in onCreate.
     */
    private RelativeLayout rl_statue;

    public HashMap<Integer, Boolean> getIsMarks() {
        return isMarks;
    }

    public void setIsMarks(HashMap<Integer, Boolean> isMarks) {
        this.isMarks = isMarks;
    }

    /**
     * Returns the field itself, so a caller's changes show up in this activity's map.
     */
    public HashMap<Integer, String> getMyAnswers() {
        return myAnswers;
    }

    public void setMyAnswers(HashMap<Integer, String> myAnswers) {
        this.myAnswers = myAnswers;
    }
}
