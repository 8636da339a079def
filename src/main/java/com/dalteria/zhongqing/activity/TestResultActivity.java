/*
 * Shows an exam result: onCreate reads the score, used seconds and paper id from intent strings,
 * and initData picks pass or fail images, prints the score and formats the time with cal. A score
 * of 60 or more counts as a pass; anything lower, including 0, is a fail. The look button opens
 * ShiTiActivity for the same paper through the "testpaper" extra, and both close controls just
 * finish the screen.
 */
package com.dalteria.zhongqing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.bean.parsebean.CourseExamResultParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;

import okhttp3.Call;

/**
 * 测试结果界面
 */
public class TestResultActivity extends AppCompatActivity {
    private TextView name, count, time;
    private Button look, guanbi_btn;

    //判断是否通过
    private ImageView imageView, zhongjian;
    private String mCourseId;
    /**
     * Paper id handed to ShiTiActivity by the look button; stays null if the intent carried no
     * non-empty id.
     */
    private String testpaper;
    private CourseExamResultParseBean.DataBean examResults;

    private SharedPreferences sp;
    private LinearLayout linearLayout;
    private View mStatuesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Utils.initStatuesSetting(this);
        setContentView(R.layout.test_result);
        //状态栏

        mStatuesView = findViewById(R.id.sp_statues_bar);

        imageView = (ImageView) findViewById(R.id.imageView1);
        zhongjian = (ImageView) findViewById(R.id.zhongjian);
        guanbi_btn = (Button)findViewById(R.id.guanbi_btn);
        guanbi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        look = (Button) findViewById(R.id.look_ti);
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestResultActivity.this, ShiTiActivity.class);
                // testpaper may still be null here when the intent had no paper id.
                intent.putExtra("testpaper", testpaper);
                startActivity(intent);
            }
        });
        sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        time = (TextView) findViewById(R.id.textView4);
        count = (TextView)findViewById(R.id.textView3);
        linearLayout = (LinearLayout) findViewById(R.id.show_exam_goback);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Utils.initStatuesBar(mStatuesView, this);

        if (getIntent() != null) {

            mCourseId = getIntent().getStringExtra("courseId");
            LogUtil.i("mCourseId  =" + mCourseId);
            String total_sorce = getIntent().getStringExtra("total_sorce");
            String test_paper_id = getIntent().getStringExtra(Constant.TEST_PAPER_ID);
            String usedTime = getIntent().getStringExtra(Constant.USEDTIME);

            // The score and used-time extras must be numeric strings: Integer.parseInt throws
            // NumberFormatException on null or non-numeric text before any view is filled.
            initData(Integer.parseInt(total_sorce), Integer.parseInt(usedTime), test_paper_id);



        }

    }

    /**
     * 设置成绩
     *
     * @param total_sorce
     * @param usedTime
     */
    private void initData(int total_sorce, int usedTime, String test_paper_id) {
        // A null or empty id leaves testpaper unchanged.
        if (!TextUtils.isEmpty(test_paper_id)) {
            testpaper = test_paper_id;
        }
        // Example: 75 shows the success images and 59 the fail images; 0 takes the outer else, and
        // a negative score goes through the inner fail branch, so both fail.
        if (total_sorce != 0) {
            if (total_sorce >= 60) {
                imageView.setBackgroundResource(R.mipmap.success);
                zhongjian.setBackgroundResource(R.mipmap.tongguo);
            } else {
                imageView.setBackgroundResource(R.mipmap.nopass);
                zhongjian.setBackgroundResource(R.mipmap.notongguo);
            }
        } else {
            imageView.setBackgroundResource(R.mipmap.nopass);
            zhongjian.setBackgroundResource(R.mipmap.notongguo);
        }
        // The score is shown in every case, 0 included.
        count.setText(total_sorce + "分");
        // A used time of 0 leaves the time text as the layout set it.
        if (usedTime != 0) {
            String cal = cal(usedTime);
            time.setText(cal);
        }
    }

    /**
     * 获取课程考试信息
     */
    private void getCourseExamInfo() {

        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/exam/courseExamScore")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(this))
                .addParams("courseId", mCourseId)
                .tag(this)
                .build()
                .execute(new GenericsCallback<CourseExamResultParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(CourseExamResultParseBean courseExamResultParseBean) {

                        CourseExamResultParseBean.DataBean examResults = courseExamResultParseBean.getData();
                        if (examResults.getTestpaperId() != 0) {
                            testpaper = "" + examResults.getTestpaperId();
                        }
                        if (examResults.getScore() != 0) {
                            if (examResults.getScore() >= 60) {
                                imageView.setBackgroundResource(R.mipmap.success);
                                zhongjian.setBackgroundResource(R.mipmap.tongguo);
                            } else {
                                imageView.setBackgroundResource(R.mipmap.nopass);
                                zhongjian.setBackgroundResource(R.mipmap.notongguo);
                            }
                        }
                        count.setText(examResults.getScore() + "分");
                        if (examResults.getUsedTime() != 0) {
                            String cal = cal(examResults.getUsedTime());
                            time.setText(cal);
                        }

                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 将秒数格式化为"X分Y秒"，小时折算为分钟
     */
    public static String cal(int data) {
        // Both branches give data/60 minutes and data%60 seconds for non-negative input. Example:
        // 3725 takes the hour branch, hour 1, temp 125, minute 2, second 5, giving "62分5秒";
        // exactly 3600 takes the else branch and gives "60分0秒".
        int hour = 0;
        int minute = 0;
        int second = 0;
        int temp = data % 3600;
        if (data > 3600) {
            hour = data / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    minute = temp / 60;
                    if (temp % 60 != 0) {
                        second = temp % 60;
                    }
                } else {
                    second = temp;
                }
            }
        } else {
            minute = data / 60;
            if (data % 60 != 0) {
                second = data % 60;
            }
        }
        // hour * 60 + minute is added as ints before the string joins, since + groups left to
        // right.
        return hour * 60 + minute + "分" + second + "秒";
    }
}
