/*
 * Checks a CVV entry against the form's field list and returns false only when the entry has the
 * wrong length.
 */
package app.checkout.cardinput;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import vn.wellaren.paymentsdk.data.model.InputCardField;
import vn.wellaren.paymentsdk.data.model.InputField;

public final class CvvValidationCallable implements Callable<Boolean> {
  @Override
  public Boolean call() {
    Iterator iterator = this.inputFields.iterator();
    InputCardField cvvField = null;

    while (iterator.hasNext()) {
      Object next = iterator.next();
      // Every list element is cast to InputCardField, and the first CARD_CVV field ends the
      // search.
      if (((InputCardField) next).getInputField() == InputField.CARD_CVV) {
        cvvField = (InputCardField) next;
        break;
      }
    }

    // A list with no CVV field counts as optional.
    boolean cvvRequired = cvvField != null && cvvField.isRequired();

    // Only the length is checked. An optional empty entry passes, "12" fails, and "1234" passes.
    if ((cvvRequired || !cvv.isEmpty()) && (cvv.length() != 3 && cvv.length() != 4)) {
      return false;
    }
    return true;
  }

  public CvvValidationCallable(List inputFields, String cvv) {
    this.inputFields = inputFields;
    this.cvv = cvv;
  }

  public final List inputFields;
  public final String cvv;
}
