/*
 * Carries a result reply whose data object holds a used time, a fight percentage string and a
 * success flag, and makes both the outer bean and its data Parcelable so the whole reply can
 * travel in an Intent or Bundle. writeToParcel writes error_code, msg and then data as a nested
 * Parcelable. The Parcel constructor reads them back in that same order, and data is rebuilt
 * through DataBean.CREATOR.
 */
package com.dalteria.zhongqing.bean.parsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalteria.zhongqing.bean.BaseBean;

/**
 * Result of a leitai (攻擂) submit, handed to the result screen as a Parcelable.
 */
public class GongLeiResultParseBean extends BaseBean implements Parcelable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int usedTime;
        private String fightPercent;
        private int isSuccess;

        public int getUsedTime() {
            return usedTime;
        }

        public String getFightPercent() {
            return fightPercent;
        }

        public int getIsSuccess() {
            return isSuccess;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is usedTime, fightPercent, isSuccess; the Parcel constructor must read
            // in exactly this order, or values land in the wrong fields.
            dest.writeInt(this.usedTime);
            dest.writeString(this.fightPercent);
            dest.writeInt(this.isSuccess);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.usedTime = in.readInt();
            this.fightPercent = in.readString();
            this.isSuccess = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error_code);
        dest.writeString(this.msg);
        // A null data is written as a null marker and comes back as null; flags are passed on so
        // the nested write sees the same flags.
        dest.writeParcelable(this.data, flags);
    }

    public GongLeiResultParseBean() {
    }

    protected GongLeiResultParseBean(Parcel in) {
        this.error_code = in.readString();
        this.msg = in.readString();
        // DataBean's class loader lets the parcel find the nested class by name when unmarshalling
        // it.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<GongLeiResultParseBean> CREATOR = new Creator<GongLeiResultParseBean>() {
        @Override
        public GongLeiResultParseBean createFromParcel(Parcel source) {
            return new GongLeiResultParseBean(source);
        }

        @Override
        public GongLeiResultParseBean[] newArray(int size) {
            return new GongLeiResultParseBean[size];
        }
    };
}
