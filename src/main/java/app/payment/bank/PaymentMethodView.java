/*
 * The payment-method screen's view contract. dispatch takes a PaymentMethodViewState in, and each
 * observe method exposes one stream from the screen: the flow action, the request wrapper, QR
 * settings, the step index, selection, validity, the token, loading states and app availability.
 */
package app.payment.bank;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.payment.checkout.PaymentAction;
import app.payment.state.PaymentMethodViewState;
import app.base2.View2;

import vn.wellaren.paymentsdk.data.model.Bank;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.PaymentToken;
import vn.wellaren.paymentsdk.data.model.QrSettingRequest;
import vn.wellaren.paymentsdk.data.model.SupportedApp;

public interface PaymentMethodView extends View2 {

  void dispatch(@NotNull PaymentMethodViewState viewState);

  @NotNull
  Observable<PaymentAction> observeFlow();

  /**
   * Emits the wrapper type nested in PaymentMethodFragment.
   */
  @NotNull
  Observable<PaymentMethodFragment.PreOrderRequestWrapper> observeResult();

  @NotNull
  Observable<QrSettingRequest> observeQrSetting();

  @NotNull
  Observable<Integer> observeStepIndex();

  @NotNull
  Observable<PaymentMethod> observePaymentMethod();


  @NotNull
  Observable<List<Object>> observeMethods();

  @NotNull
  Observable<Boolean> observeSelected();

  @NotNull
  Observable<Boolean> observeValid();

  @NotNull
  Observable<PaymentToken> observeToken();

  @NotNull
  Observable<Boolean> observeLoading();

  @NotNull
  Observable<Boolean> observeLoadingQr();

  @NotNull
  Observable<SupportedApp> observeSupportedApp();

  @NotNull
  Observable<Boolean> observeAppAvailable();

  @NotNull
  Observable<Boolean> observeQrVisible();

  /**
   * Each emission pairs the payment method with the bank picked for it.
   */
  @NotNull
  Observable<Pair<PaymentMethod, Bank>> observeBankSelection();

  /**
   * Each emission pairs the payment method with its payment token.
   */
  @NotNull
  Observable<Pair<PaymentMethod, PaymentToken>> observePaymentToken();
}
