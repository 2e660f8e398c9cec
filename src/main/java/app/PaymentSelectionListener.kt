/*
 * Connects the method-selection dialog to the SDK: cancelling finishes the holder's owner, and
 * choosing a method starts payment again with only that selection.
 */
package app

import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodResponse
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

internal class PaymentSelectionListener(
    private val paymentCallback: WellarenPaymentSDK.PaymentCallbackHolder
) : SelectPaymentMethodDialog.OnWellarenPaymentSelectedListener {

    /**
     * Finishes the owner with a null first argument, the code 2 and the dialog's response.
     */
    override fun onSelectMethodCancel(response: ResponseObject) =
        this.paymentCallback.owner.finish(null, 2, response)

    override fun onSelectMethodSuccess(response: SelectPaymentMethodResponse) {
        WellarenPaymentSDK.pay(
            activity = this.paymentCallback.activity,
            data = this.paymentCallback.payload,
            paymentOption = with(WellarenPaymentSDK) {
                // Narrows the original option to the chosen method and carries its bank, token
                // wrapper and app code; with no app wrapper, appCode becomes an empty string.
                this@PaymentSelectionListener.paymentCallback.option.copy(
                    paymentMethods = listOf(response.paymentMethod),
                    bank = response.bank,
                    tokenWrapper = response.tokenWrapper,
                    appCode = response.appWrapper?.appCode ?: ""
                )
            },
            onPaymentComplete = this.paymentCallback.extra
        )
    }
}
