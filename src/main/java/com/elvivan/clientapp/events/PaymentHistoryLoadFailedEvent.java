/*
 * Holds no data, so receivers can act only on its type.
 */
package com.elvivan.clientapp.events;

public class PaymentHistoryLoadFailedEvent {

    public PaymentHistoryLoadFailedEvent() {
    }

}
