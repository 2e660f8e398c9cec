/*
 * Payment UI state for an over-limit Momo sale, keeping the request, VCard and momo request id for
 * a retry.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard

class ShouldRetryMomoSaleOverLimitUiState(
    val paymentRequest: PaymentRequest,
    val paymentMethod: VCard,
    val momoRequestId: Long,
) : PaymentUiState()
