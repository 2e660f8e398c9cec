/*
 * Checks a card-form email entry, returning true when the email is acceptable for the form's
 * current settings.
 */
package app.checkout.cardinput;

import android.util.Patterns;

import java.util.concurrent.Callable;

public final class CardEmailValidationCallable implements Callable<Boolean> {

  public final boolean enabled;
  public final boolean required;
  public final String email;

  public CardEmailValidationCallable(boolean enabled, boolean required, String emailText) {
    this.enabled = enabled;
    this.required = required;
    this.email = emailText;
  }

  @Override
  public Boolean call() {
    // && binds before ||, so this passes if the field is disabled, or optional and empty, or the
    // text matches the email pattern. For example, enabled, required and "" gives false.
    return !this.enabled || !this.required && this.email.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(this.email).matches();

  }
}
