/*
 * Data holder for a course category: id, name, image reference and the number of courses it
 * contains, with getters only.
 */
package com.dalteria.zhongqing.bean.model;

public class CourseCategoryListBean {

    private int id;
    private String name;
    private String image;
    private int course_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCourse_count() {
        return course_count;
    }
}
