/*
 * Gson maps the snake_case keys access_token, token_type and expires_in, which are the OAuth 2.0
 * token response keys; there expires_in counts seconds. expiresIn is a long, and a missing value
 * reads as 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The token answer of the backend's sign-in.
 */
public class LoginResponse {
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    @Expose
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
