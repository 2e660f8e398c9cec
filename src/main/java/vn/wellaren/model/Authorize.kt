/*
 * Holds a checksum and merchant ID that Gson writes under the keys CheckSum and MerchantID. The
 * constructor is private, so create is the only way to build one.
 */
package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Authorize private constructor(
    @SerializedName("CheckSum") @Expose val checksum: String,
    @SerializedName("MerchantID") @Expose val merchantId: String
) {
    companion object {
        fun create(
            checksum: String,
            merchantId: String
        ): Authorize {
            return Authorize(
                checksum,
                merchantId
            )
        }
    }
}
