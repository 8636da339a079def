/*
 * Groups what is held for one course entry: its CourseLearningSettingBean, CountBean, CourseBean
 * and CourseStudentBean, plus a selection flag. Each part is a separate bean held by reference,
 * with plain accessors and no logic across them.
 */
package com.dalteria.zhongqing.bean.model;

public class CourseBaseListBean {
    private CourseLearningSettingBean courseLearningSetting;

    private CountBean count;
    private CourseBean course;
    private CourseStudentBean courseStudent;
    /**
     * Boxed Boolean, so it is null until set, and unboxing getIsChecked() into a boolean before
     * then throws NullPointerException.
     */
    private Boolean isChecked;

    public CourseLearningSettingBean getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(CourseLearningSettingBean courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(CourseStudentBean courseStudent) {
        this.courseStudent = courseStudent;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }
}
