/*
 * Carries a reply whose data object holds a list of CourseBaseListBean and an int flag
 * ifSelectAll.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;

import java.util.List;

public class TopicClassParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int ifSelectAll;
        private List<CourseBaseListBean> topicClassList;

        public int getIfSelectAll() {
            return ifSelectAll;
        }

        /**
         * Unlike the list, the flag can be changed after parsing, so a value set by a caller
         * replaces the one from the reply.
         */
        public void setIfSelectAll(int ifSelectAll) {
            this.ifSelectAll = ifSelectAll;
        }

        public List<CourseBaseListBean> getTopicClassList() {
            return topicClassList;
        }
    }
}
