/*
 * Carries an id, a mobile number and a PIN as a Gson-mapped model that Android can also pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * order: id as a tagged value first, then mobile and pin as strings.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VCardBorrower implements Parcelable {

    @SerializedName("ID")
    @Expose
    private Long id;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("PIN")
    @Expose
    private String pin;

    public VCardBorrower() {

    }

    public Long getID() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPIN() {
        return pin;
    }

    public void setID(Long ID) {
        this.id = ID;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPIN(String PIN) {
        this.pin = PIN;
    }

    /**
     * This is the static factory Android requires to rebuild borrowers and borrower arrays from a
     * Parcel.
     */
    public final static Parcelable.Creator<VCardBorrower> CREATOR = new Creator<VCardBorrower>() {


        @SuppressWarnings({
                "unchecked"
        })
        public VCardBorrower createFromParcel(Parcel in) {
            return new VCardBorrower(in);
        }

        public VCardBorrower[] newArray(int size) {
            return (new VCardBorrower[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(mobile);
        dest.writeString(pin);

    }

    protected VCardBorrower(Parcel in) {
        // The reads must mirror the write order. The tagged read of id keeps a null id null.
        this.id = ((Long) in.readValue((Long.class.getClassLoader())));
        this.mobile = in.readString();
        this.pin = in.readString();

    }
}
