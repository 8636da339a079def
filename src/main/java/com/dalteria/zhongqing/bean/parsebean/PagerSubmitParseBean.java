/*
 * Carries a reply whose data object holds a total score.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

public class PagerSubmitParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String, not a number, so any formatting in the reply is kept as sent.
         */
        private String totalScore;

        public String getTotalScore() {
            return totalScore;
        }
    }
}
