/*
 * Second-level menu entry with a title and a pos string.
 */
package com.dalteria.zhongqing.bean.model;

public class SubMenusBean {

    private String title;
    private String pos;

    public String getTitle() {
        return title;
    }

    public String getPos() {
        return pos;
    }
}
