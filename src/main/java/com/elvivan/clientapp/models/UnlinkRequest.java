/*
 * Carries a single passenger payment id that is set at construction and can be replaced through
 * its setter; the field has no Gson annotations.
 */
package com.elvivan.clientapp.models;

public class UnlinkRequest {
    private int passengerPaymentId;

    public UnlinkRequest(int passengerPaymentId) {
        this.passengerPaymentId = passengerPaymentId;
    }

    public int getPassengerPaymentId() {
        return passengerPaymentId;
    }

    public void setPassengerPaymentId(int passengerPaymentId) {
        this.passengerPaymentId = passengerPaymentId;
    }
}
