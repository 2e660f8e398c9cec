/*
 * Gson reads only the Message key and drops the rest of the reply. An absent Message makes
 * getMessage return null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's reply; the app only checks that one came.
 */
public class MomoV2UnlinkResponse {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
