/*
 * Wires the OTP view's two input streams into a store seeded with the empty state. Every state the
 * store produces is pushed back to the view.
 */
package app.otp

import io.reactivex.android.schedulers.AndroidSchedulers
import app.base2.BasePresenter
import app.base2.Store
import app.otp.state.OtpAction
import app.otp.state.OtpReducer
import app.otp.state.OtpViewState

class OtpPresenter(reducer: OtpReducer)
    : BasePresenter<CardInputView, OtpViewState, OtpAction>() {

    init {
        // The store starts from the shared EMPTY state, so the code starts empty and the submit
        // check starts from length 0.
        store = Store.FACTORY.create(reducer, OtpViewState.factory.empty())
    }

    override fun bindView(view: CardInputView) {
        super.bindView(view)

        // Both streams are moved to the main thread before reaching the store, so the state
        // callback can touch views.
        val actionObservables = listOf(
            view.observeCardNumber()
                .map(OtpInputMapper)
                .observeOn(AndroidSchedulers.mainThread()),
            view.observeValid()
                .map(SubmitClickMapper)
                .observeOn(AndroidSchedulers.mainThread())
        )
        subscribeActions(actionObservables) { state ->
            view.setResultListener(state)
        }
    }
}
