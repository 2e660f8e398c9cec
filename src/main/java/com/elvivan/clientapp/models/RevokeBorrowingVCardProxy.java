/*
 * Wraps one passenger payment ID, assigned in the constructor and never exposed by a getter.
 */
package com.elvivan.clientapp.models;

public class RevokeBorrowingVCardProxy {
    private long PassengerPaymentID;

    public RevokeBorrowingVCardProxy(long passengerPaymentID) {
        PassengerPaymentID = passengerPaymentID;
    }
}
