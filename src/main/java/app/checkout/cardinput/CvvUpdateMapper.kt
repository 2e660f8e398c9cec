/*
 * Turns a CVV entry on a credit card state into card form actions.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import app.payment.card.form.PaymentCardState
import io.reactivex.Observable
import io.reactivex.functions.Function

class CvvUpdateMapper(
        private val parent: CardFormPresenter,
        private val cvv: String
): Function<PaymentCardState.CreditCard, Observable<out CardFormAction>> {

    override fun apply(source: PaymentCardState.CreditCard): Observable<out CardFormAction> {
        return with(parent) {
            // startWith emits CvvEntered first. The callable then checks the CVV against the
            // store's current input fields, and its Boolean result becomes a SetProcessing action.
            Observable.fromCallable(CvvValidationCallable(store.state.inputFields, cvv))
                    .map(CvvValidMapper.instance)
                    .startWith(CardFormAction.CvvEntered(cvv))
        }
    }
}
