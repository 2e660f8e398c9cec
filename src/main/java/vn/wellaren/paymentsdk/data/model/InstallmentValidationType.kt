/*
 * Lists installment validation rules. Gson reads each rule from its string code, which matches the
 * constant's int value.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinking from renaming or removing constants that Gson resolves by reflection.
 */
@Keep
@Parcelize
enum class InstallmentValidationType(val value: Int) : Parcelable {
    @SerializedName("0")
    GENERAL(0),

    // >n months
    @SerializedName("1")
    GREATER_THAN_N_MONTHS(1),

    // >=installment months
    @SerializedName("2")
    GREATER_THAN_OR_EQUAL_INSTALLMENT_MONTHS(2),

    // >installment months
    @SerializedName("3")
    GREATER_THAN_INSTALLMENT_MONTHS(3)

}
