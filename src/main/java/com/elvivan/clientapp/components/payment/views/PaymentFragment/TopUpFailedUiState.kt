/*
 * Payment UI state for a failed top-up, carrying its message as a string.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

class TopUpFailedUiState(val message: String) : PaymentUiState()
