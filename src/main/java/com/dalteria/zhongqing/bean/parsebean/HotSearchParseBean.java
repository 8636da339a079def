/*
 * Carries a reply whose data object holds a plain list of hot search strings under the key
 * hotlist.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

import java.util.List;

public class HotSearchParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> hotlist;

        public List<String> getHotlist() {
            return hotlist;
        }
    }
}
