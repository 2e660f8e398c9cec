/*
 * Typed static wrappers around the app's default SharedPreferences, in which every key is a string
 * resource id resolved to its text through the registered context. register must be called before
 * any other method, because both the lazy preference lookup and each key resolution use that
 * context. Every write opens an editor, sets or removes one key and commits. When a key is
 * missing, getters return a default: false, -1 or -1f unless one is passed, and null for strings.
 */
package com.elvivan.clientapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PersistentDataUtils {
    /**
     * Cached on first use by getGlobalSharedPreferences and never replaced, even if register is
     * later called with another context.
     */
    private static SharedPreferences preferences;
    private static Context context;

    public static void register(Context appContext) {
        context = appContext;
    }

    public static SharedPreferences getGlobalSharedPreferences() {
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences;
    }

    public static void putBoolean(int prefKey, boolean value) {
        SharedPreferences.Editor editor = getGlobalSharedPreferences().edit();
        editor.putBoolean(context.getString(prefKey), value);
        // commit writes on the calling thread and blocks until the write finishes; the same holds
        // for every put and remove below.
        editor.commit();
    }

    public static boolean getBoolean(int prefKey, boolean defaultVal) {
        return getGlobalSharedPreferences().getBoolean(context.getString(prefKey), defaultVal);
    }

    public static boolean getBoolean(int prefKey) {
        return getBoolean(prefKey, false);
    }

    public static void putInt(int prefKey, int value) {
        SharedPreferences.Editor editor = getGlobalSharedPreferences().edit();
        editor.putInt(context.getString(prefKey), value);
        editor.commit();
    }

    public static int getInt(int prefKey, int defaultVal) {
        return getGlobalSharedPreferences().getInt(context.getString(prefKey), defaultVal);
    }

    public static int getInt(int prefKey) {
        return getInt(prefKey, -1);
    }

    public static void putLong(int prefKey, long value) {
        SharedPreferences.Editor editor = getGlobalSharedPreferences().edit();
        editor.putLong(context.getString(prefKey), value);
        editor.commit();
    }

    /**
     * This getter has no overload that takes a default, so a missing key always returns -1.
     */
    public static long getLong(int prefKey) {
        return getGlobalSharedPreferences().getLong(context.getString(prefKey), -1);
    }

    public static void putFloat(int prefKey, float value) {
        SharedPreferences.Editor editor = getGlobalSharedPreferences().edit();
        editor.putFloat(context.getString(prefKey), value);
        editor.commit();
    }

    public static float getFloat(int prefKey, float defaultVal) {
        return getGlobalSharedPreferences().getFloat(context.getString(prefKey), defaultVal);
    }

    public static float getFloat(int prefKey) {
        return getFloat(prefKey, -1f);
    }

    public static void putString(int prefKey, String value) {
        SharedPreferences.Editor editor = getGlobalSharedPreferences().edit();
        editor.putString(context.getString(prefKey), value);
        editor.commit();
    }

    public static String getString(int prefKey) {
        // Any exception, such as the key holding a non-string value, yields null, the same result
        // as a missing key.
        try {
            return getGlobalSharedPreferences().getString(context.getString(prefKey), null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove(int prefKey) {
        SharedPreferences.Editor editor = getGlobalSharedPreferences().edit();
        editor.remove(context.getString(prefKey));
        editor.commit();
    }
}
