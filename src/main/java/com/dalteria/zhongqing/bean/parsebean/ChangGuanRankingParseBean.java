/*
 * Ranking reply on BaseBean. Its data object carries the user's own figures (myRankNum, usedTime,
 * fightRate, rightCount and rightRate, all ints) plus rankList, the RankListBean entries of the
 * ranking table.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.RankListBean;

import java.util.List;

public class ChangGuanRankingParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int myRankNum;
        private int usedTime;
        private int fightRate;
        private int rightCount;
        /**
         * An int, so it holds no fractional part; its scale is fixed by whatever sends the reply.
         */
        private int rightRate;
        private List<RankListBean> rankList;

        public int getMyRankNum() {
            return myRankNum;
        }

        public int getUsedTime() {
            return usedTime;
        }

        public int getFightRate() {
            return fightRate;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getRightRate() {
            return rightRate;
        }

        public List<RankListBean> getRankList() {
            return rankList;
        }
    }
}
