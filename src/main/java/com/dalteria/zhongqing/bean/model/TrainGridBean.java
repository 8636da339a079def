package com.dalteria.zhongqing.bean.model;

/**
 * One cell of the training home grid: a label and an image resource id.
 */
public class TrainGridBean {

    private String name;
    private int imgId;

    public TrainGridBean(String name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
