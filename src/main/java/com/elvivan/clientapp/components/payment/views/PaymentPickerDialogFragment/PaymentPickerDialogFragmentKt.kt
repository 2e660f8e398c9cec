/*
 * Defines the argument key shared by newInstance and onViewCreated.
 */
@file:JvmName("PaymentPickerDialogFragmentKt")

package com.elvivan.clientapp.components.payment.views.PaymentPickerDialogFragment

const val ARG_PAYMENT_METHOD_LIST = "arg_payment_method_list"
