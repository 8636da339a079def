/*
 * Top-level tag group: a code, a display categoryName, and the CategoryListBean entries filed
 * under it.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class TagFirstListBean {

    private String code;
    private String categoryName;
    private List<CategoryListBean> categoryList;

    public String getCode() {
        return code;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }
}
