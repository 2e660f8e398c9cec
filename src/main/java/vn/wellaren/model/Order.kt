/*
 * Parcelable order with an optional checksum and order info mapped to Gson keys. cashAmount has no
 * @Expose, so a Gson set to exposed-only fields skips it.
 */
package vn.wellaren.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Order(
    @SerializedName("CheckSum") @Expose val checksum: String? = null,
    @SerializedName("OrderInfo") @Expose val orderInfo: String? = null,
    val cashAmount: Double = 0.0
) : Parcelable
