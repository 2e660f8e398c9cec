/*
 * Turns payment-flow events into screen changes inside a PayTransferActivity. A content URI is
 * handed to other apps as a shared PNG. The QR confirmation, the transfer outcome and the group
 * payment result each swap a new fragment into the activity's fragment container. Each of those
 * fragments gets its state as a single Parcelable in its arguments Bundle, and each swap passes
 * addToBackStack = false.
 */
package app.payment.checkout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.GroupPaymentResult
import app.payment.result.PaymentResultFragment
import app.pay.transfer.qr.PaymentState
import app.pay.transfer.qr.QrPayFragment
import app.pay.transfer.qr.TransferResultFragment
import vn.wellaren.core.ext.replaceFragment
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

class TransferNavigator(
    private val activity: PayTransferActivity,
) : DeepLinkNavigator {

    override fun routeUri(uri: Uri) {
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            // Assigning flags replaces any earlier ones, and the read grant lets the receiving app
            // open the content URI. With no chooser, Android throws ActivityNotFoundException if
            // no app accepts the send.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        activity.startActivity(share)
    }

    override fun routeConfirmation(progress: PaymentState.QrPay) {
        activity.replaceFragment(
            fragment = QrPayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("py_progress_extra", progress)
                }
            },
            containerId = R.id.fragment_container,
            addToBackStack = false
        )
    }

    override fun routeAction(result: PaymentState.PaymentOutcome) {
        activity.replaceFragment(
            fragment = TransferResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("py_result_extra", result)
                }
            },
            containerId = R.id.fragment_container,
            addToBackStack = false
        )
    }

    override fun routeResult(result: GroupPaymentResult) {
        activity.replaceFragment(
            fragment = PaymentResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("py_payment_process_result", result)
                }
            },
            containerId = R.id.fragment_container,
            addToBackStack = false
        )
    }
}
