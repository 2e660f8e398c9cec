// Stand-in for the Google-Directions-Android library's Route (com.directions.route), which is on
// JitPack only: a route's length and the polyline that draws it.
package com.directions.route;

import com.google.android.gms.maps.model.PolylineOptions;

public class Route {

    private int length;
    private PolylineOptions polyOptions;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public PolylineOptions getPolyOptions() {
        return polyOptions;
    }

    public void setPolyOptions(PolylineOptions polyOptions) {
        this.polyOptions = polyOptions;
    }
}
