/*
 * Callbacks for the outcome of TokenManager.removeToken.
 */
package vn.wellaren.paymentsdk.data.model

import androidx.annotation.Keep

@Keep
interface TokenManagerListener {
    fun onRemoveSuccess()
    fun onRemoveFailed(throwable: Throwable)
}
