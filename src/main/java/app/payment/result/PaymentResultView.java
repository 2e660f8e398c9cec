/*
 * Describes a payment result view that streams GroupPaymentResult values and processing flags, and
 * takes a ViewState through setPresenter.
 */
package app.payment.result;

import app.GroupPaymentResult;

import app.base2.View2;

import app.render.state.ViewState;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface PaymentResultView extends View2 {
  @NotNull Observable<GroupPaymentResult> observeResult();

  @NotNull Observable<Boolean> observeProcessing();

  void setPresenter(@NotNull ViewState viewState);
}
