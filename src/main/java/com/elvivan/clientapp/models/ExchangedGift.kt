/*
 * Gson model of one exchanged loyalty gift or coupon record, holding the coupon code, amount and
 * validity, points before and after, and trip and update details. Most fields are nullable. Fields
 * typed Any take whatever Gson builds from the JSON value, such as null, a string, a Double for a
 * number, or a map. The id can be written only inside the class, through setID.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExchangedGift {
    @Expose
    @SerializedName("CouponAmount")
    var couponAmount: Int? = null

    @Expose
    @SerializedName("CouponCode")
    var couponCode: String? = null

    /**
     * couponId defaults to 0 rather than null, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("CouponId")
    var couponId: Int = 0

    @Expose
    @SerializedName("CouponType")
    var couponType: Int? = null

    @Expose
    @SerializedName("CouponValidFrom")
    var couponValidFrom: String? = null

    @Expose
    @SerializedName("CouponValidTo")
    var couponValidTo: String? = null

    @Expose
    @SerializedName("DisplayName")
    var displayName: String? = null

    @Expose
    @SerializedName("ID")
    var id: Long = 0
        /**
         * The private setter leaves setID as the only way for outside code to change id.
         */
        private set

    @Expose
    @SerializedName("LogTime")
    var logTime: String? = null

    @Expose
    @SerializedName("LongCouponValidFrom")
    var longCouponValidFrom: Int? = null

    @Expose
    @SerializedName("LongCouponValidTo")
    var longCouponValidTo: Int? = null

    @Expose
    @SerializedName("LongLogTime")
    var longLogTime: Int? = null

    @Expose
    @SerializedName("LoyaltyGiftId")
    var loyaltyGiftId: Int? = null

    @Expose
    @SerializedName("Notes")
    var notes: Any? = null

    @Expose
    @SerializedName("PassengerId")
    var passengerId: Int? = null

    @Expose
    @SerializedName("PointsAfter")
    var pointsAfter: Int? = null

    @Expose
    @SerializedName("PointsBefore")
    var pointsBefore: Int? = null

    @Expose
    @SerializedName("TripFeeAfter")
    var tripFeeAfter: Any? = null

    @Expose
    @SerializedName("TripFeeBefore")
    var tripFeeBefore: Any? = null

    @Expose
    @SerializedName("TripID")
    var tripID: Any? = null

    @Expose
    @SerializedName("TripStartTime")
    var tripStartTime: Any? = null

    @Expose
    @SerializedName("UpdatedBy")
    var updatedBy: Any? = null

    @Expose
    @SerializedName("UpdatedPoints")
    var updatedPoints: Int? = null

    @Expose
    @SerializedName("UpdatedReasonId")
    var updatedReasonId: Int? = null

    @Expose
    @SerializedName("UpdatedType")
    var updatedType: Int? = null

    @Expose
    @SerializedName("VisaTripID")
    var visaTripID: Any? = null

    /**
     * Widens an Int to the Long id, so setID(42) stores 42L.
     */
    fun setID(iD: Int) {
        id = iD.toLong()
    }
}
