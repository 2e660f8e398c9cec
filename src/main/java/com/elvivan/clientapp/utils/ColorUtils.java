/*
 * Returns the textColorSecondary color defined by the AppTheme style, or gray when it is not set.
 */
package com.elvivan.clientapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.elvivan.clientapp.R;

public class ColorUtils {

    public static int getDefaultTextColor(Context context) {
        final int[] attrs = {android.R.attr.textColorSecondary};
        // The attribute is read from R.style.AppTheme rather than the context's current theme.
        // recycle in finally frees the TypedArray even if getColor throws.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(R.style.AppTheme, attrs);
        try {
            return ta.getColor(0, Color.GRAY);
        } finally {
            ta.recycle();
        }
    }
}
