/*
 * Carries a reply whose data object holds a test paper id, a score and a used time, all plain
 * ints.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

public class CourseExamResultParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int testpaperId;
        private int score;
        /**
         * Each int stays 0 when its key is absent from the reply.
         */
        private int usedTime;

        public int getTestpaperId() {
            return testpaperId;
        }

        public int getScore() {
            return score;
        }

        public int getUsedTime() {
            return usedTime;
        }
    }
}
