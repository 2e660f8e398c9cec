/*
 * Immutable state for the OTP dialog, holding only the entered code.
 */
package app.otp.state

data class OtpViewState(val otpCode: String = "") {
    class OtpViewStateFactory {
        /**
         * Returns the same shared EMPTY instance on every call rather than a new object.
         */
        fun empty() = EMPTY
    }

    override fun toString(): String {
        return "PaymentOtpViewState(otpCode=$otpCode)"
    }

    companion object {
        val factory = OtpViewStateFactory()
        val EMPTY = OtpViewState(otpCode = "")
    }
}
