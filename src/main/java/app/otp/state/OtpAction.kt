/*
 * Actions for the OTP store: carry a typed code, or close.
 */
package app.otp.state

import app.base2.Condition

sealed class OtpAction {
    class SubmitOtp(val otp: String) : OtpAction()
    /**
     * Dismiss is the only action that OtpDialog.render acts on.
     */
    object Dismiss : OtpAction(), Condition {
        override fun isSatisfied() = false
    }
}
