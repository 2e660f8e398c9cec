/*
 * Holds one payment request's passenger, trip, taxi, fare and id fields, and @Parcelize generates
 * the Parcelable code from its nine constructor properties.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentRequest(
    val passengerId: Int,
    val requestId: Int,
    val requestStartTime: Long,
    val tripId: Int,
    val taxiId: Int,
    val taxiNo: String,
    val customerPhone:String,
    val fare: Int,
    val paymentRequestId: Int
): Parcelable
