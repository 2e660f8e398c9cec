/*
 * Immutable pair of degrees read from lat and lng. It shares its simple name with
 * android.location.Location, which is why ActionUtils writes this one out with its package.
 */
package com.elvivan.clientapp.models.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point as the Google Maps web API writes it.
 */
public class Location {
    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lng")
    private double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
