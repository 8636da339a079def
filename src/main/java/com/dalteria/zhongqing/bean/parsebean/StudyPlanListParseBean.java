/*
 * Carries a reply whose data object holds a list of PlansBean under the key plans, kept in the
 * order the reply gives.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.PlansBean;

import java.util.List;

public class StudyPlanListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlansBean> plans;

        public List<PlansBean> getPlans() {
            return plans;
        }
    }
}
