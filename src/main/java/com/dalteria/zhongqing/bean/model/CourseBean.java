/*
 * Holds one course record as flat fields: names and descriptive text, three image sizes, a media
 * link, category and teacher references, counts, a rating and flags. Every method is a plain
 * getter or setter on its own field. No value is derived, validated or converted here, so any
 * parsing of the string fields falls to the caller.
 */
package com.dalteria.zhongqing.bean.model;

public class CourseBean {

    private String assemble_type;
    private String audiences;
    private String bibliography;
    /**
     * category_id holds a single id as an int, while multi_category is a separate int; nothing
     * here ties the two together.
     */
    private int category_id;
    private String course_no;
    /**
     * create_time and record_time are kept as raw strings and are never parsed here.
     */
    private String create_time;
    private int create_userid;
    private String domain;
    private String goals;
    private int id;
    /**
     * if_support_mobile, multi_category and is_scorm are int flags rather than booleans, so any
     * test on them, such as non-zero, is done by the caller.
     */
    private int if_support_mobile;
    private String intro;
    /**
     * large_img, middle_img and small_img are three separate strings with no fallback between
     * them; a caller that finds one size null must choose another itself.
     */
    private String large_img;
    private String media_url;
    private String middle_img;
    /**
     * An int, so a fractional duration cannot be stored, and a missing value reads as 0.
     */
    private int minutes;
    private int multi_category;
    private String name;
    private String record_time;
    private String reviewguide;
    private String small_img;
    /**
     * Stored as a double here but as a float in CommentBean's star_num, so assigning this value to
     * that field needs a cast and may lose precision.
     */
    private double star_num;
    /**
     * tags and teacher_ids are each a single string; any splitting into parts is left to the
     * caller.
     */
    private String tags;
    private String teacher_ids;
    /**
     * teacher_name is kept apart from teacher_ids, and nothing here keeps the two in step when one
     * of them is set.
     */
    private String teacher_name;
    private String type;
    private int customer;
    private int ckgood_num;
    private int is_scorm;
    /**
     * A separate int beside star_num; neither value is derived from the other here.
     */
    private int star_stu_num;
    /**
     * The only boolean field: it defaults to false, and its getter is named isHas_zsyd, following
     * the JavaBean pattern for booleans.
     */
    private boolean has_zsyd;
    /**
     * The accessors are not in field order, so find a field's getter and setter by name rather
     * than by position.
     */
    public String getDomain() {
        return domain;
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }

    public String getLarge_img() {
        return large_img;
    }

    public void setLarge_img(String large_img) {
        this.large_img = large_img;
    }

    public String getMiddle_img() {
        return middle_img;
    }

    public void setMiddle_img(String middle_img) {
        this.middle_img = middle_img;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public double getStar_num() {
        return star_num;
    }

    public void setStar_num(double star_num) {
        this.star_num = star_num;
    }

    public String getCourse_no() {
        return course_no;
    }

    public void setCourse_no(String course_no) {
        this.course_no = course_no;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getAudiences() {
        return audiences;
    }

    public void setAudiences(String audiences) {
        this.audiences = audiences;
    }

    public String getReviewguide() {
        return reviewguide;
    }

    public void setReviewguide(String reviewguide) {
        this.reviewguide = reviewguide;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHas_zsyd() {
        return has_zsyd;
    }

    public void setHas_zsyd(boolean has_zsyd) {
        this.has_zsyd = has_zsyd;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBibliography() {
        return bibliography;
    }

    public void setBibliography(String bibliography) {
        this.bibliography = bibliography;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMulti_category() {
        return multi_category;
    }

    public void setMulti_category(int multi_category) {
        this.multi_category = multi_category;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getAssemble_type() {
        return assemble_type;
    }

    public void setAssemble_type(String assemble_type) {
        this.assemble_type = assemble_type;
    }

    public int getIf_support_mobile() {
        return if_support_mobile;
    }

    public void setIf_support_mobile(int if_support_mobile) {
        this.if_support_mobile = if_support_mobile;
    }

    public int getIs_scorm() {
        return is_scorm;
    }

    public void setIs_scorm(int is_scorm) {
        this.is_scorm = is_scorm;
    }

    public int getStar_stu_num() {
        return star_stu_num;
    }

    public void setStar_stu_num(int star_stu_num) {
        this.star_stu_num = star_stu_num;
    }
}
