/*
 * One slide entry pairing a pos string with its src reference.
 */
package com.dalteria.zhongqing.bean.model;

public class PptListBean {

    private String pos;
    private String src;

    public String getPos() {
        return pos;
    }

    public String getSrc() {
        return src;
    }
}
