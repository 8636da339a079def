/*
 * Holds one plan record: creator organization and user ids, name, year, open, required and system
 * flags, timestamps, register_period and required_courses. Every member is a plain accessor, so no
 * value is parsed, validated or kept consistent with another.
 */
package com.dalteria.zhongqing.bean.model;

public class PlansBean {

    private int create_orgid;
    /**
     * create_time, start_time, end_time and last_push_time are all Strings. Ordering or formatting
     * them is up to callers, and nothing checks that start_time comes before end_time.
     */
    private String create_time;
    private int create_userid;
    private String end_time;
    private int id;
    /**
     * is_open and is_system are ints while is_required is a boolean. getIs_open and getIs_system
     * return numbers, but isIs_required returns true or false.
     */
    private int is_open;
    private boolean is_required;
    private int is_system;
    private String last_push_time;
    private String name;
    private String register_period;
    /**
     * A single String rather than a list, so any splitting into separate courses happens outside
     * this class.
     */
    private String required_courses;
    private String start_time;
    /**
     * A String, so numeric comparisons on the year need a parse by the caller.
     */
    private String year;

    public int getCreate_orgid() {
        return create_orgid;
    }

    public void setCreate_orgid(int create_orgid) {
        this.create_orgid = create_orgid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(int create_userid) {
        this.create_userid = create_userid;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    /**
     * Uses the "is" prefix that JavaBean style gives boolean getters, which produces the doubled
     * isIs_required name.
     */
    public boolean isIs_required() {
        return is_required;
    }

    public void setIs_required(boolean is_required) {
        this.is_required = is_required;
    }

    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public String getLast_push_time() {
        return last_push_time;
    }

    public void setLast_push_time(String last_push_time) {
        this.last_push_time = last_push_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegister_period() {
        return register_period;
    }

    public void setRegister_period(String register_period) {
        this.register_period = register_period;
    }

    public String getRequired_courses() {
        return required_courses;
    }

    public void setRequired_courses(String required_courses) {
        this.required_courses = required_courses;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


}
