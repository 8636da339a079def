/*
 * Carries a DuikangLevelBean and two lists of QuestionListBean together as one Parcelable.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order, the
 * level first and then the two lists, because a Parcel is read back by position.
 */
package com.dalteria.zhongqing.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DuiKangListBean implements Parcelable {
    //duikangLevel 对抗等级
    //myQuestionList 是我提交的问题
    //machineQuestionList是机器人提交的问题
    private DuikangLevelBean duikangLevel;
    private java.util.List<QuestionListBean> myQuestionList;
    private java.util.List<QuestionListBean> machineQuestionList;

    public DuikangLevelBean getDuikangLevel() {
        return duikangLevel;
    }

    public void setDuikangLevel(DuikangLevelBean duikangLevel) {
        this.duikangLevel = duikangLevel;
    }

    public java.util.List<QuestionListBean> getMyQuestionList() {
        return myQuestionList;
    }

    public void setMyQuestionList(java.util.List<QuestionListBean> myQuestionList) {
        this.myQuestionList = myQuestionList;
    }

    public java.util.List<QuestionListBean> getMachineQuestionList() {
        return machineQuestionList;
    }

    public void setMachineQuestionList(java.util.List<QuestionListBean> machineQuestionList) {
        this.machineQuestionList = machineQuestionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with the data so that readParcelable can rebuild
        // the object; a null level is written as null and comes back as null.
        dest.writeParcelable(this.duikangLevel, flags);
        // The order here must match the constructor, myQuestionList first and then
        // machineQuestionList, or the two lists come back swapped.
        dest.writeList(this.myQuestionList);
        dest.writeList(this.machineQuestionList);
    }

    public DuiKangListBean() {
    }

    protected DuiKangListBean(Parcel in) {
        this.duikangLevel = in.readParcelable(DuikangLevelBean.class.getClassLoader());
        // A new list is created before readList fills it, so after unparcelling both list fields
        // are non-null even if they were null when written.
        this.myQuestionList = new java.util.ArrayList<QuestionListBean>();
        in.readList(this.myQuestionList, QuestionListBean.class.getClassLoader());
        this.machineQuestionList = new java.util.ArrayList<QuestionListBean>();
        in.readList(this.machineQuestionList, QuestionListBean.class.getClassLoader());
    }

    /**
     * Must be a public static final field named CREATOR, because Android looks it up by that name
     * to rebuild instances; newArray returns an array whose entries are all null.
     */
    public static final Parcelable.Creator<DuiKangListBean> CREATOR = new Parcelable.Creator<DuiKangListBean>() {
        @Override
        public DuiKangListBean createFromParcel(Parcel source) {
            return new DuiKangListBean(source);
        }

        @Override
        public DuiKangListBean[] newArray(int size) {
            return new DuiKangListBean[size];
        }
    };
}
