/*
 * Gson fills five values from the reply. RequestId is a long and Amount an int, while OrderId
 * arrives as a string, unlike the int order id of GetWellarenOrderInfoRequest. The getters return
 * every value unchanged; missing numbers read as 0 and missing strings as null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a MoMo sale above the wallet's limit: what the MoMo app needs to authorize it.
 */
public class MoMoSaleOverLimitResponse {
    @Expose
    @SerializedName("RequestId")
    private long requestId;
    @Expose
    @SerializedName("Amount")
    private int amount;
    @Expose
    @SerializedName("ClientId")
    private String clientId;
    @Expose
    @SerializedName("AccessToken")
    private String accessToken;
    @Expose
    @SerializedName("OrderId")
    private String orderId;

    public long getRequestId() {
        return requestId;
    }

    public int getAmount() {
        return amount;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOrderId() {
        return orderId;
    }
}
