/*
 * Holds a recurring-payment schedule that Gson maps to capitalized JSON keys and that Android can
 * pass between components as a Parcelable.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecurringInfo(
    @Expose
    @SerializedName("ContractNo")
    val contractNo: String? = null,

    @Expose
    @SerializedName("Amount")
    val amount: Double? = null,

    @Expose
    @SerializedName("StartDate")
    val startDate: String? = null,

    @Expose
    @SerializedName("RecurringType")
    val recurringType: RecurringType? = null,

    @Expose
    @SerializedName("RecurringValue")
    val recurringValue: Int? = null
) : Parcelable{

    fun getType(): Int {
        // A null recurringType gives -1; INTERVAL_DAYS gives 0 and FIXED_DAY gives 1, matching
        // each constant's value.
        return when (this.recurringType) {
            RecurringType.INTERVAL_DAYS -> 0
            RecurringType.FIXED_DAY -> 1
            else -> -1
        }
    }
}
