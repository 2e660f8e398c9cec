/*
 * Enriches each payment method with data it needs before display, choosing a remote call by the
 * method's kind. Each branch yields one method, and on a failed call it yields the original method
 * instead.
 */
package app

import io.reactivex.Observable
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.MethodsConcatFunction
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class PaymentMethodRouter(
    private val params: MethodsConcatFunction
) : Function<PaymentMethod, Observable<out PaymentMethod>> {

    override fun apply(method: PaymentMethod): Observable<out PaymentMethod> =
        when {
            // This test runs first, so an AppToApp method that also has supported banks takes the
            // bank path and never gets a pre-order.
            method.hasSupportedBanks -> WellarenPaymentSDK.getInstance()
                .getBanks(
                    paymentMethod = method,
                    itemCode = this.params.option.itemCode,
                    transactionType = this.params.option.transactionType.value,
                    amount = this.params.amount
                )
                .map(BankListMapper(method))
                .onErrorReturn(MethodFallback(method))
                .toObservable()
            // The pre-order response's supported apps are copied into the method; on error the
            // method passes through with no supported apps added.
            method is PaymentMethod.AppToApp -> WellarenPaymentSDK.getInstance()
                .interactor
                .createPreOrder(
                    paymentMethod = method,
                    order = this.params.order
                )
                .map(AppToAppMapper(method))
                .onErrorReturn(AppToAppFallback(method))
                .toObservable()
            else -> Observable.just(method)
        }
}
