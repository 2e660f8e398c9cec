/*
 * Holds a top-up amount and an actual amount, read from snake_case JSON keys and passed between
 * Android components as a Parcelable.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Discount implements Parcelable {
    /**
     * These are primitive ints, so a missing JSON key leaves 0 rather than null, and writeInt can
     * carry them without a null tag.
     */
    @SerializedName("topup_amount")
    private int topUpAmount;
    @SerializedName("actual_amount")
    private int actualAmount;

    public Discount() {
    }

    public int getActualAmount() {
        return actualAmount;
    }

    public int getTopUpAmount() {
        return topUpAmount;
    }

    public void setActualAmount(int actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setTopUpAmount(int topUpAmount) {
        this.topUpAmount = topUpAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes topUpAmount, then actualAmount. The Parcel constructor reads them in the same order,
     * so swapping either side swaps the two amounts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.topUpAmount);
        dest.writeInt(this.actualAmount);
    }

    protected Discount(Parcel in) {
        this.topUpAmount = in.readInt();
        this.actualAmount = in.readInt();
    }

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
