/*
 * Serializable pair of a position and a title, set together by the only constructor; both fields
 * are public and stay writable afterwards.
 */
package com.dalteria.zhongqing.bean.model;

import java.io.Serializable;

public class TabItemBean implements Serializable {
    public int position;
    public String title;

    public TabItemBean(int position, String title) {
        this.position = position;
        this.title = title;
    }
}
