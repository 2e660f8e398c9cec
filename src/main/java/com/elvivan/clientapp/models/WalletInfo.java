/*
 * Gson-mapped wallet session holding the holder's full name, a wallet info string, access and
 * refresh tokens and a client id, all plain strings with getters and setters.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletInfo {
    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * Kept as a raw string; nothing here parses or checks its content.
     */
    @SerializedName("walletInfo")
    @Expose
    private String walletInfo;
    /**
     * The tokens are stored and returned as given; this class neither checks, refreshes nor
     * expires them, and its setters accept any string, including null.
     */
    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("clientId")
    @Expose
    private String clientId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getWalletInfo() {
        return walletInfo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setWalletInfo(String walletInfo) {
        this.walletInfo = walletInfo;
    }
}
