/*
 * Rounds dp times the display density to the nearest pixel; e.g. 10 dp at density 2.75 gives 28
 * px.
 */
package com.elvivan.clientapp.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class MetricUtils {
    private MetricUtils() {
    }

    public static int dpToPixel(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
