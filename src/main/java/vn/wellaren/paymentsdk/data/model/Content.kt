/*
 * Holds one text in Vietnamese and English, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Content(
    @Expose
    @SerializedName("Content_vi")
    var contentVi: String? = null,

    @Expose
    @SerializedName("Content_en")
    val contentEn: String? = null
) : Parcelable
