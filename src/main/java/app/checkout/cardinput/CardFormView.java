/*
 * The card-entry screen's view contract. dispatch takes a PaymentCardState in, and each observe
 * method exposes one value from the screen as an RxJava stream.
 */
package app.checkout.cardinput;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import app.PreOrderMethod;
import app.base2.View2;
import app.payment.card.form.PaymentCardState;

public interface CardFormView extends View2 {

  /**
   * Receives the card state to show on screen.
   */
  void dispatch(@NotNull PaymentCardState state);

  @NotNull
  Observable<PreOrderMethod> observeStep();

  @NotNull
  Observable<Boolean> observeCardValid();

  @NotNull
  Observable<Boolean> observeExpiryValid();

  @NotNull
  Observable<Boolean> observeSubmitEnabled();

  @NotNull
  Observable<String> observeFormError();

  @NotNull
  Observable<String> observeCardNumber();

  @NotNull
  Observable<String> observeExpiry();

  @NotNull
  Observable<String> observeCvv();

  @NotNull
  Observable<String> observeHolderName();

  @NotNull
  Observable<String> observeIssuer();

  @NotNull
  Observable<String> observeMessage();

  @NotNull
  Observable<String> observeCardType();
}
