/*
 * Gson fills all four fields from the reply. When IsSuccess is false or missing, isSuccess reads
 * false and Value may be null, so the route should be read only after that check. Error and
 * ResponseTime stay as raw strings.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for a shortest-path answer; Value holds the route when IsSuccess is true.
 */
public class FSPv2Response {
    @Expose
    @SerializedName("Error")
    private String error;
    @Expose
    @SerializedName("ResponseTime")
    private String responseTime;
    @Expose
    @SerializedName("Value")
    private VbdDirection value;
    @Expose
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    public String getError() {
        return error;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public VbdDirection getValue() {
        return value;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
