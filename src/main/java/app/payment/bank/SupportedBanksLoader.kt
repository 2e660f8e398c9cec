/*
 * Given a validity flag, fetches supported banks for the payment method and the current payment
 * option. The result passes through the method-and-amount transformer and then the promotion
 * transformer before it is mapped to a bank state.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest

class SupportedBanksLoader(
    val repository: PaymentContext,
    val paymentMethod: PaymentMethod,
    val amount: Double
) :
    Function<Boolean, Single<PaymentState>> {

    override fun apply(isValid: Boolean): Single<PaymentState> = if (isValid) {
        repository.repository.getSupportedBanks(
            SupportedBankRequest(
                paymentMethod.type,
                repository.paymentOption.itemCode,
                repository.paymentOption.transactionType.value
            )
        ).compose(PaymentMethodBankTransformer(paymentMethod, amount))
            .compose(PromotionBankTransformer(repository, paymentMethod))
            .map(BankAvailabilityMapper(this))
    } else {
        // An invalid flag skips the network request and emits Empty at once.
        Single.just(PaymentState.Empty)
    }
}
