/*
 * Completion callback interface; unlike OnPaymentTokenListener, its ResponseObject argument is
 * nullable, so implementers must handle null.
 */
package vn.wellaren.paymentsdk

import androidx.annotation.Keep
import vn.wellaren.paymentsdk.data.model.ResponseObject

@Keep
interface OnWellarenPaymentCompleteListener {
    fun onPaymentComplete(groupType:Int, responseObject: ResponseObject?)
}
