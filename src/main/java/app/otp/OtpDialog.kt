/*
 * Shows a dialog that collects a one-time code and hands it to onSubmitListener. Focused text
 * changes and debounced submit clicks go to OtpPresenter's store. Each new state comes back
 * through setResultListener to toggle the submit button, and render handles Dismiss by passing on
 * the stored code and closing.
 */
package app.otp

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.base2.BaseMvpDialog
import app.base2.Condition
import app.base2.StateRenderer
import app.otp.state.OtpAction
import app.otp.state.OtpReducer
import app.otp.state.OtpViewState
import kotlinx.android.synthetic.main.dialog_payment_otp.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.textChanges
import vn.wellaren.paymentsdk.R

class OtpDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val hint: String,
    private val minLength: Int,
    private val maxLength: Int,
    private val inputType: Int,
    private val onSubmitListener: (String) -> Unit
) : BaseMvpDialog(context),
    CardInputView, StateRenderer<OtpViewState> {

    override val layoutResId: Int
        get() = R.layout.dialog_payment_otp

    override var widthScaleRatio: Float = 0.85f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches are ignored, so only btn_close or a Dismiss action closes
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tv_title.text = title

        // OTP
        tv_otp_title.text = message
        et_otp.hint = hint
        // Text is capped at maxLength characters; minLength is enforced only through the submit
        // button's enabled state.
        et_otp.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        et_otp.inputType = inputType

        btn_close.setOnClickListener {
            // Closing here skips onSubmitListener, so no code is delivered.
            dismiss()
        }
    }

    override fun createPresenter(): OtpPresenter {
        return OtpPresenter(OtpReducer())
    }

    override fun observeCardNumber(): Observable<String> {
        // Emits the latest text at most once per 150 ms, and nothing while the field lacks focus.
        return et_otp.textChanges().filter { et_otp.isFocused }.sample(150, TimeUnit.MILLISECONDS)
    }

    override fun observeValid(): Observable<Boolean> {
        return btn_submit
            .clicks()
            .debounce(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setResultListener(state: OtpViewState) {
        //Handle button submit
        btn_submit.isEnabled = state.otpCode.length >= minLength
    }

    override fun render(action: Condition, state: OtpViewState) {
        when (action) {
            is OtpAction.Dismiss -> {
                // The listener gets the code from the current state before the dialog closes.
                onSubmitListener.invoke(state.otpCode)
                dismiss()
            }
        }
    }
}
