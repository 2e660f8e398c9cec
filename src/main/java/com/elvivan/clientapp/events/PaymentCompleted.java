/*
 * Has no fields, so creating one carries nothing beyond its type.
 */
package com.elvivan.clientapp.events;

public class PaymentCompleted {

    public PaymentCompleted() {
    }

}
