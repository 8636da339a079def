/*
 * Holds the learning settings of one course: credit and period values, the ids of a linked exam
 * and test, an exam count, a set of is_ int flags and a sort position. Values are stored and
 * returned unchanged; no method computes or checks anything.
 */
package com.dalteria.zhongqing.bean.model;

public class CourseLearningSettingBean {

    /**
     * course_credit is an int but credit is a double. They are separate fields and neither is
     * derived from the other, so a value like 2.5 fits only in credit.
     */
    private int course_credit;
    private int course_id;
    private double credit;
    /**
     * exam_id and test_id hold ids as plain ints; 0 is also the default when unset, so code
     * reading them cannot tell a missing id from id 0.
     */
    private int exam_id;
    private int exam_times;
    private int id;
    /**
     * The is_ fields are ints, not booleans, so any test against them, such as equal to 1 or
     * non-zero, lives in the callers.
     */
    private int is_audition;
    private int is_comment;
    private int is_display;
    private int is_exam;
    private int is_forum;
    private int is_note;
    private int is_notice;
    private int is_survey;
    private int is_test;
    /**
     * A double like credit, so fractional values are kept; converting it to an int truncates, so
     * 1.5 becomes 1.
     */
    private double period;
    /**
     * Kept exactly as given; nothing here sorts by it.
     */
    private int seq;
    private int test_id;
    private String type;

    public int getCourse_credit() {
        return course_credit;
    }

    public void setCourse_credit(int course_credit) {
        this.course_credit = course_credit;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public int getExam_times() {
        return exam_times;
    }

    public void setExam_times(int exam_times) {
        this.exam_times = exam_times;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_audition() {
        return is_audition;
    }

    public void setIs_audition(int is_audition) {
        this.is_audition = is_audition;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public int getIs_exam() {
        return is_exam;
    }

    public void setIs_exam(int is_exam) {
        this.is_exam = is_exam;
    }

    public int getIs_forum() {
        return is_forum;
    }

    public void setIs_forum(int is_forum) {
        this.is_forum = is_forum;
    }

    public int getIs_note() {
        return is_note;
    }

    public void setIs_note(int is_note) {
        this.is_note = is_note;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public int getIs_survey() {
        return is_survey;
    }

    public void setIs_survey(int is_survey) {
        this.is_survey = is_survey;
    }

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
