/*
 * Data holder for a test paper: its id, a nested QuestionAboutBean, a time limit, the number
 * answered and the time used, each with a plain getter and setter. Nothing checks or relates the
 * values, so used_time may exceed limited_time. questionAbout stays null until it is set.
 */
package com.dalteria.zhongqing.bean.model;

public class TestPagerBean {

    private int testpaper_id;
    private QuestionAboutBean questionAbout;
    private int limited_time;
    private int answeredNum;
    private int used_time;

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public QuestionAboutBean getQuestionAbout() {
        return questionAbout;
    }

    public void setQuestionAbout(QuestionAboutBean questionAbout) {
        this.questionAbout = questionAbout;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public int getAnsweredNum() {
        return answeredNum;
    }

    public void setAnsweredNum(int answeredNum) {
        this.answeredNum = answeredNum;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }
}
