/*
 * Pairs a pre-order answer with its payment method as one Parcelable value; both are required.
 */
package app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod

@Parcelize
data class PreOrderMethod(
    val preOrderResponse: CreatePreOrderResponse,
    val method: PaymentMethod
) : Parcelable
