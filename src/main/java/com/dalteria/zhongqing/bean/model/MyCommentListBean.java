/*
 * Groups a CommentBean, a CourseBean and a reply count into one entry. All three are only stored
 * and returned, and the two object fields stay null until set.
 */
package com.dalteria.zhongqing.bean.model;

public class MyCommentListBean {

    private CommentBean comment;
    private CourseBean courseBase;
    private int replyNum;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public CourseBean getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBean courseBase) {
        this.courseBase = courseBase;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }


}
