/*
 * Parses a card expiry string in MM/yy form into a Date, using the locale of the payment SDK's
 * configured language.
 */
package app.checkout.cardinput;

import java.util.Date;
import java.util.concurrent.Callable;

import app.payment.ui.snackbar.DateParser;

import vn.wellaren.paymentsdk.WellarenPaymentSDK;

public final class ExpiryParseCallable implements Callable<Date> {
  @Override
  public Date call() {
    return DateParser.INSTANCE.parseDate(expiry, "MM/yy",
        WellarenPaymentSDK.Companion.getInstance().getPaymentOption().getLanguage().getLocale());
  }

  public ExpiryParseCallable(String expiry) {
    this.expiry = expiry;
  }

  public final String expiry;
}
