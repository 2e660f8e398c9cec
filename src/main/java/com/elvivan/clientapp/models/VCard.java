/*
 * Holds one payment card or wallet record as Gson reads it from JSON, and lets Android pass it
 * between components as a Parcelable. The Parcel constructor and writeToParcel must handle all
 * seventeen fields in the same order, because a Parcel carries no field names. toString builds a
 * one-line label whose form depends on paymentTypeID. For some types it reads string resources
 * through AppContextUtils, so that context has to be available when the label is built.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.utils.AppContextUtils;
import com.elvivan.clientapp.utils.StringUtils;

public class VCard implements Parcelable {

    @SerializedName("Quota")
    @Expose
    private Integer quota;
    @SerializedName("CurrentUsage")
    @Expose
    private Integer currentUsage;
    @SerializedName("Remain")
    @Expose
    private Integer remain;
    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("VCardPersonalInfoID")
    @Expose
    private Integer vCardPersonalInfoID;
    @SerializedName("PassengerPaymentID")
    @Expose
    private Integer passengerPaymentID;
    @SerializedName("CardNo")
    @Expose
    private String cardNo;
    @SerializedName("CardLabel")
    @Expose
    private String cardLabel;
    @SerializedName("ValidFrom")
    @Expose
    private Integer validFrom;
    /**
     * ValidTo is a Long while ValidFrom is an Integer, so the Parcel code reads each one back with
     * its own boxed class.
     */
    @SerializedName("ValidTo")
    @Expose
    private Long validTo;
    @SerializedName("RegisterPhone")
    @Expose
    private String registerPhone;
    @SerializedName("PaymentTypeID")
    @Expose
    private Integer paymentTypeID;
    @SerializedName("VCard_IsOwner")
    @Expose
    private Boolean vCardIsOwner;
    @SerializedName("ChangePinNextTime")
    @Expose
    private Boolean changePinNextTime;
    @SerializedName("Balance")
    @Expose
    private Double balance;
    @SerializedName("IsDisabledPIN")
    @Expose
    private Boolean isDisabledPIN;
    /**
     * This field is a primitive, so a missing WalletExpiredTime key leaves it at 0 rather than
     * null.
     */
    @SerializedName("WalletExpiredTime")
    @Expose
    private long walletExpiredTime;

    /**
     * Gson can call this no-argument constructor, so every field starts at its default until the
     * JSON fills it in.
     */
    public VCard() {

    }

    public Double getBalance() {
        return balance;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Boolean getChangePinNextTime() {
        return changePinNextTime;
    }

    public Integer getCurrentUsage() {
        return currentUsage;
    }

    public Boolean getDisabledPIN() {
        return isDisabledPIN;
    }

    public Integer getID() {
        return id;
    }

    public Integer getPassengerPaymentID() {
        return passengerPaymentID;
    }

    public Integer getPaymentTypeID() {
        return paymentTypeID;
    }

    public Integer getQuota() {
        return quota;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public Integer getRemain() {
        return remain;
    }

    public Boolean getVCardIsOwner() {
        return vCardIsOwner;
    }

    public Integer getVCardPersonalInfoID() {
        return vCardPersonalInfoID;
    }

    public Integer getValidFrom() {
        return validFrom;
    }

    public Long getValidTo() {
        return validTo;
    }

    public long getWalletExpiredTime() {
        return walletExpiredTime;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChangePinNextTime(Boolean changePinNextTime) {
        this.changePinNextTime = changePinNextTime;
    }

    public void setCurrentUsage(Integer currentUsage) {
        this.currentUsage = currentUsage;
    }

    public void setDisabledPIN(Boolean disabledPIN) {
        isDisabledPIN = disabledPIN;
    }

    public void setID(Integer ID) {
        this.id = ID;
    }

    public void setPassengerPaymentID(Integer passengerPaymentID) {
        this.passengerPaymentID = passengerPaymentID;
    }

    public void setPaymentTypeID(Integer paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public void setVCardIsOwner(Boolean vCardIsOwner) {
        this.vCardIsOwner = vCardIsOwner;
    }

    public void setVCardPersonalInfoID(Integer vCardPersonalInfoID) {
        this.vCardPersonalInfoID = vCardPersonalInfoID;
    }

    public void setValidFrom(Integer validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(Long validTo) {
        this.validTo = validTo;
    }

    public void setWalletExpiredTime(long walletExpiredTime) {
        this.walletExpiredTime = walletExpiredTime;
    }

    /**
     * The label is chosen by payment type. Types 1 and 999 append a formatted amount in
     * parentheses. Types 2 and 3 put a localized resource string before cardNo. Any other value
     * returns cardNo alone.
     */
    @Override
    public String toString() {
        String card;
        // A null paymentTypeID is treated as an unknown type and falls to the default case.
        switch (paymentTypeID != null ? paymentTypeID : 0) {
            case 1:
                // A null remain is formatted as 0. For example, cardNo "1234" with remain 50000
                // gives "1234 (" + formatVnd(50000) + ")".
                card = cardNo + " (" + StringUtils.formatVnd(remain != null ? remain.longValue() : 0L) + ")";
                break;
            case 2:
                card = AppContextUtils.getContext().getResources().getString(R.string.momo_wallet) + " " +
                        cardNo;
                break;
            case 999:
                // Type 999 leaves out cardNo and shows balance instead. longValue drops the
                // fraction, so 12345.9 is formatted as 12345, and a null balance is formatted as
                // 0.
                card = AppContextUtils.getContext().getResources().getString(R.string.prepaid_card) + " ("
                        + StringUtils.formatVnd(balance != null ? balance.longValue() : 0L) + ")";
                break;
            case 3:
                card = AppContextUtils.getContext().getResources().getString(R.string.vpoint_card) + " " +
                        cardNo;

                break;
            default:
                // For an unknown or null type the label is the raw cardNo, which is null when the
                // JSON had none.
                card = cardNo;
        }

        return card;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single VCard objects and arrays of
     * them from a Parcel.
     */
    public final static Parcelable.Creator<VCard> CREATOR = new Creator<VCard>() {


        @SuppressWarnings({
                "unchecked"
        })
        public VCard createFromParcel(Parcel in) {
            return new VCard(in);
        }

        public VCard[] newArray(int size) {
            return (new VCard[size]);
        }

    };

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two methods shifts every later value. readValue
     * restores null for boxed fields because writeValue records a null marker.
     */
    protected VCard(Parcel in) {
        this.quota = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.currentUsage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.remain = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.vCardPersonalInfoID = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.passengerPaymentID = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.cardNo = in.readString();
        this.cardLabel = in.readString();
        this.validFrom = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.validTo = ((Long) in.readValue((Long.class.getClassLoader())));
        this.registerPhone = in.readString();
        this.paymentTypeID = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.vCardIsOwner = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.changePinNextTime = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.balance = ((Double) in.readValue((Double.class.getClassLoader())));
        this.isDisabledPIN = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // The value was written as a boxed long that is never null, so unboxing the Long read here
        // does not fail.
        this.walletExpiredTime = ((Long) in.readValue((long.class.getClassLoader())));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type so that boxed fields can be null. The three
        // String fields use writeString instead and must be read back with readString in the same
        // positions.
        dest.writeValue(quota);
        dest.writeValue(currentUsage);
        dest.writeValue(remain);
        dest.writeValue(id);
        dest.writeValue(vCardPersonalInfoID);
        dest.writeValue(passengerPaymentID);
        dest.writeString(cardNo);
        dest.writeString(cardLabel);
        dest.writeValue(validFrom);
        dest.writeValue(validTo);
        dest.writeString(registerPhone);
        dest.writeValue(paymentTypeID);
        dest.writeValue(vCardIsOwner);
        dest.writeValue(changePinNextTime);
        dest.writeValue(balance);
        dest.writeValue(isDisabledPIN);
        dest.writeValue(walletExpiredTime);

    }
}
