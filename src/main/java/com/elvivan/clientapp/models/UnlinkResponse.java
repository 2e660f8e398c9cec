/*
 * Holds the five values Gson reads from a JSON reply, each with a getter and setter.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnlinkResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("referenceId")
    @Expose
    private String referenceId;
    @SerializedName("requestId")
    @Expose
    private String requestId;
    /**
     * responseTime is kept as a raw string, as are both ids, and nothing here parses or validates
     * them.
     */
    @SerializedName("responseTime")
    @Expose
    private String responseTime;
    /**
     * resultCode is the only numeric field and is boxed, so a reply without it yields null rather
     * than 0. Compare it with equals, or unbox it only after a null check.
     */
    @SerializedName("resultCode")
    @Expose
    private Integer resultCode;

    public String getMessage() {
        return message;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }
}
