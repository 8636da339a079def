/*
 * Pairs an ExamBean with display values: an info string, a status code, a student count, an
 * attempt count and an image path. Every member is a plain accessor with no checks, so each value
 * is exactly what was last set.
 */
package com.dalteria.zhongqing.bean.model;

public class ExamsBean {
    private ExamBean exam;
    private String examInfo;
    /**
     * Kept as a raw int with no range, so the class accepts any code and leaves its meaning to the
     * code that reads it.
     */
    private int examStatus;
    /**
     * Both counts default to 0, so a bean whose counts were never set cannot be told apart from
     * one set to zero.
     */
    private int examStuNums;
    private int examedTimes;
    private String imgPath;

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public String getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(String examInfo) {
        this.examInfo = examInfo;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public int getExamStuNums() {
        return examStuNums;
    }

    public void setExamStuNums(int examStuNums) {
        this.examStuNums = examStuNums;
    }

    public int getExamedTimes() {
        return examedTimes;
    }

    public void setExamedTimes(int examedTimes) {
        this.examedTimes = examedTimes;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

}
