/*
 * Flat record of one test-paper result. It holds ids that link it to a test paper, a target, a
 * course student and a student, begin and end times as strings, per-question-type right counts, a
 * total right count, score, credit, status text and timing. Each field has only a plain getter and
 * setter. Nothing ties right_count to the per-type counts or checks the range of score, so any
 * such consistency rests on whoever sets the values.
 */
package com.dalteria.zhongqing.bean.model;

public class TestpaperResutlsBean {

    private int id;
    private int testpaper_id;
    /**
     * Target type as text, paired with target_id and target_times; the class never checks that the
     * three agree.
     */
    private String target_type;
    private int target_id;
    private int target_times;
    /**
     * Times are kept as raw strings with no parsing or format check here, so comparing them or
     * taking their difference needs parsing elsewhere.
     */
    private String begin_time;
    private String end_time;
    private int course_student_id;
    private int student_id;
    private int single_right_count;
    private int multi_right_count;
    private int determine_right_count;
    private int fill_blank_right_count;
    /**
     * Set independently of the four per-type counts above. For example, single 3, multi 2,
     * determine 1 and fill-blank 0 give a right_count of 6 only if the caller sets it to 6.
     */
    private int right_count;
    private int score;
    private int credit;
    /**
     * Free-form status text; no set of allowed values is enforced.
     */
    private String status;
    /**
     * Integer timing values stored exactly as given, with no unit conversion or limit check
     * between limited_time and used_time.
     */
    private int limited_time;
    private int used_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getTarget_times() {
        return target_times;
    }

    public void setTarget_times(int target_times) {
        this.target_times = target_times;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getCourse_student_id() {
        return course_student_id;
    }

    public void setCourse_student_id(int course_student_id) {
        this.course_student_id = course_student_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getSingle_right_count() {
        return single_right_count;
    }

    public void setSingle_right_count(int single_right_count) {
        this.single_right_count = single_right_count;
    }

    public int getMulti_right_count() {
        return multi_right_count;
    }

    public void setMulti_right_count(int multi_right_count) {
        this.multi_right_count = multi_right_count;
    }

    public int getDetermine_right_count() {
        return determine_right_count;
    }

    public void setDetermine_right_count(int determine_right_count) {
        this.determine_right_count = determine_right_count;
    }

    public int getFill_blank_right_count() {
        return fill_blank_right_count;
    }

    public void setFill_blank_right_count(int fill_blank_right_count) {
        this.fill_blank_right_count = fill_blank_right_count;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }
}
