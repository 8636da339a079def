/*
 * Plain data holder for one entry of a ranking list. It keeps counts, rates, a position string, a
 * head-image reference, a student name and a nested StudentBean, each read and written through its
 * own getter and setter pair. No method computes anything or checks its input, so every field
 * keeps whatever was last set, and holds Java's default (0, 0.0 or null) until then.
 */
package com.dalteria.zhongqing.bean.model;

public class RankListBean {
    private int anwserQueNum;
    private int completeNum;
    private double defeat;
    private String headImg;
    private double period;
    private String position;
    private int rankNum;
    private int rightCount;
    private double starNum;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getAnwserQueNum() {
        return anwserQueNum;
    }

    public void setAnwserQueNum(int anwserQueNum) {
        this.anwserQueNum = anwserQueNum;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * Declared after its accessors. Java lets methods use a field declared later in the class
     * body, so this order changes nothing.
     */
    private String studentName;

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public double getDefeat() {
        return defeat;
    }

    public void setDefeat(double defeat) {
        this.defeat = defeat;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public double getStarNum() {
        return starNum;
    }

    public void setStarNum(double starNum) {
        this.starNum = starNum;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /**
     * Nested student record that stays null until setStudent is called, so code that reads through
     * getStudent() must handle null.
     */
    private StudentBean student;

}
