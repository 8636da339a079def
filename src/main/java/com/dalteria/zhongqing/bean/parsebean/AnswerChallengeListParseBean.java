/*
 * Reply wrapper on BaseBean whose data object carries a rule string and a chuangguanlist of
 * ChuangguanlistBean entries, both read through getters, with error_code and msg inherited.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.ChuangguanlistBean;

import java.util.List;

public class AnswerChallengeListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rule;
        private List<ChuangguanlistBean> chuangguanlist;

        public String getRule() {
            return rule;
        }

        public List<ChuangguanlistBean> getChuangguanlist() {
            return chuangguanlist;
        }
    }
}
