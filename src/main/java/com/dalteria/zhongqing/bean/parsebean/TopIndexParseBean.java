/*
 * Carries a reply whose data object holds three lists: IndexImagesBean entries, CourseBaseListBean
 * entries and TopicsBean entries.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.bean.model.IndexImagesBean;
import com.dalteria.zhongqing.bean.model.TopicsBean;

import java.util.List;

public class TopIndexParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<IndexImagesBean> indexImages;
        /**
         * The field name likecCourseBases is the JSON key as it stands; renaming it stops Gson
         * from filling it.
         */
        private List<CourseBaseListBean> likecCourseBases;
        private List<TopicsBean> topics;

        public List<IndexImagesBean> getIndexImages() {
            return indexImages;
        }

        public List<CourseBaseListBean> getLikecCourseBases() {
            return likecCourseBases;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        /**
         * The only setter in this bean, so of the three lists only this one can be replaced after
         * parsing.
         */
        public void setLikecCourseBases(List<CourseBaseListBean> likecCourseBases) {
            this.likecCourseBases = likecCourseBases;
        }
    }
}
