/*
 * Payment UI state holding the payment request and VCard for which a PIN change is requested.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard

class RequestPinChangeUiState(val paymentRequest: PaymentRequest, val paymentMethod: VCard)
    : PaymentUiState()
