// Stand-in for the SmartLocation library (io.nlopez.smartlocation), which no registry here serves:
// one fix from Android's LocationManager, GPS for high accuracy, else the network provider.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.location.config.LocationParams;

public final class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    public static final class LocationControl {
        private final Context context;
        private LocationParams params = LocationParams.NAVIGATION;

        LocationControl(Context context) {
            this.context = context;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        /**
         * Does nothing in this stub, since start always asks for a single update; SmartLocation
         * sends updates continuously unless oneFix is called.
         */
        public LocationControl oneFix() {
            return this;
        }

        @SuppressWarnings("MissingPermission")
        public void start(OnLocationUpdatedListener listener) {
            LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            String provider = params.highAccuracy ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!manager.isProviderEnabled(provider)) return;
            manager.requestSingleUpdate(provider, listener::onLocationUpdated, Looper.getMainLooper());
        }
    }
}
