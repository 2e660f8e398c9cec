/*
 * Bundles twelve values into one object for Gson to serialise: ids for the request, trip, cab,
 * passenger payment, payment request, link request and use-point request, plus payment type,
 * amount, customer phone, transaction number and OTP. Each field carries an explicit
 * SerializedName, so the JSON keys come from those strings rather than from the field names.
 * Values come in through the all-argument constructor and can be changed later with the setters.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmVPointOTPUsePointRequest {
    /**
     * Most keys are all lower case, but linkRequestId, transactionNo and usePointRequestId keep
     * camel case. Gson matches keys case-sensitively, so these strings must stay exactly as
     * written.
     */
    @SerializedName("requestid")
    @Expose
    private int requestid;
    @SerializedName("tripid")
    @Expose
    private int tripid;
    @SerializedName("cabid")
    @Expose
    private int cabid;
    @SerializedName("paymenttype")
    @Expose
    private int paymenttype;
    @SerializedName("customerphone")
    @Expose
    private String customerphone;
    /**
     * The amount is an int, so it cannot carry a fractional value.
     */
    @SerializedName("paymentamount")
    @Expose
    private int paymentamount;
    @SerializedName("passengerpaymentid")
    @Expose
    private int passengerpaymentid;
    @SerializedName("paymentrequestid")
    @Expose
    private int paymentrequestid;
    @SerializedName("linkRequestId")
    @Expose
    private int linkRequestId;
    @SerializedName("transactionNo")
    @Expose
    private String transactionNo;
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * The int fields are never null, so an unset id is sent as 0 rather than left out. Null String
     * fields are omitted under Gson's default settings.
     */
    @SerializedName("usePointRequestId")
    @Expose
    private int usePointRequestId;

    /**
     * Takes twelve arguments, mostly ints, in a fixed order, so callers must match positions
     * exactly. For example, swapping tripid and cabid still compiles but sends each value under
     * the other's key.
     */
    public ConfirmVPointOTPUsePointRequest(int requestid, int tripid, int cabid, int paymenttype, String customerphone, int paymentamount, int passengerpaymentid, int paymentrequestid, int linkRequestId, String transactionNo, String otp, int usePointRequestId) {
        this.requestid = requestid;
        this.tripid = tripid;
        this.cabid = cabid;
        this.paymenttype = paymenttype;
        this.customerphone = customerphone;
        this.paymentamount = paymentamount;
        this.passengerpaymentid = passengerpaymentid;
        this.paymentrequestid = paymentrequestid;
        this.linkRequestId = linkRequestId;
        this.transactionNo = transactionNo;
        this.otp = otp;
        this.usePointRequestId = usePointRequestId;
    }

    public int getCabid() {
        return cabid;
    }

    public String getCustomerphone() {
        return customerphone;
    }

    public int getLinkRequestId() {
        return linkRequestId;
    }

    public String getOtp() {
        return otp;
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

    public String getTransactionNo() {
        return transactionNo;
    }

    public int getTripid() {
        return tripid;
    }

    public int getUsePointRequestId() {
        return usePointRequestId;
    }

    public void setCabid(int cabid) {
        this.cabid = cabid;
    }

    public void setCustomerphone(String customerphone) {
        this.customerphone = customerphone;
    }

    public void setLinkRequestId(int linkRequestId) {
        this.linkRequestId = linkRequestId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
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

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setTripid(int tripid) {
        this.tripid = tripid;
    }

    public void setUsePointRequestId(int usePointRequestId) {
        this.usePointRequestId = usePointRequestId;
    }
}
