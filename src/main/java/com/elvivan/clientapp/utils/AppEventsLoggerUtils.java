/*
 * Logs one EstimatedPrice event, with the price as the event's value to sum and the trip distance
 * as a parameter.
 */
package com.elvivan.clientapp.utils;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * App events sent to the marketing log.
 */
public final class AppEventsLoggerUtils {
    private AppEventsLoggerUtils() {
    }

    /** The estimate shown for a trip of the given distance (metres) and price. */
    public static void logEstimatedPrice(AppEventsLogger logger, Double distance, double price) {
        Bundle parameters = new Bundle();
        // A null distance leaves the key out rather than logging 0.
        if (distance != null) {
            parameters.putDouble("distance", distance);
        }
        logger.logEvent("EstimatedPrice", price, parameters);
    }
}
