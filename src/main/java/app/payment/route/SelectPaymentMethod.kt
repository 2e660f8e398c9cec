package app.payment.route

import android.os.Parcelable
import app.payment.checkout.PaymentAction
import kotlinx.android.parcel.Parcelize

/**
 * Omitting the argument starts the order methods action by default.
 */
@Parcelize
data class SelectPaymentMethod(
    val navigationOption: PaymentAction = PaymentAction.OrderMethodsAction()
) : Parcelable
