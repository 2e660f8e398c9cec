/*
 * Classifies a transfer target. Gson reads "-1", "0" and "1" in place of the constant names.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Being Parcelable lets the type travel inside PayTransferInfo's Parcel.
 */
@Parcelize
enum class PayTransferType : Parcelable {
    @Expose
    @SerializedName("-1")
    UNKNOWN,

    @Expose
    @SerializedName("0")
    PAY_TRANSFER,

    @Expose
    @SerializedName("1")
    QR_CODE
}
