/*
 * Null-safe validity checks for two response types. Each check requires a non-null response that
 * reports success.
 */
package com.elvivan.clientapp.utils;

import android.text.TextUtils;

import com.elvivan.clientapp.models.VbdGeocodeResponse;
import com.elvivan.clientapp.models.VbdWhatHereResponse;

public class ResultCheckerUtils {
    /**
     * The value must also produce a non-empty string through toString.
     */
    public static boolean isValid(VbdWhatHereResponse response) {
        return response != null && response.isSuccess() && response.getValue() != null
                && !TextUtils.isEmpty(response.getValue().toString());
    }

    /**
     * The result list must hold at least one entry.
     */
    public static boolean isValid(VbdGeocodeResponse response) {
        return response != null && response.isSuccess() && response.getList() != null
                && response.getList().size() > 0;
    }
}
