/*
 * Holds a link request id, an OTP and a transaction number, set through the constructor or the
 * setters, for Gson to serialise under explicit capitalised keys.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOtpRequestLinkRequest {
    public ConfirmOtpRequestLinkRequest(int linkRequestId, String OTP, String transactionNo) {
        this.linkRequestId = linkRequestId;
        this.OTP = OTP;
        this.transactionNo = transactionNo;
    }

    /**
     * SerializedName fixes the JSON key apart from the Java field name, so LinkRequestId survives
     * a field rename; the int reads as 0 when the key is absent.
     */
    @SerializedName("LinkRequestId")
    @Expose
    private int linkRequestId;
    @SerializedName("OTP")
    @Expose
    private String OTP;
    @SerializedName("TransactionNo")
    @Expose
    private String transactionNo;


    public int getLinkRequestId() {
        return linkRequestId;
    }

    public String getOTP() {
        return OTP;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setLinkRequestId(int linkRequestId) {
        this.linkRequestId = linkRequestId;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }
}
