/*
 * Gives access to the card form's PaymentFormPresenter.
 */
package app.payment.card;

import org.jetbrains.annotations.NotNull;

public interface ExpiryComponentProvider {
  @NotNull
  PaymentFormPresenter getComponents();
}
