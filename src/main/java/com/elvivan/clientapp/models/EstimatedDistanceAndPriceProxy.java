/*
 * Gson writes the four coordinates under FromLat, FromLng, ToLat and ToLng. The fields are final
 * and have no getters, so an instance is set once through the constructor and only serialized.
 * Arguments go in the order from-latitude, from-longitude, to-latitude, to-longitude.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the backend for the distance and price of a trip between two points.
 */
public class EstimatedDistanceAndPriceProxy {
    @Expose
    @SerializedName("FromLat")
    private final double fromLat;
    @Expose
    @SerializedName("FromLng")
    private final double fromLng;
    @Expose
    @SerializedName("ToLat")
    private final double toLat;
    @Expose
    @SerializedName("ToLng")
    private final double toLng;

    public EstimatedDistanceAndPriceProxy(double fromLat, double fromLng, double toLat, double toLng) {
        this.fromLat = fromLat;
        this.fromLng = fromLng;
        this.toLat = toLat;
        this.toLng = toLng;
    }
}
