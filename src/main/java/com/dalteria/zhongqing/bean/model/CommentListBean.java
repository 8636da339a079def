/*
 * Pairs one top-level CommentBean with its list of SubCommentListBean entries as plain fields; the
 * list stays null until setSubCommentList is called.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class CommentListBean {

    private CommentBean comment;
    private List<SubCommentListBean> subCommentList;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public List<SubCommentListBean> getSubCommentList() {
        return subCommentList;
    }

    public void setSubCommentList(List<SubCommentListBean> subCommentList) {
        this.subCommentList = subCommentList;
    }
}
