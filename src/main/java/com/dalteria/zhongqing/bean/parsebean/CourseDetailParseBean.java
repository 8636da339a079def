/*
 * Extends BaseBean with a DataBean that gathers course-related parts. These are a first-level menu
 * list, the CourseBean base record, learning settings, a CourseStudentBean, a student list, a PPT
 * list, a CountBean and several integer counters. Each field has only a plain getter and setter,
 * so the lists and nested beans are null until set. Lists are returned as the stored references,
 * not copies.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CountBean;
import com.dalteria.zhongqing.bean.model.CourseBean;
import com.dalteria.zhongqing.bean.model.CourseLearningSettingBean;
import com.dalteria.zhongqing.bean.model.CourseStudentBean;
import com.dalteria.zhongqing.bean.model.FirstLevelMenusBean;
import com.dalteria.zhongqing.bean.model.PptListBean;
import com.dalteria.zhongqing.bean.model.StudentBean;

import java.util.List;

public class CourseDetailParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class; the outer bean only stores and returns one instance of it, with no
     * checks.
     */
    public static class DataBean {
        private List<FirstLevelMenusBean> firstLevelMenus;
        /**
         * Integer counters (collection, share, download, selected, praise) with no range checks.
         * They default to 0, so an unset value cannot be told apart from a real zero.
         */
        private int collection;
        private CourseBean courseBase;
        /**
         * Kept as a String, unlike the int counters, so code that needs arithmetic must parse it
         * and handle non-numeric text.
         */
        private String courseDetailStuNum;
        private CourseLearningSettingBean courseLearningSetting;
        private int share;
        private int download;
        private int selected;
        private int praise;
        /**
         * A list of StudentBean, separate from the single CourseStudentBean in courseStudent; the
         * two are set independently and nothing keeps them consistent.
         */
        private List<StudentBean> courseStudents;
        private CourseStudentBean courseStudent;
        private List<PptListBean> pptList;
        private CountBean count;

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * reader of this DataBean.
         */
        public List<FirstLevelMenusBean> getFirstLevelMenus() {
            return firstLevelMenus;
        }

        public void setFirstLevelMenus(List<FirstLevelMenusBean> firstLevelMenus) {
            this.firstLevelMenus = firstLevelMenus;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public List<PptListBean> getPptList() {
            return pptList;
        }

        public void setPptList(List<PptListBean> pptList) {
            this.pptList = pptList;
        }

        public CourseStudentBean getCourseStudent() {
            return courseStudent;
        }

        public void setCourseStudent(CourseStudentBean courseStudent) {
            this.courseStudent = courseStudent;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public CourseBean getCourseBase() {
            return courseBase;
        }

        public void setCourseBase(CourseBean courseBase) {
            this.courseBase = courseBase;
        }

        public CourseLearningSettingBean getCourseLearningSetting() {
            return courseLearningSetting;
        }

        public void setCourseLearningSetting(CourseLearningSettingBean courseLearningSetting) {
            this.courseLearningSetting = courseLearningSetting;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public List<StudentBean> getCourseStudents() {
            return courseStudents;
        }

        public void setCourseStudents(List<StudentBean> courseStudents) {
            this.courseStudents = courseStudents;
        }

        public String getCourseDetailStuNum() {
            return courseDetailStuNum;
        }

        public void setCourseDetailStuNum(String courseDetailStuNum) {
            this.courseDetailStuNum = courseDetailStuNum;
        }
    }
}
