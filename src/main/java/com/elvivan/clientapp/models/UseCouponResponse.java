/*
 * Wraps a single UseCouponResult that Gson reads from the key result. It also provides a Parcel
 * constructor and a CREATOR that rebuild the wrapper by reading one parcelable value.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UseCouponResponse {
    @SerializedName("result")
    @Expose
    private UseCouponResult result;

    public UseCouponResult getResult() {
        return result;
    }

    public void setResult(UseCouponResult result) {
        this.result = result;
    }

    public UseCouponResponse() {

    }

    protected UseCouponResponse(Parcel in) {
        this.result = (UseCouponResult) in.readParcelable(UseCouponResult.class.getClassLoader());
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<UseCouponResponse> CREATOR = new Parcelable.Creator<UseCouponResponse>() {
        @Override
        public UseCouponResponse createFromParcel(Parcel source) {
            return new UseCouponResponse(source);
        }

        @Override
        public UseCouponResponse[] newArray(int size) {
            return new UseCouponResponse[size];
        }
    };
}
