/*
 * Delegates ServiceLocator to the given core component and adds a lazily built PaymentReducer and
 * PaymentMethodLoader, each created once on first access, the loader from the SDK's payment option
 * and API.
 */
package app.payment.methods

import app.di.ServiceLocator
import app.payment.method.state.PaymentReducer
import vn.wellaren.paymentsdk.WellarenPaymentSDK

class SelectComponent(val coreComponent: ServiceLocator) : ServiceLocator by coreComponent {
    val presenterLazy: Lazy<PaymentReducer> = lazy {
        PaymentReducer()
    }
    val loaderLazy: Lazy<PaymentMethodLoader> = lazy {
        PaymentMethodLoader(
            coreComponent.imageService,
            WellarenPaymentSDK.instance.paymentOption,
            WellarenPaymentSDK.coreComponent.paymentApi
        )
    }

}
