package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a MoMo sale above the wallet's limit.
 */
public class MoMoSaleOverLimitResponse {
    @Expose
    @SerializedName("RequestId")
    private String requestId;
    @Expose
    @SerializedName("PayUrl")
    private String payUrl;
    @Expose
    @SerializedName("Deeplink")
    private String deeplink;

    public String getRequestId() {
        return requestId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
