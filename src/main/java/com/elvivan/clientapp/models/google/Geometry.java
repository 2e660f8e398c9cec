/*
 * Holds the location key of a result; ActionUtils also builds one by hand to give a suggested
 * drop-off its point.
 */
package com.elvivan.clientapp.models.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {
    @Expose
    @SerializedName("location")
    private Location location;

    public Geometry(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
