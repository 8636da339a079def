/*
 * Carries a reply whose data object holds a list of StudentListBean under studentList, null when
 * the key is absent.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.StudentListBean;

import java.util.List;

public class RongUserInfoListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StudentListBean> studentList;

        public List<StudentListBean> getStudentList() {
            return studentList;
        }
    }
}
