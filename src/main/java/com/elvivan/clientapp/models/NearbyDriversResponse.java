/*
 * Wraps a list of DriverLocation entries under the JSON key result, which is the class's only
 * field.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper for nearby drivers API
 */
public class NearbyDriversResponse {

    @Expose
    private List<DriverLocation> result;

    public NearbyDriversResponse() {
        // Starting with an empty list means getResult returns an empty list rather than null when
        // nothing sets it; setResult or a deserializer can still replace it, including with null.
        result = new ArrayList<>();
    }

    public List<DriverLocation> getResult() {
        return result;
    }

    public void setResult(List<DriverLocation> result) {
        this.result = result;
    }
}
