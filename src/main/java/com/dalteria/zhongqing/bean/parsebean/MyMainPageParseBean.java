/*
 * Carries a reply whose data object holds two int counts, collectNums and commentNums, plus a
 * credits value.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

public class MyMainPageParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int collectNums;
        /**
         * A String rather than a number, so it is shown as sent and needs parsing before any
         * arithmetic.
         */
        private String credits;
        private int commentNums;

        public int getCollectNums() {
            return collectNums;
        }

        public String getCredits() {
            return credits;
        }

        public int getCommentNums() {
            return commentNums;
        }
    }
}
