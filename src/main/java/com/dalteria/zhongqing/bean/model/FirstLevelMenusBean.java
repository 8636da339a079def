/*
 * First-level menu entry holding its title, a pos string, and the list of second-level
 * SubMenusBean entries beneath it.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class FirstLevelMenusBean {

    private String title;
    private String pos;
    private List<SubMenusBean> subMenus;

    public String getTitle() {
        return title;
    }

    public String getPos() {
        return pos;
    }

    public List<SubMenusBean> getSubMenus() {
        return subMenus;
    }
}
