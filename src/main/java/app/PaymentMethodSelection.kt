/*
 * Parcelable wrapper of a PaymentAction; built with no argument, it holds a new
 * OrderMethodsAction.
 */
package app

import android.os.Parcelable
import app.payment.checkout.PaymentAction
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentMethodSelection(
    val navigationOption: PaymentAction = PaymentAction.OrderMethodsAction()
) : Parcelable
