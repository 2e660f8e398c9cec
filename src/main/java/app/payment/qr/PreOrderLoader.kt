/*
 * Turns a pre-order response into a QrImageLoaded action. Only the first supported QR entry is
 * used, and its type decides whether the image is drawn locally or downloaded.
 */
package app.payment.qr

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo
import vn.wellaren.paymentsdk.data.model.SDKTransactionType
import app.api.PaymentApi
import app.qrcode.QrCodeEncoder
import app.ui.qrstate.PaymentQrAction

class PreOrderLoader(
    val paymentRepo: PaymentApi,
    val transactionType: SDKTransactionType,
    val paymentOption: PaymentOption,
    val qrCodeUseCase: QrCodeEncoder,
    val imageService: ImageService
) {

    fun loadPreOrder(info: PaymentSystemsInfo?, orderResponse: CreatePreOrderResponse): Single<PaymentQrAction> =
        Single.just(orderResponse)
            .observeOn(Schedulers.computation())
            .flatMap { response ->
                val supportedQr = response.supportedQRs?.firstOrNull()
                // A null or empty supportedQRs list leaves type null, which falls to the else
                // branch.
                val type = supportedQr?.qrType
                // A missing qrValue becomes an empty string.
                val value = supportedQr?.qrValue ?: ""

                // first format: QR bitmap is generated locally, second format: QR image is downloaded
                when(type?.ordinal) {
                    0 -> {
                        // Ordinal 0 draws the bitmap on the current thread.
                        val qr = qrCodeUseCase.createQrBitmap(value)
                        Single.just(PaymentQrAction.QrImageLoaded(value, qr, orderResponse, info))
                    }
                    1 -> {
                        // Ordinal 1 downloads on the io scheduler. A download error still yields
                        // the action with a null image.
                        imageService.loadImage(value)
                            .subscribeOn(Schedulers.io())
                            .map { PaymentQrAction.QrImageLoaded(value, it, orderResponse, info) }
                            .onErrorReturn { PaymentQrAction.QrImageLoaded(value, null, orderResponse, info) }
                            .singleOrError()
                    }
                    else -> {
                        // Any other or missing type yields an action with neither value nor image.
                        Single.just(PaymentQrAction.QrImageLoaded(null, null, orderResponse, info))
                    }
                }

            }

}
