/*
 * Lists the two schedule kinds; Gson reads and writes them as the strings "0" and "1", not as
 * their names.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
enum class RecurringType(val value: Int) : Parcelable {
    @SerializedName("0")
    INTERVAL_DAYS(0),

    @SerializedName("1")
    FIXED_DAY(1)
}
