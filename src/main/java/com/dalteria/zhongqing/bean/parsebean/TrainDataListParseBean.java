/*
 * Carries a reply whose data object holds a list of TrainDataListBean under trainDataList; with no
 * setter, the list is filled only by reflective parsing.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;

import java.util.List;

public class TrainDataListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TrainDataListBean> trainDataList;

        public List<TrainDataListBean> getTrainDataList() {
            return trainDataList;
        }
    }
}
