/*
 * Carries a reply whose data object holds a list of ExamsBean under the key exams, null when the
 * key is absent.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.ExamsBean;

import java.util.List;

public class MyExamListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ExamsBean> exams;

        public List<ExamsBean> getExams() {
            return exams;
        }
    }
}
