/*
 * An immutable holder for one code string, set at construction and read through getPin.
 */
package com.elvivan.clientapp.events;

/**
 * The activation code read from an SMS.
 */
public class ActivationSmsEvent {
    private final String pin;

    public ActivationSmsEvent(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}
