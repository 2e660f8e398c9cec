/*
 * Gson model of the search reply: a list of Place and the status string.
 */
package com.elvivan.clientapp.models.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the Google Places nearby search web API.
 */
public class PlaceSearchResponse {
    /**
     * Starts as an empty list, so a reply without a results key still gives a list rather than
     * null.
     */
    @Expose
    @SerializedName("results")
    private List<Place> results = new ArrayList<>();
    @Expose
    @SerializedName("status")
    private String status;

    public List<Place> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }
}
