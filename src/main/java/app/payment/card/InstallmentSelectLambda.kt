/*
 * When invoked, hands the payment method, pre-order response and selected bank's code to the
 * host's navigator to choose the installment payment.
 */
package app.payment.card

import app.payment.checkout.PaymentNavigator
import app.payment.checkout2.PaymentInstallmentViewState
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse

internal class InstallmentSelectLambda(
    private val response: CreatePreOrderResponse,
    private val fragment: InstallmentFormFragment,
    private val state: PaymentInstallmentViewState
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if the delegate is not a PaymentNavigator.
        val navigator = fragment.activityDelegate as PaymentNavigator
        navigator.selectPaymentMethod(
            state.paymentMethod,
            response,
            state.selectedBank?.first?.bankCode.orEmpty(),
            false,
            true
        )
    }
}
