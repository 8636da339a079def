/*
 * Holds one student's record tied to a leitai_id: name, head image, position, start and end times,
 * question and right counts, used time and gonglei_times. Only getters and setters are present.
 * Their order differs from the field order, which has no effect on behavior.
 */
package com.dalteria.zhongqing.bean.model;

public class LeiStuListBean {

    /**
     * Start and end times are Strings while used_time is an int, so the class never derives one
     * value from the others. A caller that compares them must parse the strings itself.
     */
    private String end_time;
    private int gonglei_times;
    private String head_img;
    private int id;
    private int leitai_id;
    private String position;
    /**
     * right_count is never checked against question_count, so a record with 12 right out of 10 is
     * stored as given.
     */
    private int question_count;
    private int right_count;
    private String start_time;
    /**
     * student_id and leitai_id default to 0, so a record whose ids were never set looks the same
     * as one set to 0.
     */
    private int student_id;
    private String student_name;
    private int used_time;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getGonglei_times() {
        return gonglei_times;
    }

    public void setGonglei_times(int gonglei_times) {
        this.gonglei_times = gonglei_times;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeitai_id() {
        return leitai_id;
    }

    public void setLeitai_id(int leitai_id) {
        this.leitai_id = leitai_id;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }



    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }
}
