/*
 * Holds the fields a payment response carries as one immutable Parcelable value, so it can be
 * passed between Android components, and ResponseObject carries it as its data payload. Values are
 * built either through the primary constructor or through create, and toString gives a readable
 * summary of most fields for logs.
 */
package vn.wellaren.paymentsdk.data.model

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Keep
@Parcelize
data class ResponseData(
    @Expose val authToken: String? = null,
    @Expose val checksum: String? = null,
    @Expose val customerEmail: String? = null,
    @Expose val orderId: String? = null,
    @Expose val orderXML: String? = null,
    @Expose val paymentCode: String? = null,
    @Expose val paymentFee: Double = 0.0,
    @Expose val totalAmount: Double = 0.0,
    @Expose val paymentExpired: Date? = null,
    @Expose val bank: Pair<String, Bitmap>? = null,
    @Expose val paymentMethod: Int = 0,
    @Expose val tokenWrappers: MutableList<TokenWrapper> = mutableListOf(),
    @Expose val receivedAmount: Double = 0.0
) : Parcelable {
    companion object {
        /**
         * Takes the payment method as a raw int, defaulting to PaymentMethod.Unknown's value, and
         * has no receivedAmount parameter, so results built here always carry 0.0 for it.
         */
        fun create(
            authToken: String? = null,
            checksum: String? = null,
            customerEmail: String? = null,
            orderId: String? = null,
            orderXML: String? = null,
            paymentCode: String? = null,
            paymentFee: Double = 0.0,
            totalAmount: Double = 0.0,
            paymentExpired: Date? = null,
            bank: Pair<String, Bitmap>? = null,
            paymentMethodValue: Int = PaymentMethod.Unknown().value,
            tokenWrappers: MutableList<TokenWrapper> = mutableListOf()
        ) = ResponseData(
            authToken,
            checksum,
            customerEmail,
            orderId,
            orderXML,
            paymentCode,
            paymentFee,
            totalAmount,
            paymentExpired,
            bank,
            paymentMethodValue,
            tokenWrappers
        )
    }

    /**
     * Prints only the bank's name, never its Bitmap, and leaves out tokenWrappers and
     * receivedAmount; a null string shows inside the quotes, e.g. authToken='null'.
     */
    override fun toString(): String {
        return "ResponseData{" +
                "authToken='" + authToken + '\''.toString() +
                ", checksum='" + checksum + '\''.toString() +
                ", customerEmail='" + customerEmail + '\''.toString() +
                ", orderId='" + orderId + '\''.toString() +
                ", orderXML='" + orderXML + '\''.toString() +
                ", paymentCode='" + paymentCode + '\''.toString() +
                ", paymentFee=" + paymentFee +
                ", totalAmount=" + totalAmount +
                ", paymentExpired=" + paymentExpired +
                ", bank=" + bank?.first +
                ", paymentMethod=" + paymentMethod +
                '}'.toString()
    }
}
