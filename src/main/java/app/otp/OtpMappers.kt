/*
 * Two Rx mappers that turn OTP field text and submit taps into OtpAction values for the OTP state.
 */
package app.otp

import app.otp.state.OtpAction
import io.reactivex.functions.Function

/** Each text change of the OTP field becomes the code to submit. */
object OtpInputMapper : Function<String, OtpAction> {
    override fun apply(text: String): OtpAction = OtpAction.SubmitOtp(text)
}

/** A tap on submit closes the dialog with the code in the state. */
object SubmitClickMapper : Function<Boolean, OtpAction> {
    /**
     * The click value is ignored, so any emission dismisses the dialog.
     */
    override fun apply(clicked: Boolean): OtpAction = OtpAction.Dismiss
}
