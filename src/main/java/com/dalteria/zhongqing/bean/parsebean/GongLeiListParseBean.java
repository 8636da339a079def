/*
 * Carries a reply whose data object holds a rule text and a list of LeitaiListBean entries.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.LeitaiListBean;

import java.util.List;

public class GongLeiListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rule;
        /**
         * Gson fills this by field name, so the key in the reply must be leitaiList exactly.
         */
        private List<LeitaiListBean> leitaiList;

        public String getRule() {
            return rule;
        }

        public List<LeitaiListBean> getLeitaiList() {
            return leitaiList;
        }
    }
}
