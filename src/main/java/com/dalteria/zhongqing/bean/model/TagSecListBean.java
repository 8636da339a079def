/*
 * Second-level tag holding only a code and a name.
 */
package com.dalteria.zhongqing.bean.model;

public class TagSecListBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
