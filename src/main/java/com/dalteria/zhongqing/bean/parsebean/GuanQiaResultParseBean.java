/*
 * Carries a result reply whose data object holds four ints (used time, right count, right rate and
 * a success flag) and makes both the outer bean and its data Parcelable so the reply can travel in
 * an Intent or Bundle. writeToParcel writes error_code, msg and then data as a nested Parcelable.
 * The Parcel constructor reads them back in that order, rebuilding data through DataBean.CREATOR.
 */
package com.dalteria.zhongqing.bean.parsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalteria.zhongqing.bean.BaseBean;

/**
 * Result of a challenge level (闯关) submit, handed to the result screen as a Parcelable.
 */
public class GuanQiaResultParseBean extends BaseBean implements Parcelable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int usedTime;
        private int rightCount;
        private int rightRate;
        private int isSuccess;

        public int getUsedTime() {
            return usedTime;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getRightRate() {
            return rightRate;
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
            // Write order is usedTime, rightCount, rightRate, isSuccess; the Parcel constructor
            // must read in exactly this order.
            dest.writeInt(this.usedTime);
            dest.writeInt(this.rightCount);
            dest.writeInt(this.rightRate);
            dest.writeInt(this.isSuccess);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.usedTime = in.readInt();
            this.rightCount = in.readInt();
            this.rightRate = in.readInt();
            // All four fields are ints, so swapping two reads would not fail but would silently
            // mix up the values; a new field needs the same position in both methods.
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
        // A null data is written as a null marker and comes back as null; flags are passed on to
        // the nested write.
        dest.writeParcelable(this.data, flags);
    }

    public GuanQiaResultParseBean() {
    }

    protected GuanQiaResultParseBean(Parcel in) {
        this.error_code = in.readString();
        this.msg = in.readString();
        // DataBean's class loader lets the parcel find the nested class by name when unmarshalling
        // it.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<GuanQiaResultParseBean> CREATOR = new Creator<GuanQiaResultParseBean>() {
        @Override
        public GuanQiaResultParseBean createFromParcel(Parcel source) {
            return new GuanQiaResultParseBean(source);
        }

        @Override
        public GuanQiaResultParseBean[] newArray(int size) {
            return new GuanQiaResultParseBean[size];
        }
    };
}
