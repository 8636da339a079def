/*
 * Holds a comment-list reply: the base result fields plus a data object with a comment count and
 * the comments themselves.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.CommentListBean;

import java.util.List;

public class CommentListParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read from its own JSON key; nothing here ties it to the size of commentList.
         */
        private int commentNum;
        private List<CommentListBean> commentList;

        public int getCommentNum() {
            return commentNum;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }
    }
}
