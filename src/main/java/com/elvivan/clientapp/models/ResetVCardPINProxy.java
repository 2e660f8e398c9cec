/*
 * Holds one passenger payment ID, fixed at construction and exposed by no getter.
 */
package com.elvivan.clientapp.models;

public class ResetVCardPINProxy {
    private long PassengerPaymentID;

    public ResetVCardPINProxy(long passengerPaymentID) {
        PassengerPaymentID = passengerPaymentID;
    }
}
