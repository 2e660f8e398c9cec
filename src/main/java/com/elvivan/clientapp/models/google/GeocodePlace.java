/*
 * Gson reads formatted_address and geometry from one result; the point itself sits under geometry,
 * then location, as lat and lng. Either field is null when its key is missing.
 */
package com.elvivan.clientapp.models.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One result of the Google geocoding web API.
 */
public class GeocodePlace {
    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;
    @Expose
    @SerializedName("geometry")
    private Geometry geometry;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
