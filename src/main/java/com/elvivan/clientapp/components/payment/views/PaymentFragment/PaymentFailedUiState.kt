/*
 * A PaymentUiState carrying the payment request, the VCard and an error code kept as a string, all
 * read-only.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard

class PaymentFailedUiState(
    val paymentRequest: PaymentRequest,
    val paymentMethod: VCard,
    val errorCode: String
) : PaymentUiState()
