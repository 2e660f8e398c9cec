// Stand-in for the Places SDK (com.google.android.libraries.places), which no registry here serves.
// It keeps the key the app initializes it with; its client can't reach Google's service, so every
// autocomplete fails and the app takes its own fallback (its backend's geocoder).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    /**
     * The context is ignored in this stub; the Places SDK uses it to set itself up.
     */
    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
