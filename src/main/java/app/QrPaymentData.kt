/*
 * Holds the pre-order answer, the method, a list of payment system infos and an order that may be
 * null, as one Parcelable value.
 */
package app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo

/**
 * The payment system list may be empty; only the order may be null.
 */
@Parcelize
data class QrPaymentData(
    val order: Order?,
    val preOrderResponse: CreatePreOrderResponse,
    val paymentSystemsInfo: List<PaymentSystemsInfo>,
    val method: PaymentMethod
) : Parcelable
