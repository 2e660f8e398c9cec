/*
 * Gson fills CardNumber, Point and Level. Level is kept as a raw string whose values are not
 * checked here. Missing strings read as null and a missing Point as 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A passenger's membership card.
 */
public class MembershipCardInfoResult {
    @Expose
    @SerializedName("CardNumber")
    private String cardNumber;
    @Expose
    @SerializedName("Point")
    private int point;
    @Expose
    @SerializedName("Level")
    private String level;

    public String getCardNumber() {
        return cardNumber;
    }

    public int getPoint() {
        return point;
    }

    public String getLevel() {
        return level;
    }
}
