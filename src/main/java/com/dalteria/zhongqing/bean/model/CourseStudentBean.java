/*
 * A student's course record: id, is_passed held as an int, learned hours, and a float star rating,
 * which is the only field with a setter.
 */
package com.dalteria.zhongqing.bean.model;

public class CourseStudentBean {

    private int id;
    private int is_passed;
    private int learned_hour;
    private float star;

    public int getId() {
        return id;
    }

    public int getIs_passed() {
        return is_passed;
    }

    public int getLearned_hour() {
        return learned_hour;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
