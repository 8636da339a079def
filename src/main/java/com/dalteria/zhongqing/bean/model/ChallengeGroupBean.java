/*
 * Data holder pairing a challenge group's numeric id with its name.
 */
package com.dalteria.zhongqing.bean.model;

public class ChallengeGroupBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
