/*
 * Carries one payment type ID, given at construction and changeable through its setter.
 */
package com.elvivan.clientapp.models;

public class SetDefaultPaymentTypeProxy {

    private int PaymentTypeID;


    public SetDefaultPaymentTypeProxy(int paymentTypeID) {
        PaymentTypeID = paymentTypeID;
    }

    public int getPaymentTypeID() {
        return PaymentTypeID;
    }

    public void setPaymentTypeID(int paymentTypeID) {
        PaymentTypeID = paymentTypeID;
    }
}
