/*
 * Gson-mapped reply to a location lookup, holding a success flag, an error string, a response time
 * kept as text and a VbdPlace value, each with a getter and setter.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VbdWhatHereResponse {
    @Expose
    @SerializedName("Error")
    private String error;
    @Expose
    @SerializedName("ResponseTime")
    private String responseTime;
    @Expose
    @SerializedName("Value")
    private VbdPlace value;
    /**
     * A primitive boolean, so a reply without the key leaves it false rather than null.
     */
    @Expose
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    public String getError() {
        return error;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public VbdPlace getValue() {
        return value;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setValue(VbdPlace value) {
        this.value = value;
    }
}
