/*
 * The constructor copies latitude and longitude out of a LatLng into GpsLat and GpsLong. A null
 * LatLng throws NullPointerException there.
 */
package com.elvivan.clientapp.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A position as the taxi backend takes it.
 */
public class GpsInfo {
    @Expose
    @SerializedName("GpsLat")
    private double gpsLat;
    @Expose
    @SerializedName("GpsLong")
    private double gpsLong;

    public GpsInfo(LatLng latLng) {
        this.gpsLat = latLng.latitude;
        this.gpsLong = latLng.longitude;
    }

    public double getGpsLat() {
        return gpsLat;
    }

    public double getGpsLong() {
        return gpsLong;
    }
}
