/*
 * Routes a payment result, URI, payment outcome or QR-pay confirmation to its destination.
 */
package app.payment.checkout;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import app.GroupPaymentResult;
import app.pay.transfer.qr.PaymentState;

public interface DeepLinkNavigator {
  void routeResult(@NotNull GroupPaymentResult result);
  void routeUri(@NotNull Uri uri);
  void routeAction(@NotNull PaymentState.PaymentOutcome action);
  void routeConfirmation(@NotNull PaymentState.QrPay request);
}
