/*
 * Wraps a list of GpsInfo points that Gson reads from the key result; the list starts empty.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TripRoute {
    @Expose
    private List<GpsInfo> result = new ArrayList<>();

    public List<GpsInfo> getResult() {
        return result;
    }

    public void setResult(List<GpsInfo> result) {
        this.result = result;
    }
}
