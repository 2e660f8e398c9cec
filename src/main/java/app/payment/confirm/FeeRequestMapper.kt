/*
 * Creates a payment for a chosen authentication type from the current view state. The type's code
 * becomes the request code and two extra strings are passed along, with the presenter's loading
 * indicator shown.
 */
package app.payment.confirm

import app.payment.action.PaymentAction
import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import app.payment.action.PaymentConfirmViewState

// FeeRequestMapper translates stage/state into downstream action request.
class FeeRequestMapper(
    private val owner: VoucherPaymentPresenter,
    private val authType: AuthenticationType,
    private val extraData: String,
    private val extraInfo: String
) : Function<PaymentConfirmViewState, Single<PaymentAction>> {
    override fun apply(stage: PaymentConfirmViewState): Single<PaymentAction> {
        val presenterRef = owner
        val paymentInfoRef = stage.paymentInfo
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        val feeRef = stage.resolveBankFee()
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        // Argument order matters here. extraData and extraInfo go to the fifth and sixth
        // parameters, and the third stays null; CardFeeRequestMapper uses that third slot for its
        // extra data.
        val pending = presenterRef
            .createPayment(
                authType.code,
                paymentInfoRef,
                null,
                feeRef,
                extraData,
                extraInfo
            )
        return pending.compose(presenterRef.progressService.applySingleLoading())
    }
}
