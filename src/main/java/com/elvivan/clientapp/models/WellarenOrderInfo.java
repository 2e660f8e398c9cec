/*
 * Gson model holding a card number and two amounts, read from the keys CardNo, ActiveAmount and
 * TransAmount. The amounts are boxed Doubles, so either stays null when its key is missing and
 * must be checked before unboxing to a double.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WellarenOrderInfo {

    @SerializedName("ActiveAmount")
    @Expose
    private Double activeAmount;

    @SerializedName("CardNo")
    @Expose
    private String cardNo;

    @SerializedName("TransAmount")
    @Expose
    private Double transAmount;

    public Double getActiveAmount() {
        return activeAmount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Double getTransAmount() {
        return transAmount;
    }

    public void setActiveAmount(Double activeAmount) {
        this.activeAmount = activeAmount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTransAmount(Double transAmount) {
        this.transAmount = transAmount;
    }
}
