/*
 * Turns a payment bundle into a LoadAction. The action carries fields built from the bank's first
 * card setting, or null when the token has no bank, no card settings or an empty list.
 */
package app.customerinfo

import app.PaymentBundle
import app.api.PaymentApi
import app.customerinfo.state.CustomerInfoAction
import vn.wellaren.paymentsdk.data.model.InputCardField

class CustomerInfoStateMapper(internal val repo: PaymentApi) {

    fun buildState(data: PaymentBundle): CustomerInfoAction {
        val setting=data.paymentToken.bank?.cardSettings?.firstOrNull()
        if (setting != null){
            val list = InputCardField.get(setting.bankSettings,setting.requiredBankSettings)
           return CustomerInfoAction.LoadAction(data, list)
        }
        return CustomerInfoAction.LoadAction(data, null)
    }
}
