/*
 * Read-only data holder for an article's detail: title, source, creator, browse count, the
 * creation time kept as text, and the content body. It has getters and no setters.
 */
package com.dalteria.zhongqing.bean.model;

public class ArticleBean {

    private String title;
    private String source;
    private String creater;
    private int browse;
    private String create_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCreater() {
        return creater;
    }

    public int getBrowse() {
        return browse;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
