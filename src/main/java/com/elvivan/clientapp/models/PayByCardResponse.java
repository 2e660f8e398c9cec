/*
 * Holds the server's answer to a card payment: an OTP, request ids, a transaction number and a pay
 * code, plus a second group read from the Result, Deeplink, PayUrl and PaymentRequestId keys.
 * Callers tell the shapes apart with isMomoV2Response, true whenever Result is present, then
 * branch on isMomoV2PaymentSuccessful (Result 0) or isMomoV2RequiresDeeplink (Result -1). The
 * class is also Parcelable, with writeToParcel and the Parcel constructor sharing one field order.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayByCardResponse implements Parcelable {

    @SerializedName("Otp")
    @Expose
    private int otp;

    /**
     * Mapped from lowercase paymentrequestid; momoV2PaymentRequestId below is mapped from
     * PaymentRequestId, a separate key because Gson matches names case-sensitively, so the two can
     * hold different values.
     */
    @SerializedName("paymentrequestid")
    @Expose
    private int paymentRequestId;

    @SerializedName("usePointRequestId")
    @Expose
    private int usePointRequestId;

    @SerializedName("transactionNo")
    @Expose
    private String transactionNo;

    @SerializedName("VnsPayCode")
    @Expose
    private int vnsPayCode;

    // MoMo V2 Payment fields
    @SerializedName("Result")
    @Expose
    private Integer momoV2Result;

    @SerializedName("Deeplink")
    @Expose
    private String momoV2Deeplink;

    @SerializedName("PayUrl")
    @Expose
    private String momoV2PayUrl;

    /**
     * Integer rather than int so a missing PaymentRequestId stays null and is not confused with 0,
     * as happens to the int fields above.
     */
    @SerializedName("PaymentRequestId")
    @Expose
    private Integer momoV2PaymentRequestId;

    /**
     * No args constructor for use in serialization
     *
     */
    public PayByCardResponse() {
    }

    public String getMomoV2Deeplink() {
        return momoV2Deeplink;
    }

    public String getMomoV2PayUrl() {
        return momoV2PayUrl;
    }

    public Integer getMomoV2PaymentRequestId() {
        return momoV2PaymentRequestId;
    }

    public Integer getMomoV2Result() {
        return momoV2Result;
    }

    public int getOtp() {
        return otp;
    }

    public int getPaymentRequestId() {
        return paymentRequestId;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public int getUsePointRequestId() {
        return usePointRequestId;
    }

    public int getVnsPayCode() {
        return vnsPayCode;
    }

    /**
     * Check if this is a MoMo V2 response (has Result field)
     */
    public boolean isMomoV2Response() {
        // A null Result means the key was missing or null, so the response is not treated as MoMo
        // V2.
        return momoV2Result != null;
    }

    /**
     * Check if payment was successful (MoMo V2: Result == 0)
     */
    public boolean isMomoV2PaymentSuccessful() {
        // The null check must come first because comparing a null Integer with 0 unboxes it and
        // throws NullPointerException; Result 0 gives true, while Result -1 or a missing Result
        // gives false.
        return momoV2Result != null && momoV2Result == 0;
    }

    /**
     * Check if deeplink is required (MoMo V2: Result == -1)
     */
    public boolean isMomoV2RequiresDeeplink() {
        // Same guard as above; only a Result of exactly -1 returns true, so any other nonzero code
        // is neither success nor a deeplink request.
        return momoV2Result != null && momoV2Result == -1;
    }

    public void setMomoV2Deeplink(String momoV2Deeplink) {
        this.momoV2Deeplink = momoV2Deeplink;
    }

    public void setMomoV2PayUrl(String momoV2PayUrl) {
        this.momoV2PayUrl = momoV2PayUrl;
    }

    public void setMomoV2PaymentRequestId(Integer momoV2PaymentRequestId) {
        this.momoV2PaymentRequestId = momoV2PaymentRequestId;
    }

    public void setMomoV2Result(Integer momoV2Result) {
        this.momoV2Result = momoV2Result;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public void setPaymentRequestId(int paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setUsePointRequestId(int usePointRequestId) {
        this.usePointRequestId = usePointRequestId;
    }

    public void setVnsPayCode(int vnsPayCode) {
        this.vnsPayCode = vnsPayCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitive fields use writeInt, while the two Integer fields use writeValue so a null
        // Result or PaymentRequestId is preserved.
        dest.writeInt(this.otp);
        dest.writeInt(this.paymentRequestId);
        dest.writeInt(this.usePointRequestId);
        dest.writeString(this.transactionNo);
        dest.writeInt(this.vnsPayCode);
        dest.writeValue(this.momoV2Result);
        dest.writeString(this.momoV2Deeplink);
        dest.writeString(this.momoV2PayUrl);
        dest.writeValue(this.momoV2PaymentRequestId);
    }

    /**
     * Reads in the same order as writeToParcel; because a null Result is kept, isMomoV2Response
     * gives the same answer after unparcelling.
     */
    protected PayByCardResponse(Parcel in) {
        this.otp = in.readInt();
        this.paymentRequestId = in.readInt();
        this.usePointRequestId = in.readInt();
        this.transactionNo = in.readString();
        this.vnsPayCode = in.readInt();
        this.momoV2Result = (Integer) in.readValue(Integer.class.getClassLoader());
        this.momoV2Deeplink = in.readString();
        this.momoV2PayUrl = in.readString();
        this.momoV2PaymentRequestId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The platform looks up this static field by name to rebuild PayByCardResponse instances and
     * arrays from a Parcel.
     */
    public static final Creator<PayByCardResponse> CREATOR = new Creator<PayByCardResponse>() {
        @Override
        public PayByCardResponse createFromParcel(Parcel source) {
            return new PayByCardResponse(source);
        }

        @Override
        public PayByCardResponse[] newArray(int size) {
            return new PayByCardResponse[size];
        }
    };
}
