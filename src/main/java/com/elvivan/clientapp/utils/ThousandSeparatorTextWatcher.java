/*
 * Reformats an EditText as the user types, inserting the default locale's grouping separator every
 * three integer digits while keeping the decimal part as typed. The constructor copies both
 * separator characters from a DecimalFormat's symbols into static fields, which
 * formatWithSeparators and getOriginalString share across instances. beforeTextChanged records how
 * far the caret sits from the end. afterTextChanged then detaches the watcher, normalizes leading
 * zeros or a leading decimal separator, strips and reinserts grouping separators, puts the caret
 * back at the same distance from the end, and reattaches itself.
 */
package com.elvivan.clientapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class ThousandSeparatorTextWatcher implements TextWatcher {

    /**
     * Static, so getOriginalString can run without an instance. It relies on some watcher having
     * been constructed first, since only the constructor assigns these, and each new watcher
     * overwrites them.
     */
    private static String groupingSeparator;
    private static String decimalSeparator;
    private DecimalFormat decimalFormat;
    private EditText editText;
    /**
     * Counted in characters from the end so the caret stays in the same place relative to the end
     * after separators are added or removed in front of it.
     */
    private int caretOffsetFromEnd;

    public ThousandSeparatorTextWatcher(EditText editText) {
        this.editText = editText;
        // The format object supplies the grouping and decimal separator characters for the default
        // locale.
        decimalFormat = new DecimalFormat("#,###.##");
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        groupingSeparator = Character.toString(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator());
        decimalSeparator = Character.toString(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
    }

    /**
     * Inserts the grouping separator every three digits of the integer part.
     */
    private static String formatWithSeparators(String s) {
        String left;
        String right = null;
        // The split is on decimalSeparator and keeps a trailing empty part, so "1234." keeps its
        // separator.
        String[] split = s.split(Pattern.quote(decimalSeparator), -1);
        // Exactly two parts means one decimal separator. Any other count, such as three parts for
        // "1.2.3" with '.', treats the whole string as the integer part.
        if (split.length == 2) {
            left = split[0];
            right = split[1];
        } else {
            left = s;
        }

        StringBuilder leftReversed;
        leftReversed = new StringBuilder();

        // With ',' as separator, "1234567" builds "765,432,1", which reverses to "1,234,567". The
        // i > 0 check keeps "123" from getting a leading separator.
        for (int i = left.length() - 1, j = 0; i >= 0; i--, j++) {
            leftReversed.append(left.charAt(i));
            if (j == 2 && i > 0) {
                leftReversed.append(groupingSeparator);
                j = -1; // reset the counter.
            }
        }
        String output = leftReversed.reverse().toString();
        if (right != null) {
            output += decimalSeparator + right;
        }
        return output;
    }

    /**
     * With ',' as separator, "1,234.5" becomes "1234.5". The decimal separator is left in place.
     */
    public static String getOriginalString(String strAmount) {
        return strAmount.replace(groupingSeparator, "");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Measured from the EditText's current text rather than the callback arguments, before the
        // edit is applied.
        caretOffsetFromEnd = editText.getText().toString().length() - editText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Detaching first stops the setText calls below from re-entering afterTextChanged
            // recursively.
            editText.removeTextChangedListener(this);
            String value = editText.getText().toString();

            if (value != null && !value.equals("")) {
                String str = this.editText.getText().toString();
                // Any digits after a leading separator are dropped: with '.' as separator, ".5"
                // becomes "0.".
                if (str.startsWith(decimalSeparator)) {
                    str = "0" + decimalSeparator;
                    editText.setText(str);
                }
                // A run of leading zeros collapses to one zero: "0012" becomes "012" and "000"
                // becomes "0". "0." followed by decimals is left alone.
                if (str.startsWith("0") && !str.startsWith("0" + decimalSeparator)) {
                    //cutting off leading zeroes if needed
                    int index;
                    for (index = 0; index < str.length(); index++) {
                        if (str.charAt(index) != '0') {
                            break;
                        }
                    }
                    String sub = Character.toString(str.charAt(0));
                    if (index != 0) {
                        sub = str.charAt(0) + str.substring(index);
                    }
                    editText.setText(sub);
                }

                // Re-read because either setText above may have replaced the text since value was
                // taken.
                String originalString = editText.getText().toString();
                if (originalString.contains(groupingSeparator)) {
                    originalString = originalString.replace(groupingSeparator, "");
                }
                if (!value.equals("")) {
                    editText.setText(formatWithSeparators(originalString));
                }
                editText.setSelection(editText.getText().toString().length());
            }
            // This overrides the end-of-text selection above. If the caret was 2 from the end of
            // "1234", it ends 2 from the end of "1,234". An out-of-range position throws and lands
            // in the catch.
            editText.setSelection(editText.getText().toString().length() - caretOffsetFromEnd);
            editText.addTextChangedListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }
}
