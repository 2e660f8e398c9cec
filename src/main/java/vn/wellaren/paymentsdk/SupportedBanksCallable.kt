package vn.wellaren.paymentsdk

import java.util.concurrent.Callable
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class SupportedBanksCallable(val method: PaymentMethod) : Callable<Any?> {

  @Throws(Exception::class)
  override fun call(): Any? {
    // Deferred, so the flag is read at subscription time.
    return method.hasSupportedBanks
  }
}
