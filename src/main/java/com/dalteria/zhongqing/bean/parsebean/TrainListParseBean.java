/*
 * Carries a reply whose data object holds a list of TrainClazzsBean; AcademyLocationFragment reads
 * it by scanning for the entry whose id matches the class id it was given.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TrainClazzsBean;

import java.util.List;

public class TrainListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TrainClazzsBean> trainClazzs;

        public List<TrainClazzsBean> getTrainClazzs() {
            return trainClazzs;
        }
    }
}
