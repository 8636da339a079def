/*
 * Carries a reply whose data object holds a rule text and a list of DuiKangListBean entries.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.DuiKangListBean;

import java.util.List;

public class FightWithCpParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Same shape as the data in GongLeiListParseBean: a rule string beside a list.
         */
        private String rule;
        private List<DuiKangListBean> duiKangList;

        public String getRule() {
            return rule;
        }

        public List<DuiKangListBean> getDuiKangList() {
            return duiKangList;
        }
    }
}
