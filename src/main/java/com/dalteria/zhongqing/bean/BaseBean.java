package com.dalteria.zhongqing.bean;

/**
 * Common part of every server reply: error_code ("0" is success) and msg. Protected so the
 * Parcelable replies can write and restore them.
 */
public class BaseBean {

    protected String error_code;
    protected String msg;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }
}
