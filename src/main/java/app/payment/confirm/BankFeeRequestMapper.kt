package app.payment.confirm

import app.payment.action.PaymentAction
import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee
import app.FullPaymentDetails

// BankFeeRequestMapper prepares request for bank based confirmation.
// Bank fee request mapper structuralizes bank fee parameters into request time result.
class BankFeeRequestMapper(
    private val owner: VoucherPaymentPresenter,
    private val paymentDetails: FullPaymentDetails
) : Function<BankFee, Single<PaymentAction>> {
    /**
     * The fee is stored in the copied details and also passed on its own. No loading transformer
     * is applied here.
     */
    override fun apply(bankFee: BankFee): Single<PaymentAction> {
        val updatedDetails = paymentDetails.copy(bankFee = bankFee)
        return owner.createPayment(9038, updatedDetails, null, bankFee, null, null)
    }
}
