/*
 * Gathers the six values of a sale call: order, wallet and client IDs, access token, amount and
 * description. Each field uses a camelCase JSON key equal to its name. The constructor takes all
 * six in that order and stores them without checks, so nulls pass straight through.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaleRequest {

    /**
     * These explicit keys match the field names, so the annotations fix the wire names even if a
     * Gson naming policy would otherwise change them.
     */
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("walletId")
    @Expose
    private String walletId;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * A boxed Integer, so it can be null; under default Gson settings a null amount is left out of
     * the JSON rather than sent as 0.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Five of the six parameters are Strings, so swapping two of them still compiles but stores
     * the values under the wrong fields.
     */
    public SaleRequest(String orderId, String walletId, String clientId, String accessToken, Integer amount, String description) {
        this.orderId = orderId;
        this.walletId = walletId;
        this.clientId = clientId;
        this.accessToken = accessToken;
        this.amount = amount;
        this.description = description;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
