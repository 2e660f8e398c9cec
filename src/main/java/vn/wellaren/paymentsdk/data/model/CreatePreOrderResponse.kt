/*
 * Holds the server's reply to a pre-order creation, read from JSON by Gson through the
 * SerializedName keys and made Parcelable so a whole reply can travel between Android components
 * in a Bundle or Intent.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson keeps 0.0 and "" when a key is absent; Parcelize writes each property in declaration
 * order, so the nested types must themselves be parcelable.
 */
@Parcelize
data class CreatePreOrderResponse(
    @Expose @SerializedName("CashAmount") val cashAmount: Double = 0.0,
    @Expose @SerializedName("ItemCode") val itemCode:String?  = null,
    @Expose @SerializedName("OrderID") val orderId: String? = null,
    @Expose @SerializedName("PaymentCode") val paymentCode: String? = null,
    @Expose @SerializedName("PaymentExpired") val paymentExpired: Date? = null,
    @Expose @SerializedName("PaymentURL") val paymentUrl: String="",
    @Expose @SerializedName("PreOrderDesc") val preOrderDesc: String? = null,
    @Expose @SerializedName("PreOrderIDChecksum") val preOrderIDChecksum: String? = null,
    @Expose @SerializedName("PreOrderID") val preOrderId: String? = null,
    @Expose @SerializedName("PayTransferRefNo") val payTransferRefNo: String? = null,
    @Expose @SerializedName("QRInfo") val supportedQRs: List<SupportedQR>? = null,
    @Expose @SerializedName("AppSupports") val supportedApps: List<SupportedApp>? = null,
    @Expose @SerializedName("TokenType") val tokenType: TokenType? = null,
    @Expose @SerializedName("InfoEx") val infoEx: PreOrderInfoEx? = null
): Parcelable
