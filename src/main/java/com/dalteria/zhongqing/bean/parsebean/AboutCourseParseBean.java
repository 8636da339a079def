/*
 * Reply wrapper on BaseBean, carrying error_code and msg, whose data object holds aboutCourseList,
 * a list of CourseBaseListBean entries reached through getData().getAboutCourseList().
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;

import java.util.List;

public class AboutCourseParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CourseBaseListBean> aboutCourseList;

        public List<CourseBaseListBean> getAboutCourseList() {
            return aboutCourseList;
        }
    }
}
