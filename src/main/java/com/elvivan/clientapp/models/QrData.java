/*
 * Only Gson sets data, from the key of that name; it stays null when the key is missing.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON wrapper some payment QR codes put around their encrypted text.
 */
public class QrData {
    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
