/*
 * Pairs an entered pin string with an int requestCode. Neither value is checked, so an empty or
 * null pin reaches whoever reads the event unchanged.
 */
package com.elvivan.clientapp.events;

public class PinInputtedEvent {
    private int requestCode;
    private String pin;

    public PinInputtedEvent(int requestCode, String pin) {
        this.requestCode = requestCode;
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
