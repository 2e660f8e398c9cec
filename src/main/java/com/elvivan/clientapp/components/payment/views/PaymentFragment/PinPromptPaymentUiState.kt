/*
 * Payment UI state holding the payment request and chosen VCard while a PIN is prompted.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard

class PinPromptPaymentUiState(val paymentRequest: PaymentRequest, val paymentMethod: VCard)
    : PaymentUiState()
