/*
 * A PaymentUiState carrying the payment request and the VCard, both read-only and set at
 * construction.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard

class AskForPinLessPaymentUiState(
    val paymentRequest: PaymentRequest,
    val paymentMethod: VCard
) : PaymentUiState()
