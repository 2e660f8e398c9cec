/*
 * Picks the interactor request to run after the card number changes, based on the current payment
 * card state. The interactor supplies the returned observable of actions.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import app.payment.card.form.PaymentCardState
import io.reactivex.Observable
import io.reactivex.functions.Function

class CardFeeRequestMapper(
        private val parent: CardFormPresenter,
        private val cardNumber: String
): Function<PaymentCardState, Observable<out CardFormAction>> {

    override fun apply(state: PaymentCardState): Observable<out CardFormAction> {
        // With more than one bank, the interactor works out which bank the number belongs to,
        // using the cache and the last logo. With one bank or none, the state's subtype decides: a
        // domestic card gets number validation and a credit card gets a bank check. In both cases
        // a null selectedBank makes requireNotNull throw IllegalArgumentException. The when has no
        // else branch, so a new PaymentCardState subtype needs its own branch here.
        return if(state.banks.size > 1) {
            parent.interactor.resolveBankChange(
                    cardNumber = cardNumber,
                    selectedBank = state.selectedBank,
                    cache = state.cache,
                    banks = state.banks,
                    currentImage = state.lastSelectedBankLogo)
        } else when(state) {
            is PaymentCardState.DomesticCard -> parent.interactor
                    .validateCardNumber(
                            cardNumber = cardNumber,
                            selectedBank = requireNotNull(state.selectedBank),
                            currentInputFields = state.inputFields)
            is PaymentCardState.CreditCard -> parent.interactor
                    .checkBankByNumber(
                            cardNumber = cardNumber,
                            selectedBank = requireNotNull(state.selectedBank),
                            currentInputFields = state.inputFields)
        }
    }
}
