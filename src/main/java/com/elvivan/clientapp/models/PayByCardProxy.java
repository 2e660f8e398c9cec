/*
 * Bundles the ids, payment type, phone number, amount and PIN of a card payment into one
 * Parcelable so they can be handed between Android components. There is no no-argument
 * constructor, so callers supply all ten values at once; setters can change any of them
 * afterwards. writeToParcel and the Parcel constructor share one fixed field order, and CREATOR
 * lets the platform rebuild instances from a Parcel.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PayByCardProxy implements Parcelable {

    private int passengerid;
    private int requestid;
    private int tripid;
    private int cabid;
    private int paymenttype;
    private String customerphone;
    /**
     * An int, so the amount carries no fractional part.
     */
    private int paymentamount;
    private int passengerpaymentid;
    private int paymentrequestid;
    /**
     * Kept as a String, so a PIN with leading zeros keeps them.
     */
    private String PIN;

    public PayByCardProxy(int passengerid, int requestid, int tripid, int cabid, int paymenttype, String customerphone, int paymentamount, int passengerpaymentid, int paymentrequestid, String PIN) {
        this.passengerid = passengerid;
        this.requestid = requestid;
        this.tripid = tripid;
        this.cabid = cabid;
        this.paymenttype = paymenttype;
        this.customerphone = customerphone;
        this.paymentamount = paymentamount;
        this.passengerpaymentid = passengerpaymentid;
        this.paymentrequestid = paymentrequestid;
        this.PIN = PIN;
    }

    public int getCabid() {
        return cabid;
    }

    public String getCustomerphone() {
        return customerphone;
    }

    public String getPIN() {
        return PIN;
    }

    public int getPassengerid() {
        return passengerid;
    }

    public int getPassengerpaymentid() {
        return passengerpaymentid;
    }

    public int getPaymentamount() {
        return paymentamount;
    }

    public int getPaymentrequestid() {
        return paymentrequestid;
    }

    public int getPaymenttype() {
        return paymenttype;
    }

    public int getRequestid() {
        return requestid;
    }

    public int getTripid() {
        return tripid;
    }

    public void setCabid(int cabid) {
        this.cabid = cabid;
    }

    public void setCustomerphone(String customerphone) {
        this.customerphone = customerphone;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public void setPassengerid(int passengerid) {
        this.passengerid = passengerid;
    }

    public void setPassengerpaymentid(int passengerpaymentid) {
        this.passengerpaymentid = passengerpaymentid;
    }

    public void setPaymentamount(int paymentamount) {
        this.paymentamount = paymentamount;
    }

    public void setPaymentrequestid(int paymentrequestid) {
        this.paymentrequestid = paymentrequestid;
    }

    public void setPaymenttype(int paymenttype) {
        this.paymenttype = paymenttype;
    }

    public void setRequestid(int requestid) {
        this.requestid = requestid;
    }

    public void setTripid(int tripid) {
        this.tripid = tripid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten values in a fixed order: eight ints and two strings, the strings at positions six
        // (customerphone) and ten (PIN); the Parcel constructor must read them in that same
        // sequence.
        dest.writeInt(this.passengerid);
        dest.writeInt(this.requestid);
        dest.writeInt(this.tripid);
        dest.writeInt(this.cabid);
        dest.writeInt(this.paymenttype);
        dest.writeString(this.customerphone);
        dest.writeInt(this.paymentamount);
        dest.writeInt(this.passengerpaymentid);
        dest.writeInt(this.paymentrequestid);
        dest.writeString(this.PIN);
    }

    /**
     * Mirror of writeToParcel; changing a field on one side but not the other makes every value
     * after it come back wrong.
     */
    protected PayByCardProxy(Parcel in) {
        this.passengerid = in.readInt();
        this.requestid = in.readInt();
        this.tripid = in.readInt();
        this.cabid = in.readInt();
        this.paymenttype = in.readInt();
        this.customerphone = in.readString();
        this.paymentamount = in.readInt();
        this.passengerpaymentid = in.readInt();
        this.paymentrequestid = in.readInt();
        this.PIN = in.readString();
    }

    /**
     * The platform looks up this static field by name to rebuild PayByCardProxy instances and
     * arrays from a Parcel.
     */
    public static final Creator<PayByCardProxy> CREATOR = new Creator<PayByCardProxy>() {
        @Override
        public PayByCardProxy createFromParcel(Parcel source) {
            return new PayByCardProxy(source);
        }

        @Override
        public PayByCardProxy[] newArray(int size) {
            return new PayByCardProxy[size];
        }
    };
}
