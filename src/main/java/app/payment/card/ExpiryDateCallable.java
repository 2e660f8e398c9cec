/*
 * Parses a card expiry string in MM/yy form into a Date. No locale is passed here.
 */
package app.payment.card;

import java.util.Date;
import java.util.concurrent.Callable;

import vn.wellaren.core.util.DateUtils;

public final class ExpiryDateCallable implements Callable<Date> {
  @Override
  public Date call() {
    return DateUtils.INSTANCE.fromStringToDate(expiry, "MM/yy");
  }

  public ExpiryDateCallable(String expiry) {
    this.expiry = expiry;
  }

  public final String expiry;
}
