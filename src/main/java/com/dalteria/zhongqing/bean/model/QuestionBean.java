/*
 * Holds one question: title, type, difficulty, answer, score and credit, choice fields item1_id
 * through item10_id, counters for finished and passed attempts and right items, and links to a
 * parent, a category and a target. Many fields are typed Object, so the class stores whatever is
 * set without conversion, and callers must check the runtime type before use. It is not
 * Parcelable, unlike QuestionListBean, and every member is a plain accessor whose order does not
 * follow the field order.
 */
package com.dalteria.zhongqing.bean.model;

public class QuestionBean {

    /**
     * analysis, metas, tag, right_items and the created and updated fields are Object. A getter
     * may return a String, a number, a collection or null depending on what was set, and a cast
     * without an instanceof check can throw ClassCastException.
     */
    private Object analysis;
    private String answer;
    private int category_id;
    private Object created_time;
    private Object created_userid;
    /**
     * credit is a double while score is an int, so a credit of 0.5 keeps its fraction but a score
     * has none.
     */
    private double credit;
    private String difficulty;
    private int finished_times;
    private int id;
    /**
     * Only item1_id to item3_id are Strings; item4_id to item10_id are Object. Code that walks all
     * ten choices in a loop has to handle the two types differently.
     */
    private Object item10_id;
    private String item1_id;
    private String item2_id;
    private String item3_id;
    private Object item4_id;
    private Object item5_id;
    private Object item6_id;
    private Object item7_id;
    private Object item8_id;
    private Object item9_id;
    /**
     * Stored apart from the item fields and never checked against them, so an item_num of 4 does
     * not guarantee that item4_id is set.
     */
    private int item_num;
    private Object metas;
    /**
     * parent_id and sub_count are independent: setting one never changes the other, and both
     * default to 0.
     */
    private int parent_id;
    private int passed_times;
    /**
     * right_item_num is an int count while right_items is an Object, and the class never checks
     * that the two agree.
     */
    private int right_item_num;
    private Object right_items;
    private int score;
    private int sub_count;
    private Object tag;
    /**
     * target_id and target_type are stored independently, and no pairing between them is enforced
     * here.
     */
    private int target_id;
    private String target_type;
    private String title;
    private String type;
    private Object updated_time;
    private Object updated_userid;

    public String getItem2_id() {
        return item2_id;
    }

    public void setItem2_id(String item2_id) {
        this.item2_id = item2_id;
    }

    public Object getItem10_id() {
        return item10_id;
    }

    public void setItem10_id(Object item10_id) {
        this.item10_id = item10_id;
    }

    /**
     * Returns the same reference that was set, with no copy, so a mutable value changed by a
     * caller is changed here too.
     */
    public Object getRight_items() {
        return right_items;
    }

    public void setRight_items(Object right_items) {
        this.right_items = right_items;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public Object getAnalysis() {
        return analysis;
    }

    public void setAnalysis(Object analysis) {
        this.analysis = analysis;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(Object updated_time) {
        this.updated_time = updated_time;
    }

    public String getItem1_id() {
        return item1_id;
    }

    public void setItem1_id(String item1_id) {
        this.item1_id = item1_id;
    }

    public Object getItem5_id() {
        return item5_id;
    }

    public void setItem5_id(Object item5_id) {
        this.item5_id = item5_id;
    }

    public Object getUpdated_userid() {
        return updated_userid;
    }

    public void setUpdated_userid(Object updated_userid) {
        this.updated_userid = updated_userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(Object created_userid) {
        this.created_userid = created_userid;
    }

    public int getSub_count() {
        return sub_count;
    }

    public void setSub_count(int sub_count) {
        this.sub_count = sub_count;
    }

    /**
     * Returned as a double. Callers that display it as a whole number must round or truncate it
     * themselves.
     */
    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public Object getMetas() {
        return metas;
    }

    public void setMetas(Object metas) {
        this.metas = metas;
    }

    public Object getItem6_id() {
        return item6_id;
    }

    public void setItem6_id(Object item6_id) {
        this.item6_id = item6_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getItem3_id() {
        return item3_id;
    }

    public void setItem3_id(String item3_id) {
        this.item3_id = item3_id;
    }

    public Object getItem9_id() {
        return item9_id;
    }

    public void setItem9_id(Object item9_id) {
        this.item9_id = item9_id;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Object getItem4_id() {
        return item4_id;
    }

    public void setItem4_id(Object item4_id) {
        this.item4_id = item4_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public Object getItem7_id() {
        return item7_id;
    }

    public void setItem7_id(Object item7_id) {
        this.item7_id = item7_id;
    }

    public Object getItem8_id() {
        return item8_id;
    }

    public void setItem8_id(Object item8_id) {
        this.item8_id = item8_id;
    }

    public int getRight_item_num() {
        return right_item_num;
    }

    public void setRight_item_num(int right_item_num) {
        this.right_item_num = right_item_num;
    }

    public int getFinished_times() {
        return finished_times;
    }

    public void setFinished_times(int finished_times) {
        this.finished_times = finished_times;
    }

    public int getPassed_times() {
        return passed_times;
    }

    public void setPassed_times(int passed_times) {
        this.passed_times = passed_times;
    }

    public Object getCreated_time() {
        return created_time;
    }

    public void setCreated_time(Object created_time) {
        this.created_time = created_time;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }
}
