/*
 * The customer-info email screen's view contract. dispatch takes a CustomerInfoViewState in, and
 * the observe methods stream the screen bundle, the enabled flag, the error and the email text.
 */
package app.customerinfo;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import app.PaymentBundle;
import app.base2.View2;
import app.customerinfo.state.CustomerInfoViewState;

public interface EmailFormView extends View2 {

  void dispatch(@NotNull CustomerInfoViewState viewState);

  @NotNull
  Observable<PaymentBundle> observeScreen();

  @NotNull
  Observable<Boolean> observeEnabled();

  @NotNull
  Observable<String> observeError();

  @NotNull
  Observable<String> observeEmail();
}
