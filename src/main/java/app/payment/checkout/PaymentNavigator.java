/*
 * The navigation contract for the checkout flow. Its methods show messages, results, pre-orders,
 * screens and steps, open URIs, start authentication, and begin payment or method selection. Most
 * of them take an animate flag that controls transitions.
 */
package app.payment.checkout;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import app.FullPaymentDetails;
import app.GroupPaymentResult;
import app.PaymentBundle;
import app.PreOrderMethod;
import app.QrPaymentData;
import app.payment.confirm.AuthenticationListener;

import vn.wellaren.paymentsdk.data.model.AuthenticationType;
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.PaymentResponse;

public interface PaymentNavigator {
  void showMessage(@NotNull String message);
  void showResult(@NotNull GroupPaymentResult result, boolean retry);
  void showPreOrder(@NotNull CreatePreOrderResponse preOrder, boolean animate);
  void showScreen(@NotNull PaymentBundle bundle, boolean animate);
  void showStep(@NotNull PreOrderMethod method, boolean animate);
  void hideStep(@NotNull PreOrderMethod method, boolean animate);
  void updateStep(@NotNull PreOrderMethod method, boolean animate);
  void openUri(@NotNull Uri uri);
  void openStep(@NotNull PaymentAction action);
  void navigate(@NotNull FullPaymentDetails paymentDetails);
  void showError(@NotNull QrPaymentData qrPaymentData, boolean retry);
  /**
   * The listener is passed so the authentication result can be reported back through
   * onAuthenticate.
   */
  void authenticate(@NotNull AuthenticationType authenticationType, @NotNull PaymentResponse paymentResponse, @NotNull AuthenticationListener authenticationListener);

  /**
   * securePayment and animate are independent flags. onPaymentCompleted is a no-argument Kotlin
   * callback passed along with the tokenize response id, the session and the pre-order.
   */
  void startPayment(@NotNull String tokenizeResponseId, @NotNull String sessionId, @NotNull PaymentMethod paymentMethod, @NotNull CreatePreOrderResponse createPreOrderResponse, boolean securePayment, boolean animate, @NotNull Function0<Unit> onPaymentCompleted);
  /**
   * Carries the amount-validation message together with animate and fullscreen presentation flags.
   */
  void selectPaymentMethod(@NotNull PaymentMethod paymentMethod, @NotNull CreatePreOrderResponse preOrderResponse, @NotNull String validateAmountMessage, boolean animate, boolean fullscreen);
}
