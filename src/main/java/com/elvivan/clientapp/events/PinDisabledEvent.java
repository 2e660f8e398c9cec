/*
 * Has no state, so its class alone is what a receiver can test.
 */
package com.elvivan.clientapp.events;

public class PinDisabledEvent {
    public PinDisabledEvent() {
    }
}
