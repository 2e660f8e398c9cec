/*
 * Bundles a successful card payment's PayByCardProxy, the PayWithVnsPayPinEvent that led to it and
 * the PayByCardResponse, and can travel through a Parcel. writeParcelable only accepts Parcelable
 * values, so all three nested types must implement Parcelable. Each is written with its class name
 * and rebuilt with the class loader passed on read. OtpPaymentInputtedEvent carries an instance of
 * this class.
 */
package com.elvivan.clientapp.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivan.clientapp.models.PayByCardProxy;
import com.elvivan.clientapp.models.PayByCardResponse;

public class PayByCardSuccess implements Parcelable {

    private PayByCardProxy payByCardProxy;
    private PayWithVnsPayPinEvent payWithVnsPayPinEvent;
    private PayByCardResponse payByCardResponse;

    public PayByCardSuccess(PayByCardProxy payByCardProxy, PayWithVnsPayPinEvent payWithVnsPayPinEvent, PayByCardResponse payByCardResponse) {
        this.payByCardProxy = payByCardProxy;
        this.payWithVnsPayPinEvent = payWithVnsPayPinEvent;
        this.payByCardResponse = payByCardResponse;
    }

    public PayByCardProxy getPayByCardProxy() {
        return payByCardProxy;
    }

    public PayByCardResponse getPayByCardResponse() {
        return payByCardResponse;
    }

    public PayWithVnsPayPinEvent getPayWithVnsPayPinEvent() {
        return payWithVnsPayPinEvent;
    }

    public void setPayByCardProxy(PayByCardProxy payByCardProxy) {
        this.payByCardProxy = payByCardProxy;
    }

    public void setPayByCardResponse(PayByCardResponse payByCardResponse) {
        this.payByCardResponse = payByCardResponse;
    }

    public void setPayWithVnsPayPinEvent(PayWithVnsPayPinEvent payWithVnsPayPinEvent) {
        this.payWithVnsPayPinEvent = payWithVnsPayPinEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, and the Parcel constructor must read the proxy, the
        // PIN event and then the response in the same order. writeParcelable records a null field
        // as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(this.payByCardProxy, flags);
        dest.writeParcelable(this.payWithVnsPayPinEvent, flags);
        dest.writeParcelable(this.payByCardResponse, flags);
    }

    protected PayByCardSuccess(Parcel in) {
        // Each class loader must be the one for the declared field type, because readParcelable
        // uses it to find the nested class's CREATOR.
        this.payByCardProxy = in.readParcelable(PayByCardProxy.class.getClassLoader());
        this.payWithVnsPayPinEvent = in.readParcelable(PayWithVnsPayPinEvent.class.getClassLoader());
        this.payByCardResponse = in.readParcelable(PayByCardResponse.class.getClassLoader());
    }

    public static final Creator<PayByCardSuccess> CREATOR = new Creator<PayByCardSuccess>() {
        @Override
        public PayByCardSuccess createFromParcel(Parcel source) {
            return new PayByCardSuccess(source);
        }

        @Override
        public PayByCardSuccess[] newArray(int size) {
            return new PayByCardSuccess[size];
        }
    };
}
