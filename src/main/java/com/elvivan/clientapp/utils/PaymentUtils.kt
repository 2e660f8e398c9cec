/*
 * Builds the payment SDK options from AppContextUtils' current user; with no user, the phone and
 * user id go as empty strings.
 */
package com.elvivan.clientapp.utils

import vn.wellaren.paymentsdk.data.model.PaymentOption

/**
 * Payment settings shared by the payment screens.
 */
object PaymentUtils {

    /** The payment SDK's options for the signed-in rider: every method the SDK offers. */
    @JvmStatic
    fun createWellarenPaymentOption(): PaymentOption {
        val user = AppContextUtils.getContext().currentUser
        return PaymentOption.newBuilder()
            .withCustomerPhone(user?.mobile ?: "")
            .withUserId(user?.id?.toString() ?: "")
            .build()
    }
}
