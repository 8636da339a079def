/*
 * Reply record holding pid, the creating user's and the addressed user's ids and names, and the
 * reply content, all read through getters with no setters.
 */
package com.dalteria.zhongqing.bean.model;

public class SubCommentListBean {

    private int pid;
    private int create_user_id;
    private String create_user_name;
    private int to_user_id;
    private String to_user_name;
    private String content;

    public int getPid() {
        return pid;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getContent() {
        return content;
    }
}
