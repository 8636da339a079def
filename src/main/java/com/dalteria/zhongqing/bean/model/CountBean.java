/*
 * Holds three counters: study, views and ckgood. Only ckgood_num has a setter, so it alone can be
 * changed in place.
 */
package com.dalteria.zhongqing.bean.model;

public class CountBean {

    private int study_num;
    private int views_num;
    private int ckgood_num;

    public int getStudy_num() {
        return study_num;
    }

    public int getViews_num() {
        return views_num;
    }

    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }
}
