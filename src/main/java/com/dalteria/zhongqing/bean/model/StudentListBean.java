/*
 * Minimal student list entry: numeric id, name and a little_img reference, read through getters
 * only.
 */
package com.dalteria.zhongqing.bean.model;

public class StudentListBean {

    private int id;
    private String name;
    private String little_img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLittle_img() {
        return little_img;
    }
}
