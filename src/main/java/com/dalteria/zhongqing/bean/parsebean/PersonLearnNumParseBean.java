/*
 * Carries a reply whose data object holds four floats: a maximum, a minimum, an average and a
 * student count.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

public class PersonLearnNumParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float maxNums;
        private float minNums;
        private float aveNums;
        /**
         * A float like the other three, so a whole count such as 12 arrives as 12.0 and needs a
         * cast for integer display.
         */
        private float stuNums;

        public float getMaxNums() {
            return maxNums;
        }

        public float getMinNums() {
            return minNums;
        }

        public float getAveNums() {
            return aveNums;
        }

        public float getStuNums() {
            return stuNums;
        }
    }
}
