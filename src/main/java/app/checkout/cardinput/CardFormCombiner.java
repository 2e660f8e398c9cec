/*
 * Combines five boolean streams into a CardFormState, as an RxJava Function5.
 */
package app.checkout.cardinput;

import io.reactivex.functions.Function5;

public final class CardFormCombiner<T1, T2, T3, T4, T5, R> implements Function5<Boolean, Boolean, Boolean, Boolean, Boolean, CardFormState> {

  /**
   * The combiner holds no state, so this single shared instance can be reused.
   */
  public static final CardFormCombiner instance = new CardFormCombiner<>();

  @Override
  public CardFormState apply(Boolean cardValid, Boolean expiryValid, Boolean submitEnabled, Boolean cardFieldsEnabled, Boolean expiryFieldsEnabled) {
    // The texts stay empty; only the five flags are carried.
    return new CardFormState("", cardValid, "", expiryValid, "", submitEnabled, "", false, "", cardFieldsEnabled, "", expiryFieldsEnabled);
  }
}
