/*
 * Extends BaseBean with a DataBean that carries a fight percentage as text, a used time, a rank
 * number (myRankNum) and a list of LeiStuListBean entries. Fields are declared in mixed order
 * among the accessors, which Java permits. Each accessor only reads or writes its own field.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.LeiStuListBean;

import java.util.List;

public class LeiTaiRankingParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A String rather than a number, so any percentage arithmetic needs parsing first and must
         * cope with text that is not numeric.
         */
        private String fightPercent;

        private int used_time;

        public int getUsed_time() {
            return used_time;
        }

        public void setUsed_time(int used_time) {
            this.used_time = used_time;
        }

        public String getFightPercent() {
            return fightPercent;
        }

        public void setFightPercent(String fightPercent) {
            this.fightPercent = fightPercent;
        }

        public int getMyRankNum() {
            return myRankNum;
        }

        public void setMyRankNum(int myRankNum) {
            this.myRankNum = myRankNum;
        }


        private int myRankNum;
        private List<LeiStuListBean> leiStuList;


        public List<LeiStuListBean> getLeiStuList() {
            return leiStuList;
        }

        public void setLeiStuList(List<LeiStuListBean> leiStuList) {
            this.leiStuList = leiStuList;
        }


    }
}
