/*
 * Reads the method's hasSupportedBanks flag when call runs, not when the callable is built.
 */
package vn.wellaren.paymentsdk

import java.util.concurrent.Callable
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class SupportedBanksCallable(val method: PaymentMethod) : Callable<Boolean> {

  @Throws(Exception::class)
  override fun call(): Boolean {
    return method.hasSupportedBanks
  }
}
