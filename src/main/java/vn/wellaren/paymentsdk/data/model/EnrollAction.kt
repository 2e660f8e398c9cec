/*
 * Lists the enrollment steps; Gson reads and writes them by their SerializedName strings, while
 * value carries integer codes 1 to 3.
 */
package vn.wellaren.paymentsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class EnrollAction(val value: Int) {
    @SerializedName("CONSUMER_AUTHENTICATION")
    CONSUMER_AUTHENTICATION(1),

    @SerializedName("VALIDATE_CONSUMER_AUTHENTICATION")
    VALIDATE_CONSUMER_AUTHENTICATION(2),

    @SerializedName("TOKEN_CREATE")
    TOKEN_CREATE(3)
}
