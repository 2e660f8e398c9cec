/*
 * Rebuilds the method list once the banks for a saved-token method arrive, keeping only tokens
 * whose bank code is among those banks. With none left, the token method is dropped from the list.
 * Otherwise it is replaced in place by a copy holding the banks and the tokens enriched with their
 * bank and internal-card flag, and that position becomes the selection.
 */
package app.payment.bank

import app.payment.checkout.PaymentAction.OrderMethodsAction
import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class BankTokenResultMapper(private val context: PaymentContext, private val token: PaymentMethod.Token, private val state: OrderMethodsAction) : Function<List<Bank>, PaymentState> {

    override fun apply(banks: List<Bank>): PaymentState {
        val bankCodeList = banks.map(Bank::bankCode)
        val tokenList = token.paymentTokens.filter { it.bankCode in bankCodeList }
        val methodList = state.methods.toMutableList()
        methodList.remove(token)

        return if (tokenList.isEmpty()) {
            // A lone remaining method is preselected, else nothing is: [A, token] gives [A] at 0,
            // while [A, token, B] gives [A, B] at -1.
            val selection = if (methodList.size == 1) 0 else -1
            PaymentState.MethodsLoaded(state.order, methodList, selection)
        } else {
            val order = state.order
            val methods = state.methods.toMutableList()
            val index = methods.indexOf(token)
            val tokens = tokenList.map { paymentToken ->
                val bank = banks.find { it.bankCode == paymentToken.bankCode }
                paymentToken.copy(bank = bank, isInternal = PaymentContext.isInternalCard(context, paymentToken, bank))
            }
            methods[index] = token.copy(banks = banks, paymentTokens = tokens)
            PaymentState.MethodsLoaded(order, methods, state.methods.indexOf(token))
        }
    }
}
