/*
 * A PaymentUiState carrying only the payment request and the VCard, with no further result data.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard

class PaymentSuccessUiState(val paymentRequest: PaymentRequest, val paymentMethod: VCard) :
    PaymentUiState()
