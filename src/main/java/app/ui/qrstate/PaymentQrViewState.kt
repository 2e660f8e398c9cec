package app.ui.qrstate

import android.graphics.Bitmap
import app.QrPaymentData
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo
import vn.wellaren.paymentsdk.data.model.SupportedQR

data class PaymentQrViewState(
    val wrapper: QrPaymentData? = null,
    val selectedSystem: PaymentSystemsInfo? = null,
    val orderMap: HashMap<String, CreatePreOrderResponse?> = HashMap(),
    val qrBitmapMap: HashMap<String, Bitmap?> = HashMap(),
    val orderInfoResponse: GetOrderInfoResponse? = null
) {

    companion object {
        /**
         * Its maps are mutable and reducers apply to them in place, so each use gets a new state
         * with empty maps.
         */
        val DEFAULT_STATE get() = PaymentQrViewState()
    }

    /**
     * Return an nullable order which is corresponding with selected system.
     */
    fun getCurrentOrder(): CreatePreOrderResponse? = orderMap[selectedSystem?.systemCode.orEmpty()]

    fun firstSupportedQr(): SupportedQR? = supportedQrs().firstOrNull()

    /**
     * Empty when there is no current order or it has no QR list, so firstSupportedQr returns null
     * then.
     */
    fun supportedQrs(): List<SupportedQR> = getCurrentOrder()?.supportedQRs.orEmpty()

    override fun toString(): String {
        return "PaymentQrViewState(" +
            "wrapper=$wrapper, " +
            "selectedSystem=$selectedSystem, " +
            "orderMap=$orderMap, " +
            "qrBitmapMap=$qrBitmapMap, " +
            "orderInfoResponse=$orderInfoResponse)"
    }
}
