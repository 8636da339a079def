/*
 * Carries a reply whose data object holds a list of StudentBean entries under trainStudents, the
 * same element type as TrainSignedListParseBean's two lists.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.StudentBean;

import java.util.List;

public class TrainStudentsParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StudentBean> trainStudents;

        public List<StudentBean> getTrainStudents() {
            return trainStudents;
        }
    }
}
