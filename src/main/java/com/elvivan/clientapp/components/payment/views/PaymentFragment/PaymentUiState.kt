/*
 * An open, empty base type that each of the five state classes extends, so one variable can hold
 * any of them.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

open class PaymentUiState
