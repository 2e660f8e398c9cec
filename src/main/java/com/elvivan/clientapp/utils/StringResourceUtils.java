/*
 * Maps numeric taxi-type and payment-type codes to localized labels from string resources. Also
 * provides trim helpers that use regular expressions to strip repeated leading and trailing
 * characters or patterns.
 */
package com.elvivan.clientapp.utils;

import android.content.Context;

import com.elvivan.clientapp.R;

public class StringResourceUtils {
    public static String getTaxiTypeString(Context context, int taxiTypeValue) {
        // Codes 2 and 7 share one label, as do 3 and 8. Any code not listed, including 0 or
        // negative values, falls back to the enum_taxi_type_any label.
        switch (taxiTypeValue) {
            case 2:
            case 7: return context.getString(R.string.enum_taxi_type_4_seater_any);
            case 3:
            case 8: return context.getString(R.string.enum_taxi_type_7_seater_any);
            case 12: return context.getString(R.string.enum_taxi_type_vcar_4seater);
            case 13: return context.getString(R.string.enum_taxi_type_vcar_7seater);
            case 17: return context.getString(R.string.enum_taxi_type_fcar_4_seater);
            case 18: return context.getString(R.string.enum_taxi_type_fcar_7_seater);
            case 32: return context.getString(R.string.enum_taxi_type_4seat);
            case 33: return context.getString(R.string.enum_taxi_type_7seat);
            case 42: return context.getString(R.string.enum_taxi_type_eco_4_seater);
            case 43: return context.getString(R.string.enum_taxi_type_eco_7_seater);
            default: return  context.getString(R.string.enum_taxi_type_any);
        }
    }

    public static String getPaymentName(Context context, int payTypeValue) {
        switch (payTypeValue) {
            case 1: return context.getString(R.string.vnscard);
            case 2: return context.getString(R.string.momo_wallet);
            case 3: return context.getString(R.string.vpoint_card);
            // Unknown payment codes return an empty string instead of a resource label.
            default: return "";
        }
    }

    public static String trim(String s, char c) {
        return trim(s, c, c);
    }

    public static String trim(String s, char ch1, char ch2) {
        // Each char is placed inside a regex character class, so trim("--ab--", '-') gives "ab".
        // Only the ends are stripped; inner characters remain.
        return s.replaceAll("^[" + ch1 + "]+|[" + ch2 + "]+$", "");
    }

    public static String trim(String s, String s1) {
        return trim(s, s1, s1);
    }

    public static String trim(String s, String s1, String s2) {
        // s1 and s2 are inserted as regex fragments, not literal text, so characters such as . or
        // * keep their regex meaning. For example, trim("xyxyaxy", "xy") gives "a".
        return s.replaceAll("^(" + s1 + ")+|(" + s2 + ")+$", "");
    }
}
