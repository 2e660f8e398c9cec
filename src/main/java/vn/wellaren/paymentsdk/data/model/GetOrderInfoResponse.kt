/*
 * Holds an order's status, ID and amounts as read from JSON; Parcelize generates the Parcelable
 * code, so it can be put in a Bundle or Intent.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetOrderInfoResponse(
    @Expose
    @SerializedName("Status")
    val orderStatus: OrderStatus? = null,
    @Expose
    @SerializedName("OrderID")
    val orderId: String? = null,
    @Expose
    @SerializedName("OrderCash")
    val orderCash: Double? = null,
    @Expose
    @SerializedName("ReceivedAmount")
    val receivedAmount: Double? = null
) : Parcelable
