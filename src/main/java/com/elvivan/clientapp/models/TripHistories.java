/*
 * Wraps a list of TripHistory entries that Gson reads from the key result.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TripHistories {
    /**
     * Starts as an empty list, but setResult can replace it with null.
     */
    @Expose
    private List<TripHistory> result = new ArrayList<>();

    public List<TripHistory> getResult() {
        return result;
    }

    public void setResult(List<TripHistory> result) {
        this.result = result;
    }
}
