/*
 * Carries a reply whose data object holds the list of course categories, on top of the base result
 * fields.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CourseCategoryListBean;

import java.util.List;

public class CourseCategoryListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Under Gson this stays null, not empty, when the reply has no courseCategoryList key.
         */
        private List<CourseCategoryListBean> courseCategoryList;

        public List<CourseCategoryListBean> getCourseCategoryList() {
            return courseCategoryList;
        }
    }
}
