/*
 * Supplies the voucher screen with a reducer and an interactor, each built lazily on first access,
 * and forwards every ServiceLocator call to the wrapped core component.
 */
package app.pay.voucher.ui

import app.di.ServiceLocator
import app.voucher.reducer.VoucherReducer
import vn.wellaren.paymentsdk.WellarenPaymentSDK

internal class DependencyContainer(private val coreComponent: ServiceLocator) : ServiceLocator by coreComponent {

    val presenterLazy = lazy { VoucherReducer() }

    /**
     * The image service comes from the wrapped locator, while the payment API and option are read
     * from the WellarenPaymentSDK singletons when value is first read.
     */
    val paymentLazy = lazy { 
        VoucherInteractor(
            imageService = getImageService(),
            paymentRepo = WellarenPaymentSDK.coreComponent.getPaymentApi(),
            paymentOption = WellarenPaymentSDK.instance.paymentOption
        )
    }

}
