/*
 * The card expiry or installment screen's view contract. dispatch takes a
 * PaymentInstallmentViewState in, and the observe methods stream the step, the period, hint and
 * error texts, validity, the card icon, and the month, year and formatted values.
 */
package app.payment.card;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import app.PreOrderMethod;
import app.base2.View2;
import app.payment.checkout2.PaymentInstallmentViewState;

public interface ExpiryView extends View2 {

  void dispatch(@NotNull PaymentInstallmentViewState viewState);

  @NotNull
  Observable<PreOrderMethod> observeStep();

  @NotNull
  Observable<String> observePeriod();

  @NotNull
  Observable<String> observeHint();

  @NotNull
  Observable<String> observeErrorMessage();

  @NotNull
  Observable<Boolean> observeValid();

  @NotNull
  Observable<String> observeCardIcon();

  @NotNull
  Observable<String> observeLabel();

  @NotNull
  Observable<String> observeMonth();

  @NotNull
  Observable<String> observeYear();

  @NotNull
  Observable<String> observeFormatted();
}
