/*
 * Region data read with Gson: the raw boundary and the call-center location, plus a distance held
 * alongside them.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionInfo {
    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds, such as
     * lists and maps, and callers must cast it.
     */
    @SerializedName("Boundary")
    @Expose
    private Object boundary;
    /**
     * Has no Gson annotations, unlike the other two fields, and is set through setDistance.
     */
    private float distance;
    @SerializedName("LocationCallCenter")
    @Expose
    private LocationCallCenter locationCallCenter;

    public Object getBoundary() {
        return boundary;
    }

    public float getDistance() {
        return distance;
    }

    public LocationCallCenter getLocationCallCenter() {
        return locationCallCenter;
    }

    public void setBoundary(Object boundary) {
        this.boundary = boundary;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setLocationCallCenter(LocationCallCenter locationCallCenter) {
        this.locationCallCenter = locationCallCenter;
    }

    @Override
    public String toString() {
        // Returns an empty string when locationCallCenter is null, for example in a list
        // adapter that shows regions.
        return locationCallCenter != null ? locationCallCenter.getCityName() : "";
    }
}
