/*
 * Parcelable display model for a saved card token.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TokenWrapper(
    val bankCode: String = "",
    val bankNumber: String = "",
    val paymentTokenId: String = "",
    val logoUrl: String = ""
) : Parcelable {
    /**
     * An empty paymentTokenId prints "None"; otherwise bank code ABC and number 1234 print "ABC -
     * 1234".
     */
    override fun toString(): String = if (paymentTokenId.isEmpty()) "None" else "$bankCode - $bankNumber"
}
