/*
 * Carries a reply whose data object holds a list of ExamRecondsBean; the field name examReconds is
 * the JSON key, so it must stay as spelled.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.ExamRecondsBean;

import java.util.List;

public class MyExamRecordParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ExamRecondsBean> examReconds;

        public List<ExamRecondsBean> getExamReconds() {
            return examReconds;
        }
    }
}
