/*
 * Declares the actions sent to the pay-transfer store. Three of them carry loaded bitmaps, which
 * the reducer copies into the view state. The rest signal close, back, save, retry, cancel or
 * order-info events. Of the actions that implement Condition, only QrImageLoaded reports itself
 * satisfied.
 */
package app.pay.transfer.state

import android.graphics.Bitmap
import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.SupportedApp

sealed class PayTransferAction {
    /**
     * Neither this action nor ImagesLoaded implements Condition, unlike every other action.
     */
    class LogoLoaded(val logo: Bitmap?) : PayTransferAction()
    class ImagesLoaded(val list: List<Pair<SupportedApp, Bitmap>>) : PayTransferAction()

    class QrImageLoaded(val qrImage: Bitmap?) : PayTransferAction(), Condition {
        override fun isSatisfied() = true
    }

    object Close : PayTransferAction(), Condition {
        override fun isSatisfied() = false
    }

    object Back : PayTransferAction(), Condition {
        override fun isSatisfied() = false
    }

    class SaveQrImage(val succeeded: Boolean, val imagePath: String) : PayTransferAction(),
        Condition {
        override fun isSatisfied() = false
    }

    object Retry : PayTransferAction(), Condition {
        override fun isSatisfied() = false

    }

    object Cancel : PayTransferAction(), Condition {
        override fun isSatisfied() = false

    }

    class OrderInfoLoaded(val orderInfoResponse: GetOrderInfoResponse) : PayTransferAction(), Condition {
        override fun isSatisfied() = false
    }
}
