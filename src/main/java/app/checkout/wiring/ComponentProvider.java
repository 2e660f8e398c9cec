/*
 * Supplies the shared payment flow action, navigator and payment preferences to the checkout code.
 */
package app.checkout.wiring;

import org.jetbrains.annotations.NotNull;

import app.payment.checkout.PaymentAction;
import app.payment.checkout.PaymentNavigator;
import app.payment.prefs.PaymentPreference;

public interface ComponentProvider {
  @NotNull
  PaymentAction getPaymentFlow();

  @NotNull
  PaymentNavigator getNavigator();

  @NotNull
  PaymentPreference getAppSettings();
}
