/*
 * Defines the actions reduced by PaymentQrReducer for the QR payment screen. They cover the
 * incoming payment data, a loaded QR image with its pre-order, loaded order info, failures, and
 * several actions that leave the state unchanged. Most actions also implement Condition.
 * PaymentFailure is the only one whose isSatisfied returns true, while WrapperAction,
 * QrImageLoaded and OrderInfoLoaded do not implement Condition.
 */
package app.ui.qrstate

import android.graphics.Bitmap
import app.QrPaymentData
import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo

sealed class PaymentQrAction {

    // init
    class WrapperAction(val wrapper: QrPaymentData) : PaymentQrAction()

    class QrImageLoaded(
        val key: String?,
        val qrBitmap: Bitmap?,
        val orderResponse: CreatePreOrderResponse,
        val systemInfo: PaymentSystemsInfo?) : PaymentQrAction()

    class SystemSelected(val pair: Pair<String, String>) : PaymentQrAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class ImagePathReady(val success: Boolean, val imagePath: String) : PaymentQrAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object DismissAction : PaymentQrAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object ResetAction : PaymentQrAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
    ///// FINAL //////

    class OrderInfoLoaded(val orderInfoResponse: GetOrderInfoResponse) : PaymentQrAction()

    ///// ERROR //////
    class PaymentFailure(val systemInfo: PaymentSystemsInfo?, val throwable: Throwable)
        : PaymentQrAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    // do nothing
    class NoneAction : PaymentQrAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    // common
    class ErrorOccurred(throwable: Throwable) : PaymentQrAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
}
