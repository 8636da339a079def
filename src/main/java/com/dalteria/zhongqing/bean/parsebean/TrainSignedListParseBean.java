/*
 * Carries a reply whose data object holds two StudentBean lists, one of signed and one of unsigned
 * students.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.StudentBean;

import java.util.List;

public class TrainSignedListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StudentBean> signedStudentList;
        /**
         * Read from its own key; nothing here checks that a student appears in only one of the two
         * lists.
         */
        private List<StudentBean> unSignedStudentList;

        public List<StudentBean> getSignedStudentList() {
            return signedStudentList;
        }

        public List<StudentBean> getUnSignedStudentList() {
            return unSignedStudentList;
        }
    }
}
