/*
 * Carries a single passenger payment ID, set in the constructor and read by no getter.
 */
package com.elvivan.clientapp.models;

public class ReturnVCardProxy {
    private long PassengerPaymentID;

    public ReturnVCardProxy(long passengerPaymentID) {
        PassengerPaymentID = passengerPaymentID;
    }
}
