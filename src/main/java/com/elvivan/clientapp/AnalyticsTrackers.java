package com.elvivan.clientapp;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to access {@link Tracker} instances in this application.
 */
public final class AnalyticsTrackers {

    /**
     * Configured {@link Tracker} instances for this application.
     */
    public enum Target {
        APP
    }

    /**
     * Tracker configuration resource used for the APP target.
     */
    private static final int TRACKER_RES_ID = R.xml.app_tracker;

    /**
     * The static singleton instance of this class.
     */
    private static AnalyticsTrackers instance;

    /**
     * Static utility to initialize an instance of this class.
     *
     * @param context Any context having access to the application instance.
     */
    public static synchronized void initialize(Context context) {
        // Initialization is allowed only once; a second call throws instead of replacing the
        // instance.
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    /**
     * Static accessor for the singleton instance of this class.
     *
     * @throws IllegalStateException if instance is requested before it has been initialized.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * Normal singleton management.
     */
    private AnalyticsTrackers(Context context) {
        // The application context is kept so the singleton does not hold an activity.
        appContext = context.getApplicationContext();
    }

    private final Context appContext;
    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();

    /**
     * Provide access to the {@link Tracker} of the given target, creating it on first use.
     *
     * @return The tracker for the given target.
     */
    public synchronized Tracker get(Target target){
        // Trackers are created lazily and cached, so each target gets one tracker for the life of
        // this instance.
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(appContext).newTracker(TRACKER_RES_ID);
                    break;
                default:
                    // Reached only if a Target constant is added without a case here.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }

}
