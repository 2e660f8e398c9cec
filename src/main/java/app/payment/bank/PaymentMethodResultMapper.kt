/*
 * Turns a fetched payment method into a loaded state with a single method selected at index 0. A
 * token method keeps only the tokens whose bank code appears among its own banks, each enriched
 * with that bank and its internal-card flag. Any other result is set aside, and the action's own
 * method is shown instead.
 */
package app.payment.bank

import app.payment.checkout.PaymentAction.OrderPaymentAction
import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class PaymentMethodResultMapper(
        private val context: PaymentContext,
        private val tokenState: OrderPaymentAction
) : Function<PaymentMethod, PaymentState> {

    override fun apply(paymentMethod: PaymentMethod): PaymentState {
        return if (paymentMethod is PaymentMethod.Token) {
            val bankCodes = paymentMethod.banks.map(Bank::bankCode)
            // E.g. banks with codes X and Y, and tokens with codes X and Z, keep only the X token.
            val paymentTokens = paymentMethod.paymentTokens.filter { it.bankCode in bankCodes }
            val order = tokenState.order
            val methods = listOf(
                    paymentMethod.copy(
                            paymentTokens = paymentTokens.map { paymentToken ->
                                val bank = paymentMethod.banks.find { it.bankCode == paymentToken.bankCode }
                                paymentToken.copy(bank = bank, isInternal = PaymentContext.isInternalCard(context, paymentToken, bank))
                            }
                    )
            )
            PaymentState.MethodsLoaded(order, methods, 0)
        } else {
            PaymentState.MethodsLoaded(tokenState.order, listOf(tokenState.method), 0)
        }
    }
}
