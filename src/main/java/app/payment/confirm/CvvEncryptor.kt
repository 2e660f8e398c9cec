/*
 * Creates a payment from the current view state after putting the encrypted form of the entered
 * CVV into the card info. The presenter's loading indicator is shown while the call runs.
 */
package app.payment.confirm

import app.payment.action.PaymentAction
import io.reactivex.Single
import io.reactivex.functions.Function
import app.payment.action.PaymentConfirmViewState

// CvvEncryptor encrypts the entered CVV into the card info before creating the payment.
class CvvEncryptor(
    private val owner: VoucherPaymentPresenter,
    private val cvv: String
) : Function<PaymentConfirmViewState, Single<PaymentAction>> {
    override fun apply(stage: PaymentConfirmViewState): Single<PaymentAction> {
        val presenterRef = owner
        val paymentInfoRef = stage.paymentInfo
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        val cardInfoRef = paymentInfoRef.cardInfo
        val updatedDetails = paymentInfoRef.copy(
            cardInfo = cardInfoRef.copy(
                cvv = presenterRef.encryptionService.encrypt(cvv)
            )
        )
        // Payment info and a resolved bank fee must both be present. If either is missing,
        // IllegalArgumentException is thrown before any request is sent.
        val feeRef = stage.resolveBankFee()
            ?: throw java.lang.IllegalArgumentException("Required value was null.")
        // Uses the fixed code 9039, no extra data and no extra strings.
        val pending = presenterRef.createPayment(
            9039,
            updatedDetails,
            null,
            feeRef,
            null,
            null
        )
        return pending.compose(presenterRef.progressService.applySingleLoading())
    }
}
