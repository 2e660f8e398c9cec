/*
 * An empty class with only a public no-argument constructor and no fields.
 */
package com.elvivan.clientapp.models;

public class PaymentType {

    public PaymentType() {
    }



}
