package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.models.WellarenOrderResponse

/**
 * Pairs the Wellaren order with the amount to recharge, both needed to continue.
 */
class TopUpWellarenOrderReadyUiState(
    val wellarenOrderResponse: WellarenOrderResponse,
    val rechargeAmount: Long,
) : PaymentUiState()
