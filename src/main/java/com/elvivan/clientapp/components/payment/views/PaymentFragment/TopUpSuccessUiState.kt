package com.elvivan.clientapp.components.payment.views.PaymentFragment

/**
 * Both amounts are Long values, the same type as the Wellaren recharge amount.
 */
class TopUpSuccessUiState(
    val cardNo: String,
    val transAmount: Long,
    val newBalance: Long,
) : PaymentUiState()
