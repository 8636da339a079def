/*
 * Reply wrapper on BaseBean whose data object holds a courseList of CourseBaseListBean entries,
 * read through nested getters.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;

import java.util.List;

public class BigDataListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CourseBaseListBean> courseList;

        public List<CourseBaseListBean> getCourseList() {
            return courseList;
        }
    }
}
