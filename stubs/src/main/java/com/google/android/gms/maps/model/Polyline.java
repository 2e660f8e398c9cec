// Stand-in for Google Maps' Polyline: a line the map keeps until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> polylines;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, List<Polyline> polylines) {
        this.polylines = polylines;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        polylines.remove(this);
    }
}
