/*
 * Request body for VpointService.requestLink; Gson writes the card number under CardNumber.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to link a VPoint card to the passenger.
 */
public class RequestLinkRequest {

    /**
     * Final and set only by the constructor, so each request carries one fixed number.
     */
    @SerializedName("CardNumber")
    @Expose
    private final String cardNumber;

    public RequestLinkRequest(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
