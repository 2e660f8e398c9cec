/*
 * Carries a passenger payment id and a PIN, which Gson writes under the keys PassengerPaymentId
 * and PIN. The constructor sets both; setters can replace them later.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinRequest {

    @SerializedName("PassengerPaymentId")
    @Expose
    private int passengerPaymentId;

    /**
     * A String, so leading zeros are kept.
     */
    @SerializedName("PIN")
    @Expose
    private String pin;

    public PinRequest(int passengerPaymentId, String pin) {
        this.passengerPaymentId = passengerPaymentId;
        this.pin = pin;
    }

    public int getPassengerPaymentId() {
        return passengerPaymentId;
    }

    public String getPin() {
        return pin;
    }

    public void setPassengerPaymentId(int passengerPaymentId) {
        this.passengerPaymentId = passengerPaymentId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
