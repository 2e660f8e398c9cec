/*
 * Gson fills the Status code and its Message. A missing Status reads as 0, which cannot be told
 * apart from a real 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The state of a MoMo wallet link.
 */
public class IntegrationStatus {
    @Expose
    @SerializedName("Status")
    private int status;
    @Expose
    @SerializedName("Message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
