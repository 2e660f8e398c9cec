/*
 * An open base class with two outcomes: applied, carrying type, amount and discount, or failed,
 * carrying a code.
 */
package com.elvivan.clientapp.components.coupon.views

/**
 * What became of applying a coupon to a trip.
 */
open class CouponUiState

class CouponAppliedUiState(val couponType: Int, val couponAmount: Float, val couponDiscount: Float) : CouponUiState()

/** errorCode is the backend's result code (non-positive), or -1 when the call itself failed. */
class CouponApplyFailedUiState(val errorCode: Int) : CouponUiState()
