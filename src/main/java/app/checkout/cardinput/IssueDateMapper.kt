/*
 * Turns an issue date entry on a domestic card state into card form actions.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import app.payment.card.form.PaymentCardState
import io.reactivex.Observable
import io.reactivex.functions.Function

class IssueDateMapper(
        private val parent: CardFormPresenter,
        private val issueDate: String
): Function<PaymentCardState.DomesticCard, Observable<out CardFormAction>> {

    override fun apply(source: PaymentCardState.DomesticCard): Observable<out CardFormAction> {
        return with(parent) {
            // ExpiryDateEntered is emitted first. The date is then parsed, validated and mapped to
            // a result action. IssueDateErrorMapper, using the store's current input fields, turns
            // any parse or validation error into an action instead of an error.
            Observable.fromCallable(ExpiryParseCallable(issueDate))
                    .map(IssueDateValidMapper(interactor, issueDate))
                    .map(IssueDateResultMapper)
                    .onErrorReturn(IssueDateErrorMapper(store.state.inputFields, issueDate))
                    .startWith(CardFormAction.ExpiryDateEntered(issueDate))
        }
    }
}
