/*
 * Third-level tag group: a name plus a list of nested ListBean entries, each of them a code paired
 * with its own name.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class TagThirdListBean {

    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
