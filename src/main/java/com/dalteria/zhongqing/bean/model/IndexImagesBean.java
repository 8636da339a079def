/*
 * Home page image entry: name, path and URL fields for display, a detail_type code with its
 * detail_type_value, and sort_seq, an order key that is the only field with a setter.
 */
package com.dalteria.zhongqing.bean.model;

public class IndexImagesBean {

    private int detail_type;
    private String detail_type_value;
    private String img_name;
    private String img_path;
    private String img_url;
    private int sort_seq;

    public int getDetail_type() {
        return detail_type;
    }

    public String getDetail_type_value() {
        return detail_type_value;
    }

    public String getImg_name() {
        return img_name;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getSort_seq() {
        return sort_seq;
    }

    public void setSort_seq(int sort_seq) {
        this.sort_seq = sort_seq;
    }
}
