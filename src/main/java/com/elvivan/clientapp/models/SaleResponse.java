/*
 * Holds a sale reply read by Gson: a result code, a message, payment, reference and request IDs, a
 * response time and an accepted amount. Every field is a reference type, so a key missing from the
 * JSON leaves its getter returning null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaleResponse {
    /**
     * A boxed Integer, so check it for null before comparing it as an int; unboxing an absent
     * resultCode throws a NullPointerException.
     */
    @SerializedName("resultCode")
    @Expose
    private Integer resultCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("paymentId")
    @Expose
    private String paymentId;
    /**
     * Kept as the raw String from the JSON; nothing here parses it into a date or time.
     */
    @SerializedName("responseTime")
    @Expose
    private String responseTime;
    @SerializedName("referenceId")
    @Expose
    private String referenceId;
    /**
     * An Integer, like the amount in SaleRequest, and null when its key is absent.
     */
    @SerializedName("acceptAmount")
    @Expose
    private Integer acceptAmount;
    /**
     * requestId is a String here, not a number, and is stored exactly as received.
     */
    @SerializedName("requestId")
    @Expose
    private String requestId;

    public Integer getAcceptAmount() {
        return acceptAmount;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentId() {
        return paymentId;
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

    public void setAcceptAmount(Integer acceptAmount) {
        this.acceptAmount = acceptAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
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
