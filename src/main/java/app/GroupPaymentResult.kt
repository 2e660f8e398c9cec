/*
 * Holds a payment outcome as a Parcelable: the group type, the total amount, the response, and
 * order info that may be omitted.
 */
package app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.ResponseObject

@Parcelize
data class GroupPaymentResult(
    val groupType: Int,
    val totalAmount: Double,
    val orderInfo: GetOrderInfoResponse? = null,
    val response: ResponseObject
) : Parcelable
