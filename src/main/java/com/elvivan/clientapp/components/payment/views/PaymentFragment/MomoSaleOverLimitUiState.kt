/*
 * A PaymentUiState carrying the payment request and the VCard together with a
 * MoMoSaleOverLimitResponse, all read-only and set at construction.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.MoMoSaleOverLimitResponse
import com.elvivan.clientapp.models.VCard

class MomoSaleOverLimitUiState(
    val paymentRequest: PaymentRequest,
    val paymentMethod: VCard,
    val momoSaleOverLimitResponse: MoMoSaleOverLimitResponse
) : PaymentUiState()
