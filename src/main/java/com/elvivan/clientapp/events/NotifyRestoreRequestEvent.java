/*
 * Holds a restored request's id together with its coupon type, amount, discount and remain values,
 * all boxed and so nullable until set. The getters and setters only pass values through, and the
 * no-argument constructor leaves every field null for a deserializer or caller to fill.
 */
package com.elvivan.clientapp.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyRestoreRequestEvent {
    @Expose
    @SerializedName("RequestId")
    private Integer RequestId;

    @Expose
    @SerializedName("CouponType")
    private Integer CouponType;

    @Expose
    @SerializedName("CouponAmount")
    private Double CouponAmount;

    @Expose
    @SerializedName("CouponDiscount")
    private Double CouponDiscount;

    @Expose
    @SerializedName("CouponRemain")
    private Double CouponRemain;

    public NotifyRestoreRequestEvent() {

    }

    public Double getCouponAmount() {
        return CouponAmount;
    }

    public Double getCouponDiscount() {
        return CouponDiscount;
    }

    public Double getCouponRemain() {
        return CouponRemain;
    }

    public Integer getCouponType() {
        return CouponType;
    }

    public Integer getRequestId() {
        return RequestId;
    }

    public void setCouponAmount(Double couponAmount) {
        CouponAmount = couponAmount;
    }

    public void setCouponDiscount(Double couponDiscount) {
        CouponDiscount = couponDiscount;
    }

    public void setCouponRemain(Double couponRemain) {
        CouponRemain = couponRemain;
    }

    public void setCouponType(Integer couponType) {
        CouponType = couponType;
    }

    public void setRequestId(Integer requestId) {
        RequestId = requestId;
    }
}
