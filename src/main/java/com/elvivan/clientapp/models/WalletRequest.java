/*
 * Gson reads RequestId into requestId; there is no setter or constructor argument, so it is null
 * unless that key came.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A request about the passenger's MoMo wallet.
 */
public class WalletRequest {
    @Expose
    @SerializedName("RequestId")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
