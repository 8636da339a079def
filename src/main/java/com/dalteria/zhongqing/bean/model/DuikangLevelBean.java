/*
 * Holds the settings of one level as a Parcelable: an id, a name, a sequence number and several
 * int limits and rates. writeToParcel writes seven fields in a fixed order and the Parcel
 * constructor reads them back in that same order, so adding or moving a field means changing both
 * places together.
 */
package com.dalteria.zhongqing.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DuikangLevelBean implements Parcelable {
    private int question_limit_time;
    private String name;
    private int machine_answer_time;
    private int seq;
    private int machine_right_rate;
    private int question_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared after its accessors but written first to the parcel, since declaration order has no
     * effect on the parcel layout.
     */
    private int id;

    public int getQuestion_limit_time() {
        return question_limit_time;
    }

    public void setQuestion_limit_time(int question_limit_time) {
        this.question_limit_time = question_limit_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMachine_answer_time() {
        return machine_answer_time;
    }

    public void setMachine_answer_time(int machine_answer_time) {
        this.machine_answer_time = machine_answer_time;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getMachine_right_rate() {
        return machine_right_rate;
    }

    public void setMachine_right_rate(int machine_right_rate) {
        this.machine_right_rate = machine_right_rate;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first, before question_limit_time, to match the read order in the
        // constructor; swapping any two writes would load values into the wrong fields without any
        // error, since ints carry no names.
        dest.writeInt(this.id);
        dest.writeInt(this.question_limit_time);
        // writeString accepts null, so a null name comes back as null.
        dest.writeString(this.name);
        dest.writeInt(this.machine_answer_time);
        dest.writeInt(this.seq);
        dest.writeInt(this.machine_right_rate);
        dest.writeInt(this.question_count);
    }

    public DuikangLevelBean() {
    }

    protected DuikangLevelBean(Parcel in) {
        // Each read takes the next value in sequence, mirroring writeToParcel one for one.
        this.id = in.readInt();
        this.question_limit_time = in.readInt();
        this.name = in.readString();
        this.machine_answer_time = in.readInt();
        this.seq = in.readInt();
        this.machine_right_rate = in.readInt();
        this.question_count = in.readInt();
    }

    public static final Parcelable.Creator<DuikangLevelBean> CREATOR = new Parcelable.Creator<DuikangLevelBean>() {
        @Override
        public DuikangLevelBean createFromParcel(Parcel source) {
            return new DuikangLevelBean(source);
        }

        @Override
        public DuikangLevelBean[] newArray(int size) {
            return new DuikangLevelBean[size];
        }
    };
}
