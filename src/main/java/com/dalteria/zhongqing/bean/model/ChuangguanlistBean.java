/*
 * Bundles one ChuangguanGroupBean with the list of GuanqiaListBean items that go with it; the two
 * are stored side by side and nothing here checks that they match.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class ChuangguanlistBean {
    private ChuangguanGroupBean chuangguanGroup;
    private List<GuanqiaListBean> guanqiaList;

    public ChuangguanGroupBean getChuangguanGroup() {
        return chuangguanGroup;
    }

    public void setChuangguanGroup(ChuangguanGroupBean chuangguanGroup) {
        this.chuangguanGroup = chuangguanGroup;
    }

    public List<GuanqiaListBean> getGuanqiaList() {
        return guanqiaList;
    }

    public void setGuanqiaList(List<GuanqiaListBean> guanqiaList) {
        this.guanqiaList = guanqiaList;
    }
}
