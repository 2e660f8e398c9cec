/*
 * Pairs a PaymentMethod with optional Bank, TokenWrapper or AppWrapper details, each null unless
 * passed.
 */
package vn.wellaren.paymentsdk.data.model

data class SelectPaymentMethodResponse(
    val paymentMethod: PaymentMethod,
    val bank: Bank? = null,
    val tokenWrapper: TokenWrapper? = null,
    val appWrapper: AppWrapper? = null
)
