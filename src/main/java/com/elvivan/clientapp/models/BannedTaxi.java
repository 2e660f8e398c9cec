/*
 * Gson fills taxiId from the TaxiId key; a missing key leaves it 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A taxi the rider does not want to be sent again.
 */
public class BannedTaxi {
    @SerializedName("TaxiId")
    private int taxiId;

    public int getTaxiId() {
        return taxiId;
    }
}
