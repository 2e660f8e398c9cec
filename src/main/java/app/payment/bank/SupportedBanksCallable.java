/*
 * Reads whether a payment method has supported banks.
 */
package app.payment.bank;

import java.util.concurrent.Callable;

import vn.wellaren.paymentsdk.data.model.PaymentMethod;

public final class SupportedBanksCallable implements Callable<Boolean> {
  @Override
  public Boolean call() {
    // The flag is read when call runs, not when the callable is built.
    return this.method.getHasSupportedBanks();
  }

  public SupportedBanksCallable(PaymentMethod method) {
    this.method = method;
  }

  public final PaymentMethod method;
}
