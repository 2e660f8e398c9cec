/*
 * The presenter behind QrPayFragment. Its init seeds the store from the QrPay state, and bindView
 * wires five action streams into that store. One stream loads the QR, one polls order info, one
 * saves the bitmap, and the cancel and back clicks become Close and Back. Each new state is pushed
 * back to the view through setPresenter.
 */
package app.pay.transfer.qr

import android.content.ContentResolver
import app.api.PaymentApi
import app.base2.BasePresenter
import app.base2.Store
import app.pay.transfer.state.PayTransferAction
import app.pay.transfer.state.PayTransferReducer
import app.pay.transfer.state.PayTransferViewState
import app.payment.ui.snackbar.ImageSaver
import app.qrcode.QrCodeEncoder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.OrderStatus
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.QRTransferRequest

/**
 * The bank-transfer QR screen: asks the server for the transfer QR of the pre-order, draws it,
 * saves it on request and polls the order every three seconds until the transfer is settled
 * or, after Pay again, until the order has received more.
 */
class QrPayPresenter(
    private val qrPay: PaymentState.QrPay,
    private val paymentApi: PaymentApi,
    private val qrCodeEncoder: QrCodeEncoder,
    private val contentResolver: ContentResolver,
    private val paymentOption: PaymentOption
) : BasePresenter<QrView, PayTransferViewState, PayTransferAction>() {

    init {
        // Created in init so the store already exists when bindView hands it the action streams.
        store = Store.FACTORY.create(PayTransferReducer(), PayTransferViewState.EMPTY.map(qrPay))
    }

    override fun bindView(view: QrView) {
        super.bindView(view)
        val response = qrPay.preOrderResponse
        // The QR is loaded once at start and again on each retry; a failed load shows no image.
        val qrImage = view.observeFailure().startWith(true)
            .switchMapSingle {
                paymentApi.transferQr(
                    QRTransferRequest(response.payTransferRefNo, response.cashAmount, response.orderId)
                )
                    .subscribeOn(Schedulers.io())
                    .map<PayTransferAction> { PayTransferAction.QrImageLoaded(qrCodeEncoder.createQrBitmap(it.data)) }
                    .onErrorReturn { PayTransferAction.QrImageLoaded(null) }
            }
        // The first poll fires three seconds after binding, not at once, and flatMapSingle lets a
        // slow request overlap the next tick. The take(1) below ends polling, disposing the
        // interval, at the first answer that passes both filters.
        val orderInfo = Observable.interval(3, TimeUnit.SECONDS)
            .flatMapSingle {
                paymentApi.getOrderInfo(
                    GetOrderInfoRequest.create(
                        orderId = response.orderId,
                        paymentMethod = qrPay.method.type,
                        transactionType = paymentOption.transactionType.value,
                        shopId = paymentOption.shopId,
                        payTransferRefNo = response.payTransferRefNo
                    )
                ).onErrorReturn { GetOrderInfoResponse(OrderStatus.PROCESSING) }
            }
            .filter { it.orderStatus != OrderStatus.PROCESSING && it.orderStatus != null }
            // After Pay again the short order still answers with what was shown; it is followed
            // until what it has received changes.
            .filter { qrPay.paidAmount == null || it.receivedAmount != qrPay.paidAmount }
            .take(1)
            .map<PayTransferAction> { PayTransferAction.OrderInfoLoaded(it) }
        // Writes run on the io scheduler. Any exception becomes a failed save with an empty path
        // instead of ending the stream.
        val saveImage = view.observeQrCode()
            .observeOn(Schedulers.io())
            .map<PayTransferAction> { (_, bitmap) ->
                val (saved, path) = try {
                    // The file is named after the order id, so id ABC gives ABC_transfer.jpg and a
                    // null id gives _transfer.jpg.
                    ImageSaver.saveBitmap(contentResolver, bitmap, "${response.orderId.orEmpty()}_transfer.jpg")
                } catch (e: Exception) {
                    false to ""
                }
                PayTransferAction.SaveQrImage(saved, path)
            }
        // Every stream is moved to the main thread before it reaches subscribeActions, so actions
        // and setPresenter calls come from there.
        subscribeActions(
            listOf(
                qrImage,
                orderInfo,
                saveImage,
                view.observeReady().map { PayTransferAction.Close },
                view.observeSuccess().map { PayTransferAction.Back }
            ).map { it.observeOn(AndroidSchedulers.mainThread()) }
        ) { view.setPresenter(it) }
    }
}
