/*
 * Routes each presenter action to its next step: a voucher reservation success starts creating the
 * pre-order, and any other action is emitted again unchanged.
 */
package app.payment.confirm

import io.reactivex.Single
import io.reactivex.functions.Function
import app.payment.action.PaymentAction
import app.payment.action.PaymentConfirmViewState

// ActionRouter decides which follow-up action to emit after presenter events.
class ActionRouter(
    private val owner: VoucherPaymentPresenter
) : Function<PaymentAction, Single<PaymentAction>> {
    override fun apply(action: PaymentAction): Single<PaymentAction> {
        if (action is PaymentAction.ReserveVoucherSuccessAction) {
            val presenterRef = owner
            // The response is stored before the null checks, so the presenter keeps it even when
            // order info or payment info is missing and the call throws IllegalArgumentException.
            presenterRef.reserveVoucherResponse = action.response
            val orderInfoRef = action.response.orderInfo
                ?: throw java.lang.IllegalArgumentException("Required value was null.")
            val viewState = presenterRef.store.state
            val paymentInfoRef = viewState.paymentInfo
                ?: throw java.lang.IllegalArgumentException("Required value was null.")
            return presenterRef.createPreOrder(
                orderInfoRef,
                paymentInfoRef,
                presenterRef.reserveVoucherResponse
            )
                .onErrorReturn(ErrorActionWrapper)
        }
        return Single.just(action)
    }
}
