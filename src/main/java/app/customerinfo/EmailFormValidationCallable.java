/*
 * Checks a customer-info email entry and returns true when it is acceptable.
 */
package app.customerinfo;

import android.util.Patterns;

import java.util.concurrent.Callable;

public final class EmailFormValidationCallable implements Callable<Boolean> {

  public final boolean enabled;
  public final boolean required;
  public final String email;

  public EmailFormValidationCallable(boolean enabled, boolean required, String emailText) {
    this.enabled = enabled;
    this.required = required;
    this.email = emailText;
  }

  @Override
  public Boolean call() {
    // Returns true if the field is disabled, or if it is optional and empty. Otherwise the text
    // must match the email pattern. A null email throws in every enabled case.
    return !this.enabled || !this.required && this.email.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(this.email).matches();

  }
}
