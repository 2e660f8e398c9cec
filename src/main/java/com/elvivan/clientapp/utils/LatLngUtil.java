/*
 * Spherical helpers on LatLng; the haversine distance and the square's degree offsets both rest on
 * one sphere of radius EARTH_RADIUS_METERS.
 */
package com.elvivan.clientapp.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.util.List;

/**
 * Distances and areas on the map.
 */
public final class LatLngUtil {

    private static final double EARTH_RADIUS_METERS = 6371009.0;

    private LatLngUtil() {
    }

    /** Great-circle distance between two points. */
    public static double distanceInMeters(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        // Haversine term: a is the square of half the chord between the two points on a unit
        // sphere.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min caps rounding above 1, which would make asin return NaN; e.g. one degree of latitude
        // gives about 111,195 m.
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** Length of a path through the given points. */
    public static double distanceInMeters(List<LatLng> path) {
        double total = 0;
        // A path of zero or one points has length 0.
        for (int i = 1; i < path.size(); i++) {
            total += distanceInMeters(path.get(i - 1), path.get(i));
        }
        return total;
    }

    /** A square around the point, sides of twice the given distance; none without a point. */
    public static LocationBias squareAreaFromLocation(LatLng center, double meters) {
        if (center == null) {
            return null;
        }
        // Metres become degrees of latitude by arc length; e.g. 1000 m gives about 0.008993
        // degrees.
        double dLat = Math.toDegrees(meters / EARTH_RADIUS_METERS);
        // Longitude degrees shrink with cos(latitude), so the offset grows; at latitude 60, where
        // the cosine is 0.5, it is twice dLat.
        double dLng = Math.toDegrees(meters / (EARTH_RADIUS_METERS * Math.cos(Math.toRadians(center.latitude))));
        return RectangularBounds.newInstance(
                new LatLng(center.latitude - dLat, center.longitude - dLng),
                new LatLng(center.latitude + dLat, center.longitude + dLng));
    }

    /** Whether the point lies in Vietnam's bounding box. */
    public static boolean inVietnamRegion(LatLng point) {
        // Bounds are inclusive, and a null point counts as outside.
        return point != null && point.latitude >= 8.0 && point.latitude <= 23.5
                && point.longitude >= 102.0 && point.longitude <= 110.0;
    }
}
