/*
 * Pairs a pre-order response with a QR setting fetched earlier, so both reach the next step
 * together.
 */
package app

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.QrSettingResponse

internal class QrSettingPairer(private val qrSetting: QrSettingResponse) : Function<CreatePreOrderResponse, Pair<QrSettingResponse, CreatePreOrderResponse>> {

    override fun apply(response: CreatePreOrderResponse): Pair<QrSettingResponse, CreatePreOrderResponse>  =
        this.qrSetting to response
}
