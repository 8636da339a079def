/*
 * Carries four result strings, two for the user and two for the machine, and makes them Parcelable
 * so they can travel inside a Parcel, for example in a Bundle. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order, and CREATOR ties that constructor to
 * Android's unparceling.
 */
package com.dalteria.zhongqing.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FightWithPcPassBean implements Parcelable {
    /**
     * Scores and times are held as Strings, so callers do any parsing or number formatting
     * themselves.
     */
    private String mTotalSorce;//总得分
    private String mMachineTotalSorce;//机器人得分
    private String mUsedTime;//答题用时
    private String mMachineUsedTime;//机器人答题用时

    public String getmTotalSorce() {
        return mTotalSorce;
    }

    public void setmTotalSorce(String mTotalSorce) {
        this.mTotalSorce = mTotalSorce;
    }

    public String getmMachineTotalSorce() {
        return mMachineTotalSorce;
    }

    public void setmMachineTotalSorce(String mMachineTotalSorce) {
        this.mMachineTotalSorce = mMachineTotalSorce;
    }

    public String getmUsedTime() {
        return mUsedTime;
    }

    public void setmUsedTime(String mUsedTime) {
        this.mUsedTime = mUsedTime;
    }

    public String getmMachineUsedTime() {
        return mMachineUsedTime;
    }

    public void setmMachineUsedTime(String mMachineUsedTime) {
        this.mMachineUsedTime = mMachineUsedTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings in a fixed order that the Parcel constructor reads back one by one.
        // writeString accepts null, so an unset field comes back as null.
        dest.writeString(this.mTotalSorce);
        dest.writeString(this.mMachineTotalSorce);
        dest.writeString(this.mUsedTime);
        dest.writeString(this.mMachineUsedTime);
    }

    public FightWithPcPassBean() {
    }

    /**
     * Reads in exactly the write order. All four values are Strings, so swapping two lines here
     * would silently swap their values instead of failing.
     */
    protected FightWithPcPassBean(Parcel in) {
        this.mTotalSorce = in.readString();
        this.mMachineTotalSorce = in.readString();
        this.mUsedTime = in.readString();
        this.mMachineUsedTime = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an array whose slots are null.
     */
    public static final Parcelable.Creator<FightWithPcPassBean> CREATOR = new Parcelable.Creator<FightWithPcPassBean>() {
        @Override
        public FightWithPcPassBean createFromParcel(Parcel source) {
            return new FightWithPcPassBean(source);
        }

        @Override
        public FightWithPcPassBean[] newArray(int size) {
            return new FightWithPcPassBean[size];
        }
    };
}
