/*
 * Wraps a Bank, PaymentToken or SupportedApp as one item type that a when can match exhaustively.
 */
package vn.wellaren.paymentsdk.data.model

sealed class SelectPaymentMethodItem {
    class ItemBank(val bank: Bank) : SelectPaymentMethodItem()
    class ItemToken(val token: PaymentToken) : SelectPaymentMethodItem()
    class ItemApp(val app: SupportedApp) : SelectPaymentMethodItem()
    /**
     * Empty is a singleton that carries no data.
     */
    object Empty : SelectPaymentMethodItem()
}
