/*
 * Describes a card entry view that streams typed card numbers and validity flags, and receives an
 * OtpViewState through setResultListener.
 */
package app.otp;

import app.base2.View2;

import app.otp.state.OtpViewState;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface CardInputView extends View2 {
  @NotNull Observable<String> observeCardNumber();

  @NotNull Observable<Boolean> observeValid();

  void setResultListener(@NotNull OtpViewState otpViewState);
}
