/*
 * Carries a coin amount and a remark that can be passed between Android components through a
 * Parcel. writeToParcel and the protected Parcel constructor must handle coin first and then
 * remark, in the same order. CREATOR is the hook Android uses to rebuild instances.
 */
package com.daltator.study.treasure.entity.notify;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyCoinBean implements Parcelable{

    private int coin;
    private String remark;

    public NotifyCoinBean(int coin, String remark) {
        this.coin = coin;
        this.remark = remark;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Unlike the other notify beans, this returns remark as is, so it can be null.
     */
    public String getRemark() {
        return remark;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "NotifyCoinBean{" +
                "coin=" + coin +
                ", remark='" + remark + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coin);
        dest.writeString(this.remark);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Swapping the two reads would assign
     * the wrong data.
     */
    protected NotifyCoinBean(Parcel in) {
        this.coin = in.readInt();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<NotifyCoinBean> CREATOR = new Parcelable.Creator<NotifyCoinBean>() {
        @Override
        public NotifyCoinBean createFromParcel(Parcel source) {
            return new NotifyCoinBean(source);
        }

        @Override
        public NotifyCoinBean[] newArray(int size) {
            return new NotifyCoinBean[size];
        }
    };
}
