/*
 * Carries a reply whose data object wraps one TrainClazzBean under trainClazz, unlike
 * TrainListParseBean, which holds a list of TrainClazzsBean.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TrainClazzBean;

public class TrainInfoParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TrainClazzBean trainClazz;

        public TrainClazzBean getTrainClazz() {
            return trainClazz;
        }
    }
}
