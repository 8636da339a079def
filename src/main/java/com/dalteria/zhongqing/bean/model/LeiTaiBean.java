/*
 * Data holder for a LeiTai entry: id, name, a seq_desc text, and question_limit_count as an int,
 * with getters only.
 */
package com.dalteria.zhongqing.bean.model;

public class LeiTaiBean {

    private int id;
    private String name;
    private String seq_desc;
    private int question_limit_count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeq_desc() {
        return seq_desc;
    }

    public int getQuestion_limit_count() {
        return question_limit_count;
    }
}
