// Stand-in for the Google-Directions-Android library (com.directions.route), which is on JitPack
// only.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Routing extends AbstractRouting {
    Routing(RoutingListener listener, List<LatLng> waypoints) {
        super(listener, waypoints);
    }

    public static class Builder {
        private RoutingListener listener;
        private final List<LatLng> waypoints = new ArrayList<>();

        /**
         * The mode is ignored here, as a straight line is the same for every mode; the real
         * library sends it with the Directions request.
         */
        public Builder travelMode(TravelMode travelMode) {
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder waypoints(LatLng... points) {
            waypoints.addAll(Arrays.asList(points));
            return this;
        }

        public Routing build() {
            return new Routing(listener, waypoints);
        }
    }
}
