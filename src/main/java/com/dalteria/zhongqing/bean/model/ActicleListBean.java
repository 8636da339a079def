/*
 * Data holder with read-only getters for an article list entry: id, title, image, a browse count
 * and the creation time kept as text.
 */
package com.dalteria.zhongqing.bean.model;

public class ActicleListBean {

    private int id;
    private String title;
    private String img;
    private int browse;
    private String create_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getBrowse() {
        return browse;
    }

    public String getCreate_time() {
        return create_time;
    }
}
