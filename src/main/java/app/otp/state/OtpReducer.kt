/*
 * Folds OTP actions into state: each typed code replaces the stored one.
 */
package app.otp.state

import app.base2.Store

class OtpReducer : Store.Reducer<OtpAction, OtpViewState> {
    override fun reduce(action: OtpAction, currentState: OtpViewState): OtpViewState {
        return when (action) {
            is OtpAction.SubmitOtp -> OtpViewState(otpCode = action.otp)
            is OtpAction.Dismiss -> {
                // State is kept, so the code last stored is the one handed on when the dialog
                // closes.
                currentState
            }
        }
    }
}
