/*
 * Parcelable holder for optional recurring and pay-transfer details of a pre-order, read from the
 * RecurringInfo and PayTransferInfo JSON keys; both default to null.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PreOrderInfoEx(
    @Expose @SerializedName("RecurringInfo") val recurringInfo: RecurringInfo? = null,
    @Expose @SerializedName("PayTransferInfo") val payTransferInfo: PayTransferInfo? = null
) : Parcelable
