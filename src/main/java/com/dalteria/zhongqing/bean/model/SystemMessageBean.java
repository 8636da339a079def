/*
 * System message record: numeric id, title, content, and the creation time as a string, with
 * getters and no setters.
 */
package com.dalteria.zhongqing.bean.model;

public class SystemMessageBean {

    private int id;
    private String title;
    private String content;
    private String create_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
