/*
 * Copies the payment systems from QR settings into a PaymentSystemList state. A null list becomes
 * an empty one.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.QrSettingResponse

object PaymentSystemsMapper : Function<QrSettingResponse, PaymentState.PaymentSystemList> {

    override fun apply(setting: QrSettingResponse): PaymentState.PaymentSystemList {
        return PaymentState.PaymentSystemList(setting.paymentSystems ?: emptyList())
    }
}
