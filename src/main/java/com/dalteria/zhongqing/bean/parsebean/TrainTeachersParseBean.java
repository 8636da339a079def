/*
 * Carries a reply whose data object holds a list of TrainTeachersBean under trainTeachers; an
 * absent key leaves the list null.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TrainTeachersBean;

import java.util.List;

public class TrainTeachersParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TrainTeachersBean> trainTeachers;

        public List<TrainTeachersBean> getTrainTeachers() {
            return trainTeachers;
        }
    }
}
