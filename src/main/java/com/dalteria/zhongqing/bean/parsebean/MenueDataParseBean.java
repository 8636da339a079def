/*
 * Extends BaseBean with a DataBean that holds three tag lists, of TagFirstListBean, TagSecListBean
 * and TagThirdListBean, each with a plain getter and setter. Nothing links the three lists here,
 * so any relation between their entries is left to the code that reads them.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TagFirstListBean;
import com.dalteria.zhongqing.bean.model.TagSecListBean;
import com.dalteria.zhongqing.bean.model.TagThirdListBean;

import java.util.List;

public class MenueDataParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

/**
 * Declared as an inner, non-static class, so creating one directly needs an enclosing
 * MenueDataParseBean instance, as in outer.new DataBean().
 */
public class DataBean {
    private List<TagFirstListBean> tagFirstList;
    private List<TagSecListBean> tagSecList;
    private List<TagThirdListBean> tagThirdList;

    public List<TagFirstListBean> getTagFirstList() {
        return tagFirstList;
    }

    public void setTagFirstList(List<TagFirstListBean> tagFirstList) {
        this.tagFirstList = tagFirstList;
    }

    public List<TagSecListBean> getTagSecList() {
        return tagSecList;
    }

    public void setTagSecList(List<TagSecListBean> tagSecList) {
        this.tagSecList = tagSecList;
    }

    public List<TagThirdListBean> getTagThirdList() {
        return tagThirdList;
    }

    public void setTagThirdList(List<TagThirdListBean> tagThirdList) {
        this.tagThirdList = tagThirdList;
    }


}
  }
