/*
 * Builds the installment form's presenter lazily and delegates every ServiceLocator member to the
 * core component. The first getComponents call creates the reducer, use case, progress service and
 * payment option once each, and later calls reuse them.
 */
package app.payment.card

import app.base.PaymentBaseActivity
import app.di.ServiceLocator
import app.payment.checkout2.CheckoutReducer
import vn.wellaren.paymentsdk.WellarenPaymentSDK

internal class PaymentComponent(
    fragment: InstallmentFormFragment,
    private val coreComponent: ServiceLocator
) : ServiceLocator by coreComponent, ExpiryComponentProvider {
    private val presenterLazy = lazy {
        CheckoutReducer()
    }
    private val loaderLazy = lazy {
        CardInputUseCase(coreComponent.paymentApi, coreComponent.imageService)
    }
    private val paymentOptionLazy = lazy {
        WellarenPaymentSDK.instance.paymentOption
    }
    /**
     * The cast fails on first use if the fragment's activity is null or is not a
     * PaymentBaseActivity.
     */
    private val progressLazy = lazy {
        (fragment.activity as PaymentBaseActivity).progressService.value
    }

    private val viewModelLazy = lazy {
        PaymentFormPresenter(presenterLazy.value, loaderLazy.value, progressLazy.value, paymentOptionLazy.value)
    }

    override fun getComponents(): PaymentFormPresenter = viewModelLazy.value
}
