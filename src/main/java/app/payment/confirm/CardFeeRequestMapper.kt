/*
 * Turns the current confirm view state into a card payment request. It needs payment info and a
 * resolved bank fee, passes the extra data string along, and shows the presenter's loading
 * indicator during the call.
 */
package app.payment.confirm

import app.payment.action.PaymentAction
import io.reactivex.Single
import io.reactivex.functions.Function
import app.payment.action.PaymentConfirmViewState

// CardFeeRequestMapper builds request for card-based fee selection.
// Card fee request mapper adapt card pipeline into request instruction.
class CardFeeRequestMapper(
    private val owner: VoucherPaymentPresenter,
    private val extraData: String
) : Function<PaymentConfirmViewState, Single<PaymentAction>> {
    override fun apply(stage: PaymentConfirmViewState): Single<PaymentAction> {
        val paymentInfoRef = stage.paymentInfo
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        val presenterRef = owner
        val feeRef = stage.resolveBankFee()
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        // Uses the fixed code 9019. It is the only mapper here that sends extraData in the third
        // argument; the others pass null there.
        val pending = presenterRef.createPayment(
            9019,
            paymentInfoRef,
            extraData,
            feeRef,
            null,
            null
        )
        return pending.compose(presenterRef.progressService.applySingleLoading())
    }
}
