/*
 * Holds one exam record: an ExamBean, an image path, a pass flag, a best score and a list of
 * TestpaperResutlsBean results. It has no logic beyond plain getters and setters.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class ExamRecondsBean {

    private ExamBean exam;
    private String imgPath;
    /**
     * Stored as an int, not a boolean, so any number passes through unchanged. It is 0 until set,
     * and the reference fields stay null until set.
     */
    private int isPassed;
    private int maxScore;
    private List<TestpaperResutlsBean> testpaperResults;

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(int isPassed) {
        this.isPassed = isPassed;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also show up in this
     * object.
     */
    public List<TestpaperResutlsBean> getTestpaperResults() {
        return testpaperResults;
    }

    public void setTestpaperResults(List<TestpaperResutlsBean> testpaperResults) {
        this.testpaperResults = testpaperResults;
    }


}
