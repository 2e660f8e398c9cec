/*
 * Builds the Gson-serialized request for fetching payment tokens from an auth token, a user ID and
 * one combined payment-method value.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentTokenRequest(
    @Expose
    @SerializedName("AuthToken")
    private val authToken: String? = null,
    @Expose
    @SerializedName("UserID")
    private val userId: String? = null,
    @Expose
    @SerializedName("PaymentMethods")
    private val paymentMethod: Long? = null
) :
    BasePaymentRequest() {

    companion object {
        // Sums the values of all token-capable payment methods into one request value.
        fun create(authToken: String, userId: String, paymentMethods: List<PaymentMethod>): PaymentTokenRequest {
            // This starts at zero, so a list with no token-capable methods sends 0. Supported
            // values 1 and 4 give 5, and a method listed twice is added twice.
            var paymentMethodsValue = 0L
            for (paymentMethod in paymentMethods) {
                if (paymentMethod.isTokenSupported) {
                    paymentMethodsValue += paymentMethod.value
                }
            }
            return PaymentTokenRequest(authToken, userId, paymentMethodsValue)
        }
    }
}
