/*
 * Holds one question with its answer, difficulty, counters, choice strings item1_id to item6_id
 * and an extra list of strings, and makes it Parcelable. writeToParcel writes all 23 values in one
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR connects
 * that constructor to Android's unparceling, and every other member is a plain accessor.
 */
package com.dalteria.zhongqing.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListBean implements Parcelable{

    private String answer;//答案
    private int category_id;
    /**
     * The only double field, so it is written with writeDouble and read with readDouble. Every
     * other numeric field is an int.
     */
    private double credit;
    private String difficulty;//难度
    private int finished_times;//完成次数
    private int id;//习题id
    private String item1_id;//A
    private String item2_id;//B
    private String item3_id;//C
    private String item4_id;//D
    private String item5_id;//E
    private String item6_id;
    /**
     * Never checked against the six item fields, so a count of 4 does not mean item5_id and
     * item6_id are null.
     */
    private int item_num;//item的个数
    private int parent_id;//父题id
    private int passed_times;//通过次数
    private int right_item_num;
    private int score;//分值
    private int sub_count;//子题个数
    private int target_id;//目标id
    private String target_type;//目标类型
    private String title;
    private String type;//题目类型

    /**
     * Kept alongside the question fields and parceled as the last value. A null list comes back as
     * null, because writeStringList and createStringArrayList both handle null.
     */
    private List<String> questionStrList;

    /**
     * Returns the stored list reference itself, not a copy.
     */
    public List<String> getQuestionStrList() {
        return questionStrList;
    }

    public void setQuestionStrList(List<String> questionStrList) {
        this.questionStrList = questionStrList;
    }

    public String getItem4_id() {
        return item4_id;
    }

    public void setItem4_id(String item4_id) {
        this.item4_id = item4_id;
    }

    public String getItem5_id() {
        return item5_id;
    }

    public void setItem5_id(String item5_id) {
        this.item5_id = item5_id;
    }

    public String getItem6_id() {
        return item6_id;
    }

    public void setItem6_id(String item6_id) {
        this.item6_id = item6_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public int getFinished_times() {
        return finished_times;
    }

    public void setFinished_times(int finished_times) {
        this.finished_times = finished_times;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem1_id() {
        return item1_id;
    }

    public void setItem1_id(String item1_id) {
        this.item1_id = item1_id;
    }

    public String getItem2_id() {
        return item2_id;
    }

    public void setItem2_id(String item2_id) {
        this.item2_id = item2_id;
    }

    public String getItem3_id() {
        return item3_id;
    }

    public void setItem3_id(String item3_id) {
        this.item3_id = item3_id;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getPassed_times() {
        return passed_times;
    }

    public void setPassed_times(int passed_times) {
        this.passed_times = passed_times;
    }

    public int getRight_item_num() {
        return right_item_num;
    }

    public void setRight_item_num(int right_item_num) {
        this.right_item_num = right_item_num;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSub_count() {
        return sub_count;
    }

    public void setSub_count(int sub_count) {
        this.sub_count = sub_count;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.answer);
        dest.writeInt(this.category_id);
        dest.writeDouble(this.credit);
        dest.writeString(this.difficulty);
        dest.writeInt(this.finished_times);
        dest.writeInt(this.id);
        dest.writeString(this.item1_id);
        dest.writeString(this.item2_id);
        dest.writeString(this.item3_id);
        dest.writeString(this.item4_id);
        dest.writeString(this.item5_id);
        dest.writeString(this.item6_id);
        dest.writeInt(this.item_num);
        dest.writeInt(this.parent_id);
        dest.writeInt(this.passed_times);
        dest.writeInt(this.right_item_num);
        dest.writeInt(this.score);
        dest.writeInt(this.sub_count);
        dest.writeInt(this.target_id);
        dest.writeString(this.target_type);
        dest.writeString(this.title);
        dest.writeString(this.type);
        // Written last, so a field added after it must also be read after createStringArrayList in
        // the constructor.
        dest.writeStringList(this.questionStrList);
    }

    public QuestionListBean() {
    }

    /**
     * Reads the values back in write order. Adding a field means adding a write and a read at
     * matching positions, or every later value shifts.
     */
    protected QuestionListBean(Parcel in) {
        this.answer = in.readString();
        this.category_id = in.readInt();
        this.credit = in.readDouble();
        this.difficulty = in.readString();
        this.finished_times = in.readInt();
        this.id = in.readInt();
        this.item1_id = in.readString();
        this.item2_id = in.readString();
        this.item3_id = in.readString();
        this.item4_id = in.readString();
        this.item5_id = in.readString();
        this.item6_id = in.readString();
        this.item_num = in.readInt();
        this.parent_id = in.readInt();
        this.passed_times = in.readInt();
        this.right_item_num = in.readInt();
        this.score = in.readInt();
        this.sub_count = in.readInt();
        this.target_id = in.readInt();
        this.target_type = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        // createStringArrayList builds a new ArrayList, so the list after unparceling is a
        // different instance from the one that was written.
        this.questionStrList = in.createStringArrayList();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * sizes an array whose slots are null.
     */
    public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel source) {
            return new QuestionListBean(source);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };
}
