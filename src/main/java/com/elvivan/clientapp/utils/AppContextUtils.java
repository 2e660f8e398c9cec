/*
 * Static access point to the application object, which must be stored through register before any
 * other method runs. The other methods read it to get version info and manifest metadata, check
 * feature flags, check connectivity, post notifications and show toasts. Most methods dereference
 * the stored context without a null check; only isMoMoEnabled and isVPointEnabled return false
 * when it or its configs are missing. The static fields are not synchronized.
 */
package com.elvivan.clientapp.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.views.activities.SplashActivity;

public class AppContextUtils {

    /**
     * Set once by register; register casts its argument, so passing any context other than the
     * VnsApplication throws ClassCastException.
     */
    private static VnsApplication context;
    /**
     * A single Toast is reused so that a new message replaces the one on screen instead of queuing
     * behind it.
     */
    private static Toast toast;

    public static VnsApplication getContext() {
        return context;
    }

    public static String getDisplayVersionName() {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never occur
        }
        // Appending "" turns a null versionName into the text "null" rather than returning null.
        return versionName + "";
    }

    /**
     * Reads the manifest meta-data value stored under the Maps API key name. Returns null when the
     * package lookup fails or the entry is absent.
     */
    public static String getGoogleApiKey() {
        String googleApiKey = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            googleApiKey = ai.metaData.getString("com.google.android.geo.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return googleApiKey;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never occur
        }
        return versionCode;
    }

    /**
     * Differs from getDisplayVersionName in also swallowing any RuntimeException, such as a call
     * before register. It returns "" in that case, and null when versionName itself is null.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never occur
        } catch (RuntimeException e) {}

        return versionName;
    }

    /**
     * Fixed results that ignore the server configs.
     */
    public static boolean isLuckyPrizeEnabled() {
        return false;
    }
    
    /**
     * False until the application has loaded its configs; true only when the config flag is set.
     */
    public static boolean isMoMoEnabled() {
        return context != null && context.getAppConfigs() != null
                && context.getAppConfigs().moMoEnabled;
    }

    public static boolean isMoMoV2Enabled() {
        return true;
    }

    /**
     * Checks connectivity in order. If the active network is connected or even connecting, the
     * result is true whatever the preference says. Otherwise it looks at the mobile and Wi-Fi
     * states and applies the "data_wifi_only" preference. Example: no active network, mobile
     * CONNECTED, Wi-Fi DISCONNECTED and the preference true gives false; the same states with the
     * preference false give true.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo defaultNetwork = cm.getActiveNetworkInfo();
        if (defaultNetwork != null && defaultNetwork.isConnectedOrConnecting()) {
            return true;
        }

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network type the device lacks is treated as DISCONNECTED, so the equals checks below
        // never see null.
        NetworkInfo.State mobileState = mobileNetwork != null ? mobileNetwork.getState() : NetworkInfo.State.DISCONNECTED;

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifiState = wifiNetwork != null ? wifiNetwork.getState() : NetworkInfo.State.DISCONNECTED;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean dataWifiOnly = prefs.getBoolean("data_wifi_only", false);

        if (!dataWifiOnly) {
            if (mobileState.equals(NetworkInfo.State.CONNECTED) || wifiState.equals(NetworkInfo.State.CONNECTED)) {
                return true;
            }
        } else if (wifiState.equals(NetworkInfo.State.CONNECTED)) {
            return true;
        }

        return false;
    }

    public static boolean isVPointEnabled() {
        return context != null && context.getAppConfigs() != null
                && context.getAppConfigs().isvPointEnabled();
    }

    public static void playNotificationSound() {
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, uri);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the flags on the caller's intent. notificationId is also the PendingIntent request
     * code, so different ids keep separate pending intents. FLAG_UPDATE_CURRENT makes a repeated
     * id replace the intent's extras.
     */
    public static void postNotificationWithItent(int notificationId, String title, String content, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.com.elvivan.clientapp.message")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Opens SplashActivity the way the launcher does. The request code is always 0, so every
     * notification from this method shares one PendingIntent. BigTextStyle lets long content show
     * in full when the notification is expanded.
     */
    public static void postResumeAppNotification(int notificationId, String title, String content) {
        // Creates an Intent for the Activity
        Intent backToAppIntent = new Intent(context, SplashActivity.class);
        // Sets the Activity to start in a new task
        backToAppIntent.setAction(Intent.ACTION_MAIN);
        backToAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        backToAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.com.elvivan.clientapp.message")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(content))
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(PendingIntent.getActivity(context, 0, backToAppIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public static void register(Context context) {
        AppContextUtils.context = (VnsApplication) context;
    }

    /**
     * Updates the existing toast when there is one, otherwise creates it; either way it is shown
     * again.
     */
    public static void showToast(@StringRes int stringRes, int duration) {
        if (toast != null) {
            toast.setText(stringRes);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, stringRes, duration);
        }
        toast.show();
    }

    public static void showToast(@StringRes int stringRes) {
        showToast(stringRes, Toast.LENGTH_LONG);
    }

    public static void showToast(String charSequence, int duration) {
        if (toast != null) {
            toast.setText(charSequence);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, charSequence, duration);
        }
        toast.show();
    }

    /**
     * Behaves like showToast(charSequence, Toast.LENGTH_LONG).
     */
    public static void showToast(String charSequence) {
        if (toast != null) {
            toast.setText(charSequence);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(context, charSequence, Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
