/*
 * Carries a reply whose data object holds a list of MyCommentListBean under the key myCommentList;
 * an absent key leaves the list null.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.MyCommentListBean;

import java.util.List;

public class MyCommentListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyCommentListBean> myCommentList;

        public List<MyCommentListBean> getMyCommentList() {
            return myCommentList;
        }
    }
}
