/*
 * Holds prepaid card data read from and written to JSON with Gson. Each field's @SerializedName
 * gives its JSON key, and @Expose keeps the field when Gson is set to skip fields without that
 * annotation. The accessors only read and write fields, with no checks.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidCard {
    @SerializedName("ActiveAmount")
    @Expose
    private double activeAmount;

    @SerializedName("CardLabel")
    @Expose
    private String cardLabel;

    @SerializedName("CardNo")
    @Expose
    private String cardNo;

    @SerializedName("IsDisabledPIN")
    @Expose
    private boolean isDisabledPIN;

    /**
     * An Integer rather than an int, so it stays null when the JSON has no PassengerPaymentID key.
     * The primitive fields fall back to 0 or false in that case.
     */
    @SerializedName("PassengerPaymentID")
    @Expose
    private Integer passengerPaymentID;

    @SerializedName("WalletExpiredTime")
    @Expose
    private long walletExpiredTime;

    @SerializedName("VCard_ChangePinNextTime")
    @Expose
    private boolean vCard_ChangePinNextTime;

    public double getActiveAmount() {
        return this.activeAmount;
    }

    public String getCardLabel() {
        return this.cardLabel;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public Integer getPassengerPaymentID() {
        return this.passengerPaymentID;
    }

    public long getWalletExpiredTime() {
        return this.walletExpiredTime;
    }

    public boolean isDisabledPIN() {
        return this.isDisabledPIN;
    }

    public boolean isvCard_ChangePinNextTime() {
        return this.vCard_ChangePinNextTime;
    }

    public void setActiveAmount(double activeAmount) {
        this.activeAmount = activeAmount;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDisabledPIN(boolean disabledPIN) {
        this.isDisabledPIN = disabledPIN;
    }

    public void setPassengerPaymentID(Integer passengerPaymentID) {
        this.passengerPaymentID = passengerPaymentID;
    }

    public void setWalletExpiredTime(long walletExpiredTime) {
        this.walletExpiredTime = walletExpiredTime;
    }

    public void setvCard_ChangePinNextTime(boolean vCard_ChangePinNextTime) {
        this.vCard_ChangePinNextTime = vCard_ChangePinNextTime;
    }
}
