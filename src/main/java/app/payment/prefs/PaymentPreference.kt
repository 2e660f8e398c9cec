/*
 * Declares the persisted state of the payment flow: nullable order, payment option, promotion
 * setting and pending transaction objects, several boolean flags, and a stream of finish-SDK
 * changes. PaymentPreferences backs each property with its own stored key.
 */
package app.payment.prefs

import io.reactivex.Observable
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import vn.wellaren.paymentsdk.data.model.PromotionSettingResponse

interface PaymentPreference {
    companion object {
        /**
         * Public so other code can refer to the stored key behind
         * isWriteStoragePermissionDeniedPermanently.
         */
        const val KEY_PERMISSION_STORAGE_DENIED_PERMANENTLY =
            "py_is_write_storage_permission_denied_permanently"
    }

    var order : Order?
    var paymentOption : PaymentOption?
    var promotionSetting : PromotionSettingResponse?
    var shouldFinishSdk : Boolean
    var disabledCopyright : Boolean
    var pendingTransaction : PendingTransaction?
    var shouldShowWarning : Boolean

    val finishSdkObservable : Observable<Boolean>
    var isWriteStoragePermissionDeniedPermanently : Boolean

    fun resetShouldFinishSdk()
    fun resetShouldShowWarning()
    fun clearPromotionSetting()
    fun resetPaymentState()

}
