/*
 * Holds the values for one VnsPay payment: request, trip and cab ids, cab number, payment type,
 * customer phone, amount, payment request and passenger payment ids, card name and a PIN-disabled
 * flag. It travels through a Parcel, and PayWithVnsPayPinEvent wraps it with a PIN string. The
 * numbers are primitive ints, so they cannot be null; only the three Strings can.
 */
package com.elvivan.clientapp.events;

import android.os.Parcel;
import android.os.Parcelable;

public class PayWithVnsPayAcceptEvent implements Parcelable {
    private int requestId;
    private int tripId;
    private int cabId;
    private String cabNo;
    private int paymentType;
    private String customerPhone;
    private int paymentAmount;
    private int paymentRequestId;
    private int passengerPaymentId;
    private String cardName;
    /**
     * This is read through isDisabledPIN() and written through setDisabledPIN(), the bean-style
     * names for a boolean.
     */
    private boolean isDisabledPIN;

    /**
     * The parameters take passengerPaymentId before paymentRequestId, the reverse of the field
     * order. Both are ints, so a caller that passes them in field order still compiles and
     * silently swaps the two ids.
     */
    public PayWithVnsPayAcceptEvent(int requestId, int tripId, int cabId, String cabNo, int paymentType, String customerPhone, int paymentAmount, int passengerPaymentId, int paymentRequestId, String cardName, boolean isDisabledPIN) {
        this.requestId = requestId;
        this.tripId = tripId;
        this.cabId = cabId;
        this.cabNo = cabNo;
        this.paymentType = paymentType;
        this.customerPhone = customerPhone;
        this.paymentAmount = paymentAmount;
        this.paymentRequestId = paymentRequestId;
        this.passengerPaymentId = passengerPaymentId;
        this.cardName = cardName;
        this.isDisabledPIN = isDisabledPIN;
    }

    public int getCabId() {
        return cabId;
    }

    public String getCabNo() {
        return cabNo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public int getPassengerPaymentId() {
        return passengerPaymentId;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public int getPaymentRequestId() {
        return paymentRequestId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getTripId() {
        return tripId;
    }

    public boolean isDisabledPIN() {
        return isDisabledPIN;
    }

    public void setCabId(int cabId) {
        this.cabId = cabId;
    }

    public void setCabNo(String cabNo) {
        this.cabNo = cabNo;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDisabledPIN(boolean disabledPIN) {
        isDisabledPIN = disabledPIN;
    }

    public void setPassengerPaymentId(int passengerPaymentId) {
        this.passengerPaymentId = passengerPaymentId;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentRequestId(int paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the wire format: eleven values in this order. Ints are written raw with no type
        // tag, so the reader cannot detect a misordered read; it just gets the wrong number.
        dest.writeInt(this.requestId);
        dest.writeInt(this.tripId);
        dest.writeInt(this.cabId);
        dest.writeString(this.cabNo);
        dest.writeInt(this.paymentType);
        dest.writeString(this.customerPhone);
        dest.writeInt(this.paymentAmount);
        dest.writeInt(this.paymentRequestId);
        dest.writeInt(this.passengerPaymentId);
        dest.writeString(this.cardName);
        // The flag is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isDisabledPIN ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the values in the write order. For example, if the paymentRequestId and
     * passengerPaymentId reads traded places, an event written with 501 and 902 would come back
     * with 902 and 501, and no exception would show it.
     */
    protected PayWithVnsPayAcceptEvent(Parcel in) {
        this.requestId = in.readInt();
        this.tripId = in.readInt();
        this.cabId = in.readInt();
        this.cabNo = in.readString();
        this.paymentType = in.readInt();
        this.customerPhone = in.readString();
        this.paymentAmount = in.readInt();
        this.paymentRequestId = in.readInt();
        this.passengerPaymentId = in.readInt();
        this.cardName = in.readString();
        this.isDisabledPIN = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<PayWithVnsPayAcceptEvent> CREATOR = new Creator<PayWithVnsPayAcceptEvent>() {
        @Override
        public PayWithVnsPayAcceptEvent createFromParcel(Parcel source) {
            return new PayWithVnsPayAcceptEvent(source);
        }

        @Override
        public PayWithVnsPayAcceptEvent[] newArray(int size) {
            return new PayWithVnsPayAcceptEvent[size];
        }
    };
}
