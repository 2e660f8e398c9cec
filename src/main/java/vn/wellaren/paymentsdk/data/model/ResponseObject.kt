/*
 * Wraps a response's status code, optional ResponseData payload and message in one Parcelable
 * value, with code falling back to -1 when it is not given.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ResponseObject(
    @Expose val code: Int = -1,
    @Expose val data: ResponseData? = null,
    @Expose val message: String? = null
) : Parcelable {
    /**
     * Nests data through ResponseData.toString, so the same fields missing there are missing here.
     */
    override fun toString(): String {
        return "ResponseObject{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\''.toString() +
                '}'.toString()
    }
}
