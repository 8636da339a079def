/*
 * Training class record of id, name and address, each read through a getter, with no setters.
 */
package com.dalteria.zhongqing.bean.model;

public class TrainClazzsBean {

    private int id;
    private String name;
    /** 培训班所在学院的地址 (AcademyLocationFragment 显示) */
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
