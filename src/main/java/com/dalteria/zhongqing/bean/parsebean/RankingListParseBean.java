/*
 * Carries a reply whose data object holds a list of RankListBean under rankList; nothing here
 * sorts it, so it keeps the reply's order.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.RankListBean;

import java.util.List;

public class RankingListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RankListBean> rankList;

        public List<RankListBean> getRankList() {
            return rankList;
        }
    }
}
