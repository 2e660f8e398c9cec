/*
 * Wraps a PayWithVnsPayAcceptEvent with the pin string entered for it, and can travel through a
 * Parcel. PayByCardSuccess in turn nests an instance of this class.
 */
package com.elvivan.clientapp.events;

import android.os.Parcel;
import android.os.Parcelable;

public class PayWithVnsPayPinEvent implements Parcelable {
    private PayWithVnsPayAcceptEvent payWithVnsPayEvent;
    private String pin;

    public PayWithVnsPayPinEvent(PayWithVnsPayAcceptEvent payWithVnsPayEvent, String pin) {
        this.payWithVnsPayEvent = payWithVnsPayEvent;
        this.pin = pin;
    }

    public PayWithVnsPayAcceptEvent getPayWithVnsPayEvent() {
        return payWithVnsPayEvent;
    }

    public String getPin() {
        return pin;
    }

    public void setPayWithVnsPayEvent(PayWithVnsPayAcceptEvent payWithVnsPayEvent) {
        this.payWithVnsPayEvent = payWithVnsPayEvent;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested event goes first, then the pin, and the Parcel constructor reads them in that
        // order. A null nested event is written as a null marker and read back as null.
        dest.writeParcelable(this.payWithVnsPayEvent, flags);
        dest.writeString(this.pin);
    }

    protected PayWithVnsPayPinEvent(Parcel in) {
        // The class loader lets readParcelable find the CREATOR of PayWithVnsPayAcceptEvent.
        this.payWithVnsPayEvent = in.readParcelable(PayWithVnsPayAcceptEvent.class.getClassLoader());
        this.pin = in.readString();
    }

    public static final Creator<PayWithVnsPayPinEvent> CREATOR = new Creator<PayWithVnsPayPinEvent>() {
        @Override
        public PayWithVnsPayPinEvent createFromParcel(Parcel source) {
            return new PayWithVnsPayPinEvent(source);
        }

        @Override
        public PayWithVnsPayPinEvent[] newArray(int size) {
            return new PayWithVnsPayPinEvent[size];
        }
    };
}
