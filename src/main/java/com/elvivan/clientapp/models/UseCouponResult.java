/*
 * Holds the coupon amount, discount, type and result code that Gson reads from the keys
 * CouponAmount, CouponDiscount, CouponType and ResultCode.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UseCouponResult{
    /**
     * Amount and discount are boxed Float, so they have single precision and are null when their
     * key is missing. Unboxing either one without a check throws NullPointerException.
     */
    @SerializedName("CouponAmount")
    @Expose
    private Float CouponAmount;
    @SerializedName("CouponDiscount")
    @Expose
    private Float CouponDiscount;
    @SerializedName("CouponType")
    @Expose
    private Integer CouponType;
    /**
     * ResultCode is boxed too, so an absent key gives null, not 0.
     */
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;

    public Float getCouponAmount() {
        return CouponAmount;
    }

    public Float getCouponDiscount() {
        return CouponDiscount;
    }

    public Integer getCouponType() {
        return CouponType;
    }

    public Integer getResultCode() {
        return ResultCode;
    }

    public void setCouponAmount(Float couponAmount) {
        CouponAmount = couponAmount;
    }

    public void setCouponDiscount(Float couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    public void setCouponType(Integer couponType) {
        CouponType = couponType;
    }

    public void setResultCode(Integer resultCode) {
        ResultCode = resultCode;
    }
}
