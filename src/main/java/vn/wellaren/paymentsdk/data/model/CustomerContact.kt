/*
 * Holds a customer's email and phone plus masked copies for display and flags for whether each is
 * shown. Only email and phone carry SerializedName and Expose, so a Gson set to require Expose
 * writes just those two, while all six values travel in the Parcel. Instances are meant to come
 * from Builder, whose build() derives both masked values in one pass.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import app.payment.ui.snackbar.CardNumberUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomerContact(
    @field:SerializedName("Email")
    @field:Expose
    val email: String = "",
    @field:SerializedName("Phone")
    @field:Expose
    val phone: String = "",
    val maskedEmail: String = "",
    val maskedPhone: String = "",
    val shouldShowEmail: Boolean = false,
    val shouldShowPhone: Boolean = false
) : Parcelable {

    /**
     * Each setter returns a changed copy and leaves the receiver as it was, so callers must chain
     * the calls or keep each returned Builder.
     */
    @Keep
    data class Builder(
        private val email: String = "",
        private val showEmail: Boolean = false,
        private val phone: String = "",
        private val showPhone: Boolean = false
    ) {

        fun email(email: String): Builder {
            return copy(email = email)
        }

        fun showEmail(shouldShow: Boolean): Builder {
            return copy(showEmail = shouldShow)
        }

        fun phone(phone: String): Builder {
            return copy(phone = phone)
        }

        fun showPhone(shouldShow: Boolean): Builder {
            return copy(showPhone = shouldShow)
        }

        /**
         * The email is masked by CardNumberUtils.maskEmail and the phone by the check below, and
         * both raw values are kept alongside the masked ones.
         */
        fun build(): CustomerContact {
            val id = email
            val phone = phone
            val maskedEmail = CardNumberUtils.maskEmail(id)
            var maskedPhone = this.phone
            // Keep only the last four digits of the phone number visible
            if (!TextUtils.isEmpty(maskedPhone) && maskedPhone.length >= 5) {
                // For "0912345678" the length of 10 passes the check, substring(6, 10) gives
                // "5678" and the result is "******5678"; empty phones and phones of four
                // characters or fewer stay as they are.
                val number = maskedPhone.substring(maskedPhone.length - 4, maskedPhone.length)
                maskedPhone = "******$number"
            }
            return CustomerContact(
                email = id,
                phone = phone,
                maskedEmail = maskedEmail,
                maskedPhone = maskedPhone,
                shouldShowEmail = this.showEmail,
                shouldShowPhone = this.showPhone
            )
        }

    }
}
