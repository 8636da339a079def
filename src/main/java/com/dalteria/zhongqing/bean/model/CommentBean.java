/*
 * Holds one comment record: its text, rating, praise count, author details, and the id and type of
 * the thing it is attached to. The fields use snake_case names and the accessors keep those names,
 * and no method does more than read or write its own field.
 */
package com.dalteria.zhongqing.bean.model;

public class CommentBean {

    private String assemble_type;
    /**
     * Stored as a float, while CourseBean keeps its star_num as a double, so copying a CourseBean
     * value in here needs a cast to float.
     */
    private float star_num;
    private int commentPrise;
    private String content;
    private int create_userid;
    /**
     * Kept as the raw string; nothing here parses or checks its format, so ordering comments by
     * time is left to the caller.
     */
    private String created_time;
    private int id;
    private String student_head_img;
    private String student_name;
    private String student_post;
    /**
     * target_id and target_type together name what the comment belongs to; an int defaults to 0
     * when not set, so 0 cannot be told apart from a missing id.
     */
    private int target_id;
    private String target_type;

    public String getAssemble_type() {
        return assemble_type;
    }

    public void setAssemble_type(String assemble_type) {
        this.assemble_type = assemble_type;
    }

    public float getStar_num() {
        return star_num;
    }

    public void setStar_num(float star_num) {
        this.star_num = star_num;
    }

    public int getCommentPrise() {
        return commentPrise;
    }

    public void setCommentPrise(int commentPrise) {
        this.commentPrise = commentPrise;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStudent_head_img() {
        return student_head_img;
    }

    public void setStudent_head_img(String student_head_img) {
        this.student_head_img = student_head_img;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_post() {
        return student_post;
    }

    public void setStudent_post(String student_post) {
        this.student_post = student_post;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }
}
