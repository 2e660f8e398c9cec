/*
 * Holds one mutable boxed Float in a public field, null until set.
 */
package app.payment.ui.snackbar;

public final class FloatHolder {
  public Float value;
}
