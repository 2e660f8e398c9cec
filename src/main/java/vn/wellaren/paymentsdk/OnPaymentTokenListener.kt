/*
 * Callback interface that hands implementers an integer group type together with a non-null
 * ResponseObject.
 */
package vn.wellaren.paymentsdk

import androidx.annotation.Keep
import vn.wellaren.paymentsdk.data.model.ResponseObject

@Keep
interface OnPaymentTokenListener {
    fun onTokensLoaded(groupType:Int, responseObject: ResponseObject)
}
