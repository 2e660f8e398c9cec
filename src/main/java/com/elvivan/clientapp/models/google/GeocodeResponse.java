/*
 * Gson model for a geocode JSON reply: a list of GeocodePlace results plus a raw status string,
 * returned by GoogleMapsService.geocode.
 */
package com.elvivan.clientapp.models.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResponse {
    /**
     * Starts as an empty list, so a reply with no results key still yields an empty list because
     * Gson runs the implicit no-arg constructor. A JSON null or setResults(null) still makes it
     * null.
     */
    @Expose
    @SerializedName("results")
    private List<GeocodePlace> results = new ArrayList<>();
    @Expose
    @SerializedName("status")
    private String status;

    public List<GeocodePlace> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<GeocodePlace> results){
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
