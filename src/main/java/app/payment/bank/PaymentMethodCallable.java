/*
 * Wraps an already known PaymentMethod so it can be handed to code that takes a Callable.
 */
package app.payment.bank;

import java.util.concurrent.Callable;

import vn.wellaren.paymentsdk.data.model.PaymentMethod;

public final class PaymentMethodCallable implements Callable<PaymentMethod> {
  @Override
  public PaymentMethod call() {
    return this.method;
  }

  public PaymentMethodCallable(PaymentMethod method) {
    this.method = method;
  }

  public final PaymentMethod method;
}
