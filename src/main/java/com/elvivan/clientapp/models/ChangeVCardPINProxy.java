/*
 * Groups a payment id with old and new PIN strings; the constructor fills all three public fields.
 */
package com.elvivan.clientapp.models;

public class ChangeVCardPINProxy {
    public ChangeVCardPINProxy(int passengerPaymentID, String oldPIN, String newPIN) {
        PassengerPaymentID = passengerPaymentID;
        OldPIN = oldPIN;
        NewPIN = newPIN;
    }

    public int PassengerPaymentID;
    public String OldPIN;
    public String NewPIN;
}
