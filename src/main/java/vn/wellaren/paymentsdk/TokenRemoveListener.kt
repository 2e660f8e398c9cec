/*
 * Implements TokenManagerListener with empty callbacks, so removal results are dropped.
 */
package vn.wellaren.paymentsdk

import vn.wellaren.paymentsdk.data.model.TokenManagerListener

class TokenRemoveListener : TokenManagerListener {

  override fun onRemoveSuccess() {

  }

  override fun onRemoveFailed(throwable: Throwable) {

  }
}
