/*
 * Carries a passenger's profile (identity, contact details, rating, picture URL, class and payment
 * settings) as a Gson model whose twelve fields are all @Expose. It also implements Parcelable so
 * an instance can cross Android component boundaries. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order with matching types, and CREATOR is how the
 * platform rebuilds instances. The getters and setters only read and assign fields.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Passenger implements Parcelable {

    @Expose
    private Integer Id;
    @Expose
    private String Name;
    @Expose
    private String Email;
    @Expose
    private String Mobile;
    @Expose
    private String Addr;
    @Expose
    private Boolean Gender;
    @Expose
    private Double RatingAverage;
    @Expose
    private String PassengerPictureUrl;
    /**
     * Named Class, which is why its accessors are getPassengerClass and setPassengerClass while
     * the JSON key stays Class.
     */
    @Expose
    private int Class;
    @Expose
    private boolean FarLocationEnabled;
    @Expose
    private int PaymentDefaultID;
    @Expose
    private int Admin_VCardBizID;
    /**
     * No args constructor for use in serialization
     *
     */
    public Passenger() {
    }

    public String getAddr() {
        return Addr;
    }

    public int getAdmin_VCardBizID() {
        return Admin_VCardBizID;
    }

    public String getEmail() {
        return Email;
    }

    public Boolean getGender() {
        return Gender;
    }

    public Integer getId() {
        return Id;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public int getPassengerClass() {
        return Class;
    }

    public String getPassengerPictureUrl() {
        return PassengerPictureUrl;
    }

    public int getPaymentDefaultID() {
        return PaymentDefaultID;
    }

    public Double getRatingAverage() {
        return RatingAverage;
    }

    public boolean isFarLocationEnabled() {
        return FarLocationEnabled;
    }

    public void setAddr(String addr) {
        this.Addr = addr;
    }

    public void setAdmin_VCardBizID(int adminVCardBizID) {
        this.Admin_VCardBizID = adminVCardBizID;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setFarLocationEnabled(boolean farLocationEnabled) {
        this.FarLocationEnabled = farLocationEnabled;
    }

    public void setGender(Boolean gender) {
        this.Gender = gender;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setPassengerClass(int passengerClass) {
        this.Class = passengerClass;
    }

    public void setPassengerPictureUrl(String passengerPictureUrl) {
        this.PassengerPictureUrl = passengerPictureUrl;
    }

    public void setPaymentDefaultID(int paymentDefaultID) {
        this.PaymentDefaultID = paymentDefaultID;
    }

    public void setRatingAverage(Double ratingAverage) {
        this.RatingAverage = ratingAverage;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed Id, Gender and RatingAverage go through writeValue so a null survives the
        // round trip; writeString likewise carries null strings.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Email);
        dest.writeString(this.Mobile);
        dest.writeString(this.Addr);
        dest.writeValue(this.Gender);
        dest.writeValue(this.RatingAverage);
        dest.writeString(this.PassengerPictureUrl);
        dest.writeInt(this.Class);
        // The flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.FarLocationEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.PaymentDefaultID);
        dest.writeInt(this.Admin_VCardBizID);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; adding, removing or reordering a field
     * on only one side shifts and misreads every later value. readValue returns Object, hence the
     * casts.
     */
    protected Passenger(Parcel in) {
        this.Id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Name = in.readString();
        this.Email = in.readString();
        this.Mobile = in.readString();
        this.Addr = in.readString();
        this.Gender = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.RatingAverage = (Double) in.readValue(Double.class.getClassLoader());
        this.PassengerPictureUrl = in.readString();
        this.Class = in.readInt();
        // Only a byte equal to 1 becomes true, matching the 1/0 encoding written above.
        this.FarLocationEnabled = in.readByte() == 1;
        this.PaymentDefaultID = in.readInt();
        this.Admin_VCardBizID = in.readInt();
    }

    /**
     * The platform finds this static field by name to rebuild single Passenger instances and
     * arrays from a Parcel.
     */
    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel source) {
            return new Passenger(source);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
