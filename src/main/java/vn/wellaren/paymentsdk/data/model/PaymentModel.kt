/*
 * Holds payment settings read from JSON through Gson, and can be passed between Android components
 * as a Parcelable.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable and defaults to null, so a missing key leaves its value null rather than
 * false or empty.
 */
@Parcelize
data class PaymentModel(
    @SerializedName("Methods")
    @Expose
    val supportMethods: List<SupportMethod>? = null,
    @SerializedName("IsSupportTokenization")
    @Expose
    val isSupportTokenization: Boolean? = null,
    @SerializedName("OffCopyright")
    @Expose
    val shouldDisableCopyright: Boolean? = null
) : Parcelable
