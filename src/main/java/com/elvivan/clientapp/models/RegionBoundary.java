/*
 * Gson model pairing a region id with the list of LatLngShort points under the JSON key Boundary.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionBoundary {
    /**
     * Starts as null and stays null when the JSON has no Boundary key, so callers must check it
     * before iterating.
     */
    @SerializedName("Boundary")
    @Expose
    private List<LatLngShort> boundary = null;
    @SerializedName("RegionID")
    @Expose
    private Integer regionID;

    public List<LatLngShort> getBoundary() {
        return this.boundary;
    }

    public Integer getRegionID() {
        return this.regionID;
    }

    public void setBoundary(List<LatLngShort> boundary) {
        this.boundary = boundary;
    }

    public void setRegionID(Integer regionID) {
        this.regionID = regionID;
    }
}
