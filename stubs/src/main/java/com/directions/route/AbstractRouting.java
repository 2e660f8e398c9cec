// Stand-in for the Google-Directions-Android library (com.directions.route), which is on JitPack
// only. The real library asks Google's Directions web service for the road; this stand-in, with no
// such service here, joins the waypoints by straight lines and measures them on the sphere.
package com.directions.route;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRouting {
    public enum TravelMode {
        DRIVING
    }

    final RoutingListener listener;
    final List<LatLng> waypoints;

    AbstractRouting(RoutingListener listener, List<LatLng> waypoints) {
        this.listener = listener;
        this.waypoints = waypoints;
    }

    /**
     * Start and the result arrive back to back in one main-thread post, and onRoutingCancelled is
     * never called; the real library runs an AsyncTask that can be cancelled.
     */
    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRoutingStart();
            if (waypoints.size() < 2) {
                listener.onRoutingFailure(new RouteException("At least two waypoints are needed"));
                return;
            }
            float meters = 0;
            float[] leg = new float[1];
            for (int i = 1; i < waypoints.size(); i++) {
                LatLng from = waypoints.get(i - 1);
                LatLng to = waypoints.get(i);
                Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, leg);
                meters += leg[0];
            }
            Route route = new Route();
            route.setLength(Math.round(meters));
            route.setPolyOptions(new PolylineOptions().addAll(waypoints));
            ArrayList<Route> routes = new ArrayList<>();
            routes.add(route);
            listener.onRoutingSuccess(routes, 0);
        });
    }
}
