/*
 * Carries a link request ID and a transaction number that Gson maps from the keys LinkRequestId
 * and TransactionNo. linkRequestId is a primitive int, so it reads 0 when its key is missing,
 * while transactionNo stays null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestLinkResponse {

    @SerializedName("LinkRequestId")
    @Expose
    private int linkRequestId;
    @SerializedName("TransactionNo")
    @Expose
    private String transactionNo;

    public int getLinkRequestId() {
        return linkRequestId;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setLinkRequestId(int linkRequestId) {
        this.linkRequestId = linkRequestId;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }
}
