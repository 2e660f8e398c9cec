/*
 * Gson fills the card number and its Point value. Unlike MembershipCardInfoResult it carries no
 * Level, and a missing Point reads as 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member card as the backend lists it.
 */
public class MemberCardInfo {
    @Expose
    @SerializedName("CardNumber")
    private String cardNumber;
    @Expose
    @SerializedName("Point")
    private int point;

    public String getCardNumber() {
        return cardNumber;
    }

    public int getPoint() {
        return point;
    }
}
