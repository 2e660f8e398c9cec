/*
 * Payment UI state that reports a PIN-disabled failure by its error code.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

class PinDisabledFailedUiState(val errorCode: String) : PaymentUiState()
