/*
 * Serializable student record used as an IndexableEntity. getFieldIndexBy returns the name as the
 * index key, and the two index setters are the only code that writes name and pinyin; the other
 * contact and image fields have getters only.
 */
package com.dalteria.zhongqing.bean.model;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Indexed by name in the class member list; the list fills pinyin from the name.
 */
public class StudentBean implements Serializable, IndexableEntity {

    private String name;
    private String pinyin;
    private String post;
    private String organization;
    private String mobile;
    private String address;
    private String email;
    private String little_img;
    private String medium_img;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPost() {
        return post;
    }

    public String getOrganization() {
        return organization;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getLittle_img() {
        return little_img;
    }

    public String getMedium_img() {
        return medium_img;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Overwrites name itself, so any value the index library writes back also replaces the
     * displayed name.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // pinyin is set only here, so getPinyin returns null until the index library calls this.
        this.pinyin = pinyin;
    }
}
