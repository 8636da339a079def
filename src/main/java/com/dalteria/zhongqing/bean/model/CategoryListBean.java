/*
 * Models one node of a category tree: a code and a display name plus a list of child nodes of the
 * same type, so a whole hierarchy nests through subCategory. toString follows that nesting,
 * because List.toString calls each child's toString, so the string covers the full subtree.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class CategoryListBean {
    private String code;
    private String categoryName;
    /**
     * Null until set, since nothing here creates the list; toString then prints it as null.
     */
    private List<CategoryListBean> subCategory;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CategoryListBean> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<CategoryListBean> subCategory) {
        this.subCategory = subCategory;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        return "CategoryListBean{" +
                "code='" + code + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", subCategory=" + subCategory +
                '}';
    }
}
