/*
 * Holds what the pay-transfer screen shows. ViewStateMapper builds the starting state from a QR
 * payment, and the reducer later fills in the bitmap fields by copy.
 */
package app.pay.transfer.state

import android.graphics.Bitmap
import app.pay.transfer.qr.PaymentState
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SupportedApp

data class PayTransferViewState(
    val preOrderResponse: CreatePreOrderResponse?,
    val method: PaymentMethod? = PaymentMethod.Unknown(),
    val paidAmount: Double? = null,
    val images: List<Pair<SupportedApp, Bitmap>> = emptyList(),
    val orderAmount: Double? = null,
    val qrImage: Bitmap? = null,
    val logo: Bitmap? = null
) {

    companion object {
        /**
         * This holds a mapper instance, not a ready-made state.
         */
        val EMPTY = ViewStateMapper()
    }

    class ViewStateMapper {
        /**
         * images, qrImage and logo keep their defaults: an empty list, null and null.
         */
        fun map(qrPay: PaymentState.QrPay?) = PayTransferViewState(
            preOrderResponse = qrPay?.preOrderResponse,
            method = qrPay?.method,
            paidAmount = qrPay?.paidAmount,
            orderAmount = qrPay?.orderAmount
        )
    }

}
