/*
 * Carries a reply whose data object holds one token string, read from the key rong_token.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

public class RongTokenParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rong_token;

        public String getRong_token() {
            return rong_token;
        }
    }
}
