/*
 * getLat and getLng return la and lo, which Gson reads from the La and Lo keys. A missing key
 * reads as 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A boundary point with short key names.
 */
public class LatLngShort {
    @Expose
    @SerializedName("La")
    private double la;
    @Expose
    @SerializedName("Lo")
    private double lo;

    public double getLat() {
        return la;
    }

    public double getLng() {
        return lo;
    }
}
