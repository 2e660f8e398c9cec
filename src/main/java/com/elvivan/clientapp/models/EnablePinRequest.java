/*
 * Pairs a payment id with a new PIN for Gson, serialised under the keys PassengerPaymentId and
 * NewPIN; the constructor sets both, and the setters can replace them.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnablePinRequest {
    public EnablePinRequest(int passengerPaymentId, String newPin) {
        this.passengerPaymentId = passengerPaymentId;
        this.newPin = newPin;
    }

    /**
     * The key NewPIN differs in case from the field newPin; the key string, not the field name,
     * decides the JSON.
     */
    @SerializedName("NewPIN")
    @Expose
    private String newPin;
    @SerializedName("PassengerPaymentId")
    @Expose
    private int passengerPaymentId;


    public String getNewPin() {
        return newPin;
    }

    public int getPassengerPaymentId() {
        return passengerPaymentId;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public void setPassengerPaymentId(int passengerPaymentId) {
        this.passengerPaymentId = passengerPaymentId;
    }
}
