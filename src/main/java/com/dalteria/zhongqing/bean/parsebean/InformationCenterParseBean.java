/*
 * Carries a reply whose data object holds a list of ActicleListBean read from the key acticleList,
 * so the field name must stay exactly as it is to match the reply.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.ActicleListBean;

import java.util.List;

public class InformationCenterParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ActicleListBean> acticleList;

        public List<ActicleListBean> getActicleList() {
            return acticleList;
        }
    }
}
