/*
 * Produces an identifier for the device and caches it in a static volatile field once found, using
 * double-checked locking. On an emulator, as judged by isEmulator, it returns null without
 * caching, so every call repeats the check. On a device it tries each IDs source in declaration
 * order. TELEPHONY_ID always yields null, so ANDROID_ID from Settings.Secure is the value actually
 * used. If that value equals the listed emulator ID, the result is either a DeviceIDException or,
 * when allowEmulatorIDs is true, no source left and again a DeviceIDException.
 */
package com.elvivan.clientapp.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class DeviceIdentifier {

    private static volatile String cachedId;

    /**
     * Use this function to retrieve the device id.
     * Returns null when running on an emulator.
     * @param allowEmulatorIDs If false, a DeviceIDException is thrown as soon as the device suffers from the Android ID bug;
     * otherwise the next ID source is tried.
     */
    public static String getDeviceIdentifier(Context context, boolean allowEmulatorIDs) throws DeviceIDException {
        // The volatile field is read once into a local so that the fast path needs no lock.
        String localCachedId = cachedId;
        if (localCachedId == null) {
            synchronized (DeviceIdentifier.class) {
                // Checked again under the lock because another thread may have stored the ID while
                // this one waited.
                if ((localCachedId = cachedId) == null) { 
                	if (!isEmulator()) {
                		for (IDs id : IDs.values()) {
            		        try {
            		            // A source that returns null leaves localCachedId null, and the
            		            // loop moves to the next source.
            		            if ((localCachedId = id.retrieveId(context)) != null) {
            		                // Retrieved Device ID !
            		            	cachedId = localCachedId;
            		                break;
            		            }
            		        } catch (DeviceIDNotUniqueException e) {
            		            // When allowed, the exception is dropped and localCachedId stays
            		            // null, since the assignment never ran.
            		            if (!allowEmulatorIDs) {
            		            	throw new DeviceIDException(e);
            		            }
            		        }
            		    }
                        // Reached when every source returned null or was skipped.
                        if (localCachedId == null) {
                            throw new DeviceIDException();
                        }
                	}
                }
            }
        }
        return localCachedId;
    }

    /**
     * Extends DeviceIDException, but getDeviceIdentifier never throws it directly; it is wrapped
     * as the cause of a DeviceIDException.
     */
    final public static class DeviceIDNotUniqueException extends DeviceIDException {

        private static final long serialVersionUID = -8940090896069484955L;

        public DeviceIDNotUniqueException() {
            super("The device suffers from the Android ID bug - its ID is the emulator ID : 9774d56d682e549c");
        }

    }

    /**
     * The order of the constants is the order in which getDeviceIdentifier tries the sources.
     */
    private static enum IDs {

        TELEPHONY_ID {
                    @Override
                    String retrieveId(Context context) {
                        TelephonyManager tm = (TelephonyManager)context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        // Returns null in every case; a warning is logged only when the telephony
                        // service is missing.
                        if (tm == null) {
                            reportWarning("Telephony Manager not available");
                        }
                        return null;
                    }
            },
        ANDROID_ID {

            @Override
            String retrieveId(Context context) throws DeviceIDNotUniqueException {
                String id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // Calling equals on the constant handles a null id, which is then returned as
                // null.
                if (EMULATOR_ANDROID_ID.equals(id)) {
                    reportError("The device suffers from the Android ID bug - its ID is the emulator ID : "
                            + id);
                    throw new DeviceIDNotUniqueException();
                }
                return id;
            }

        };

        abstract String retrieveId(Context context) throws DeviceIDNotUniqueException;

        /**
         * Logs use the enum's simple name, "IDs", as their tag.
         */
        final private static String tag = IDs.class.getSimpleName();

        static void reportError(String msg) {
            logError(msg);
        }

        static void reportWarning(String msg) {
            logWarning(msg);
        }

        private static void logError(String msg) {
            Log.e(tag, msg);
        }

        private static void logWarning(String msg) {
            Log.w(tag, msg);
        }
    }

    public static class DeviceIDException extends Exception {

        private static final long serialVersionUID = -8083699995384519417L;

        public DeviceIDException(Throwable throwable) {
            super("Could not retrieve a device ID", throwable);
        }

        public DeviceIDException(String detailMessage) {
            super(detailMessage);
        }

        public DeviceIDException() {
            super("Could not retrieve a device ID");
        }

    }

    public static boolean isEmulator() {
        // Any single match counts; for example, a fingerprint beginning with "generic" or the
        // product "google_sdk" is enough.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" .equals(Build.PRODUCT);
    }

    /**
     * Compared with the ANDROID_ID value in ANDROID_ID.retrieveId.
     */
    final private static String EMULATOR_ANDROID_ID = "9774d56d682e549c";
}
