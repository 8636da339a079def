/*
 * Key-value topic item within a named group: id, group_name, item_key, item_desc, item_value, and
 * item_seq, an int sequence that can order items within their group.
 */
package com.dalteria.zhongqing.bean.model;

public class TopicsBean {

    private int id;
    private String group_name;
    private String item_key;
    private String item_desc;
    private String item_value;
    private int item_seq;

    public int getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getItem_key() {
        return item_key;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public String getItem_value() {
        return item_value;
    }

    public int getItem_seq() {
        return item_seq;
    }
}
