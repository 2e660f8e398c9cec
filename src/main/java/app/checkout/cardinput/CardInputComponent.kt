/*
 * Wires the card input screen's presenter from the core service locator and the fragment. The
 * reducer, validator and initial state are lazy, and the lazy presenter builds them on first
 * access, so nothing is created until presenter.value is read.
 */
package app.checkout.cardinput

import app.base.PaymentBaseActivity
import app.payment.card.form.CardFormReducer
import app.payment.card.form.PaymentCardState
import app.di.ServiceLocator
import vn.wellaren.paymentsdk.WellarenPaymentSDK

internal class CardInputComponent(
        fragment: CustomerInputFragment,
        private val coreComponent: ServiceLocator
): ServiceLocator by coreComponent {

    private val bankCacheLazy = lazy { CardFormReducer() }
    private val interactorLazy = lazy { CardInputValidator(coreComponent.paymentApi, coreComponent.imageService) }
    private val stateLazy = lazy {

        // extract card type from arguments when possible
        val cardType = fragment.arguments?.getString(fragment::class.java.simpleName, null)
        // The card type is read from the fragment's arguments under the fragment's class simple
        // name. An unknown or missing value falls back to a domestic card state.
        when(cardType) {
            "py_card_type_domestic" -> PaymentCardState.DomesticCard()
            "py_card_type_credit" -> PaymentCardState.CreditCard()
            else -> PaymentCardState.DomesticCard()
        }
    }

    val presenter = lazy {
        // The fragment's activity must be a PaymentBaseActivity when the presenter is first built,
        // or the cast throws.
        CardFormPresenter(
                reducer = bankCacheLazy.value,
                initialState = stateLazy.value,
                interactor = interactorLazy.value,
                progressService = (fragment.activity as PaymentBaseActivity).progressService.value,
                paymentOption = WellarenPaymentSDK.instance.paymentOption
        )
    }
}
