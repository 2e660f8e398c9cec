/*
 * Declares an empty final class with no fields or methods.
 */
package app.payment.result;

public final class PayArgs {
}
