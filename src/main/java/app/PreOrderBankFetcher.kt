/*
 * Builds the context for paying with a saved token. It picks the token matching the request,
 * fetches banks for the first listed method, creates a pre-order and bundles the results. Each
 * step is a Single chained by flatMap and map, so any failure ends the chain with that error. The
 * nested mappers hold a reference to the fetcher to read its params and serviceCode.
 */
package app

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.TokenizedPaymentFunction
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken

internal class PreOrderBankFetcher(
    private val params: TokenizedPaymentFunction,
    private val methods: List<PaymentMethod>,
    private val serviceCode: String
) : Function<List<PaymentToken>, SingleSource<out WellarenPaymentSDK.PreOrderContext>> {

    override fun apply(tokens: List<PaymentToken>): SingleSource<out WellarenPaymentSDK.PreOrderContext> {
        // Selects the saved token whose id equals the request's token wrapper id; with no match,
        // including an empty list, the chain fails with InvalidParameterException and no banks are
        // fetched.
        val token = tokens.firstOrNull {
            it.paymentTokenId == this.params.tokenWrapper.paymentTokenId
        } ?: return Single.error(InvalidParameterException())
        // Requires methods to be non-empty with a Token first, or first() or the cast throws
        // before any request.
        val tokenMethod = methods.first() as PaymentMethod.Token
        // The bank lookup is filtered by the option's item code, transaction type and bank code.
        return WellarenPaymentSDK.getInstance()
            .getBanks(
                paymentMethod = tokenMethod,
                itemCode = this.params.option.itemCode,
                transactionType = this.params.option.transactionType.value,
                bankCode = this.params.option.bankCode
            )
            .flatMap(PreOrderBankMapper(this, token, tokenMethod))
    }

    /**
     * Runs after the bank list arrives, keeping the matched token and token method for the final
     * context.
     */
    private class PreOrderBankMapper(
        private val fetcher: PreOrderBankFetcher,
        private val token: PaymentToken,
        private val paymentMethod: PaymentMethod.Token
    ) : Function<List<Bank>, Single<WellarenPaymentSDK.PreOrderContext>> {

        /**
         * The pre-order uses the option's first payment method rather than tokenMethod; a token
         * with no bank code sends an empty string as the bank.
         */
        override fun apply(banks: List<Bank>): Single<WellarenPaymentSDK.PreOrderContext> =
            WellarenPaymentSDK.getInstance().interactor.createPreOrder(
                clientToken = this.fetcher.params.option.service,
                bank = this.token.bankCode ?: "",
                paymentMethod = this.fetcher.params.option.paymentMethods.first(),
                order = this.fetcher.params.order,
                paymentToken = this.token,
                token = this.fetcher.serviceCode
            )
                .map(PreOrderResultMapper(
                    order = this.fetcher.params.order,
                    token = this.token,
                    paymentMethod = this.paymentMethod,
                    banks = banks
                ))

        private class PreOrderResultMapper(
            private val order: Order,
            private val token: PaymentToken,
            private val paymentMethod: PaymentMethod.Token,
            private val banks: List<Bank>
        ) : Function<CreatePreOrderResponse, WellarenPaymentSDK.PreOrderContext> {

            // The context's method is a copy holding the fetched banks and a list with only the
            // matched token.
            override fun apply(response: CreatePreOrderResponse): WellarenPaymentSDK.PreOrderContext =
                WellarenPaymentSDK.PreOrderContext(
                    order = this.order,
                    token = this.token,
                    paymentMethod = this.paymentMethod.copy(
                        banks = this.banks,
                        paymentTokens = listOf(this.token)
                    ),
                    response = response
                )
        }
    }
}
