/*
 * Takes the first fee returned, publishes it with the request's installment period on the owner's
 * feeSubject, and returns it. The request must carry a non-null period.
 */
package app.payment.confirm

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest

internal class InstallmentFeeMapper(
    private val owner: ConfirmRepository,
    private val request: PaymentFeeRequest
) : Function<List<BankFee>, BankFee> {

    override fun apply(fees: List<BankFee>): BankFee {
        val selected = fees.first()
        owner.feeSubject.onNext(request.installmentPeriod!! to selected)
        return selected
    }
}
