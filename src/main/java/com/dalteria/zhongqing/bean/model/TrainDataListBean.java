/*
 * Serializable training material bean with getters only, so its fields are set either by
 * reflective parsing through the no-argument constructor or all at once through the nine-argument
 * constructor.
 */
package com.dalteria.zhongqing.bean.model;

import java.io.Serializable;

/**
 * A training material (type 1 PDF, 2 Word). size is in MB.
 */
public class TrainDataListBean implements Serializable {

    private int id;
    private String title;
    private int clazz_id;
    private int pub_user_id;
    private String pub_user_name;
    private String download_url;
    private String pub_date;
    private int type;
    private String size;

    /**
     * Leaves every field at its default: 0 for the ints and null for the strings.
     */
    public TrainDataListBean() {
    }

    /**
     * Copies all nine values in order. id, clazz_id and pub_user_id are ints and most other values
     * are strings, so swapped arguments of the same type still compile; callers must keep the
     * parameter order.
     */
    public TrainDataListBean(int id, String title, int clazz_id, int pub_user_id, String pub_user_name,
                             String download_url, String pub_date, int type, String size) {
        this.id = id;
        this.title = title;
        this.clazz_id = clazz_id;
        this.pub_user_id = pub_user_id;
        this.pub_user_name = pub_user_name;
        this.download_url = download_url;
        this.pub_date = pub_date;
        this.type = type;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getClazz_id() {
        return clazz_id;
    }

    public int getPub_user_id() {
        return pub_user_id;
    }

    public String getPub_user_name() {
        return pub_user_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getPub_date() {
        return pub_date;
    }

    public int getType() {
        return type;
    }

    public String getSize() {
        return size;
    }
}
