/*
 * Carries a reply whose data object holds a list of TopicsBean under the key topicList, null when
 * that key is absent.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.TopicsBean;

import java.util.List;

public class TopicListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopicsBean> topicList;

        public List<TopicsBean> getTopicList() {
            return topicList;
        }
    }
}
