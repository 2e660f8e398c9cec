/*
 * Gson model for a response whose "result" JSON array is read into and written from a list of
 * PriceTableItem.
 */
package com.elvivan.clientapp.utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceTable {
    @SerializedName("result")
    private ArrayList<PriceTableItem> result;

    public ArrayList<PriceTableItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<PriceTableItem> result) {
        this.result = result;
    }
}
