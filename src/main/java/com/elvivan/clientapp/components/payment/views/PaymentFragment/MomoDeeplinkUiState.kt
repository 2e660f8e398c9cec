/*
 * A PaymentUiState carrying the payment request, the VCard and a deeplink string, all read-only
 * and set at construction.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard

class MomoDeeplinkUiState(
    val paymentRequest: PaymentRequest,
    val paymentMethod: VCard,
    val deeplink: String
) : PaymentUiState()
