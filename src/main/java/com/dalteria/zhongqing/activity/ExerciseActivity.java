/*
 * Runs a timed practice session. When launched with type 1, it downloads a question set for the
 * target id, seeds a mark map and an answer map for each question, starts a once-a-second
 * countdown and places the first ExerciseFragment in fragment_place. Fragments then move the
 * session along by calling getIsRight or switchToPage, and they read and write the shared maps
 * through the getters. Each switch recounts the answered questions into the dati_num counter. The
 * countdown stops in onPause and restarts in onResume. Back and the go-back button both ask for
 * confirmation before finishing, and requests are cancelled by tag on destroy.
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
import com.dalteria.zhongqing.fragment.ExerciseFoot;
import com.dalteria.zhongqing.fragment.ExerciseFragment;
import com.dalteria.zhongqing.manager.ActivityManager;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExerciseActivity extends AppCompatActivity implements ExerciseFragment.IsRight{

    private TextView show_exam_time;
    /**
     * Seconds left in the countdown, loaded from the response's limited time and decreased by one
     * on each tick.
     */
    private int time;
    private FragmentManager fm;

    private static final long TIME = 1000;

    private ExerciseParseBean mClassExamInfoBase;
    private int totalSorces = 0;
    /**
     * Zero-based index of the question being shown; getIsRight and switchToPage move it.
     */
    private int page = 0;
    /**
     * 存放每道题的标记状态，key 为题目序号
     */
    private HashMap<Integer, Boolean> isMarks = new HashMap<Integer, Boolean>();
    /**
     * Answer text for each question index. null means unanswered, and switchToPage also counts the
     * string "null" as unanswered.
     */
    private HashMap<Integer, String> myAnswers = new HashMap<Integer, String>();
    private List<Integer> pageList = new ArrayList<>();


    /**
     * 控制计时器的计时
     */
    private Boolean isCount = true;
    /**
     * Stays true until the question set has loaded, which keeps onResume from starting the
     * countdown before time is known.
     */
    private Boolean isFirst = true;

    /**
     * Fetched when the activity is constructed. onCreate registers this activity with it, and the
     * dialog's 取消 button calls its exit.
     */
    public ActivityManager manager = ActivityManager.getActivityManager(ExerciseActivity.this);
    private String mTargetId;
    private LinearLayout show_exam_goback;
    public TextView dati_num;
    private RelativeLayout rl_statue;
    /**
     * Holds the downloaded question set: onResponse stores it here and switchToPage hands it to
     * each new fragment.
     */
    private ExerciseParseBean mclassExamInfoBase;
    /**
     * Total number of questions, used as the denominator of the dati_num counter.
     */
    public int zongshu;

    @Override
    protected void onRestart() {
        super.onRestart();
    }





    /**
     * Shows a two-button prompt. The button labelled 取消 dismisses the prompt and calls
     * manager.exit(), while 确定 opens LoginActivity and finishes this activity.
     */
    public void dialog(String mesage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExerciseActivity.this);
        builder.setMessage(mesage);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                manager.exit();

            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ExerciseActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
                ExerciseActivity.this.finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        LogUtil.i("执行了activity的onResume()方法");
        // Runs only after the data has loaded. isCount is turned back on and any queued tick is
        // removed before a new one is posted, so returning to the screen never runs two countdown
        // chains at once.
        if (!isFirst) {
            isCount = true;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, TIME);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.i("执行了activity的onPause()方法");
        // Clearing the flag makes the next tick return without reposting, which ends the chain
        // until onResume restarts it.
        isCount = false;
        super.onPause();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initStatuesSetting(this);
        setContentView(R.layout.activity_exercise);
        /**
         * 将本Activity交给管理器，退出应用时统一管理销毁
         */
        manager.putActivity(ExerciseActivity.this);
        show_exam_time = (TextView) findViewById(R.id.show_exam_time);
        show_exam_goback = (LinearLayout) findViewById(R.id.show_exam_goback);
        dati_num = (TextView) findViewById(R.id.dati_num);
        rl_statue = (RelativeLayout) findViewById(R.id.rl_statue);
        Utils.initStatuesBar(rl_statue,this);
        // Only type 1 triggers loading. With any other type (the default is 0) no questions are
        // fetched, isFirst stays true and the countdown never starts.
        if (getIntent() != null) {
            int type = getIntent().getIntExtra("type",0);
            mTargetId = getIntent().getStringExtra(Constant.TARGETID);
            if (1 == type) {
                getExerciseDataFromNet();
            }
        }

        // The go-back button shows the same confirmation that onKeyDown uses for Back: confirming
        // finishes the activity, and cancelling only dismisses the dialog.
        show_exam_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExerciseActivity.this);
                builder.setMessage("确定退出练习么?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();
                        finish();


                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });


    }

    private void getExerciseDataFromNet() {

        // The request is tagged with this activity so onDestroy can cancel it by that tag. The
        // student id comes from the cached user data and the target id from the launching Intent.
        OkHttpUtils.get().url("http://203.0.113.10/app/api/exam/buildMyTest").addParams(Constant
                .STUDENTID,UserCountCacheUtil.getCachedStudentId(this)).addParams(Constant
                .TARGETID,mTargetId).tag(this).build().execute(new GenericsCallback<ExerciseParseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call,Exception e) {
                LogUtil.i("获取练习题失败: " + e);
                // On failure only a toast is shown: the maps stay empty and no timer or fragment
                // is started.
                Toast.makeText(ExerciseActivity.this, "获取练习题失败,请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(ExerciseParseBean response) {

                mclassExamInfoBase = response;
                time = response.getData().getLimited_time();
                List<QuestionBean> question = mclassExamInfoBase.getData()
                        .getQuestionAbout().getQuestions().getQuestion();

                /**
                 * 进入页面后初始化map中的值  将所有的选中和回答值初始化
                 */
                for (int i = 0;i < question.size();i++) {
                    // Seeds keys 0 to n-1 so each question has an entry before any answer is
                    // given. With three questions, both maps hold keys 0, 1 and 2, marked false
                    // and with null answers.
                    isMarks.put(i, false);
                    myAnswers.put(i, null);
                }
                // Starts the countdown now that time is known. isFirst turns false so that later
                // onResume calls may restart it.
                handler.postDelayed(runnable, TIME);
                isFirst = false;
                ExerciseFragment exerciseFragment = new ExerciseFragment();
                exerciseFragment.setClassExamInfoBase(response);
                fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The footer is looked up in the activity layout by exam_foot. Its callback hides
                // dati_num when it reports isAllTigan as true and shows it otherwise.
                final ExerciseFoot myExamFoot = (ExerciseFoot)fm.findFragmentById(R.id.exam_foot);
                myExamFoot.setGetExerciseDaTiNum(new ExerciseFoot.GetExerciseDaTiNum() {
                    @Override
                    public void getdati_num(boolean isAllTigan) {
                        if (isAllTigan) {
                            dati_num.setVisibility(View.GONE);
                        }else {
                            dati_num.setVisibility(View.VISIBLE);
                        }
                    }
                });
                myExamFoot.getmSaveRL().setVisibility(View.GONE);
                FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExerciseActivity.this,fragmentTransaction,exerciseFragment,exerciseFragment,R.id.fragment_place);
                fragmentTransactionExtended.addTransition(2);
                fragmentTransactionExtended.commit();
                // The total fixes the counter's denominator: with ten questions it starts at
                // "0/10".
                zongshu = response.getData()
                        .getQuestionAbout().getQuestions().getQuestion().size();
                dati_num.setText("0/" + zongshu);

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and replaced by the confirmation dialog; other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(ExerciseActivity.this);
            builder.setMessage("确定退出练习么?");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();
                    finish();


                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Formats whole seconds as minutes:seconds, padding each part below 10 with a zero. 66 gives
     * sec 6 and min 1, so "01:06", and 125 gives "02:05". Minutes have no upper limit, so 6000
     * gives "100:00".
     */
    private static String getCountTime(int time) {
        int sec = time % 60;         // 砍掉整分钟,留下秒
        int min = (time - sec) / 60; // 只保留整分钟

        String secound = "" + sec;    // 留下秒的值
        String minues = "" + min;     // 留下分的值

        // 下面这两个判断为的是 格式化成 01:06 
        if (sec < 10) {
            secound = "0" + sec;    // 秒小于10时显示 2 位数,前面补0
        }
        if (min < 10) {
            minues = "0" + min;     // 分小于10时显示 2 位数,前面补0
        }
        String count = minues + ":" + secound;   // 拼装返回的时间
        return count;
    }


    /**
     * 每秒刷新一次倒计时
     */

    Handler handler = new Handler();

    /**
     * Each tick reschedules itself one second later, shows time and then decrements it, so the
     * label shows the value before the decrement. At exactly 300 seconds left it also shows a
     * five-minute warning. When time is 0 or isCount is false, the tick returns without reposting
     * and the chain stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (isCount) {
                    if (time == 0) {
                        return;
                    }
                    if (time == 300) {
                        Toast.makeText(getApplicationContext(),"还剩下5分钟,要加油了哦！",Toast.LENGTH_SHORT)
                                .show();
                    }
                    handler.postDelayed(this, TIME);
                    show_exam_time.setText(getCountTime(time));
                    time--;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void getIsRight(boolean isRight) {
        if (isRight) {
            page++;
            if(page == mClassExamInfoBase.getData()
                    .getQuestionAbout().getQuestions().getQuestion().size()){
                return;
            }
            ExerciseFragment exerciseFragment = new ExerciseFragment();
            exerciseFragment.testPager(page);
            exerciseFragment.setIsRight(ExerciseActivity.this);

            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(ExerciseActivity.this,fragmentTransaction,exerciseFragment,exerciseFragment,R.id.fragment_place);
            fragmentTransactionExtended.addTransition(2);
            fragmentTransactionExtended.commit();

        }
    }

    /**
     * 切换到指定题目页
     *
     * @param thisPage
     */
    public void switchToPage(int thisPage, ExerciseFragment oldExerciseFragment) {
        page = thisPage;
        if (page < mClassExamInfoBase.getData()
                .getQuestionAbout().getQuestions().getQuestion().size()) {
            ExerciseFragment exerciseFragment = new ExerciseFragment();
            exerciseFragment.testPager(page);
            exerciseFragment.setClassExamInfoBase(mclassExamInfoBase);

            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(this,fragmentTransaction,oldExerciseFragment,exerciseFragment,R.id.fragment_place);
            fragmentTransactionExtended.addTransition(2);
            fragmentTransaction.addToBackStack(null);
            fragmentTransactionExtended.commit();


            HashMap<Integer, String> myAnswers1 = getMyAnswers();
            Iterator<Map.Entry<Integer, String>> iterator = myAnswers1.entrySet().iterator();
            int daTiNum = 0;
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> next = iterator.next();
                if ((next.getValue() != null) && (!("null".equals(next.getValue())))) {
                    daTiNum++;
                }
            }
            dati_num.setText(daTiNum + "/" + zongshu);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancels by the same tag that getExerciseDataFromNet attaches to its request.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    public ExerciseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(ExerciseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Set and read only through setCurrentFragment and getCurrentFragment; this class does not use
     * it itself.
     */
    private ExerciseFragment currentFragment;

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

    public ExerciseParseBean getmClassExamInfoBase() {
        return mClassExamInfoBase;
    }

    public void setmClassExamInfoBase(ExerciseParseBean mClassExamInfoBase) {
        this.mClassExamInfoBase = mClassExamInfoBase;
    }

    /**
     * The maps are returned as references, so a fragment that changes them changes the state that
     * switchToPage counts.
     */
    public HashMap<Integer, Boolean> getIsMarks() {
        return isMarks;
    }

    public void setIsMarks(HashMap<Integer, Boolean> isMarks) {
        this.isMarks = isMarks;
    }

    public HashMap<Integer, String> getMyAnswers() {
        return myAnswers;
    }

    public void setMyAnswers(HashMap<Integer, String> myAnswers) {
        this.myAnswers = myAnswers;
    }
}
