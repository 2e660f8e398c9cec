/*
 * Gson model of a payment request tied to trip, request, cab, passenger and staff ids, with an
 * amount, a payment type, message fields and a Type code. Each field carries @SerializedName, so
 * Java names can change without changing the JSON keys, which mix lowercase forms such as cabid
 * with capitalized ones such as MessageContent and Type. The getters and setters only read and
 * assign; nothing is validated or derived.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest {

    @SerializedName("cabid")
    @Expose
    private Long cabid;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds (a String, a Double for
     * numbers, a map or a list) and callers must check the type before casting.
     */
    @SerializedName("MessageContent")
    @Expose
    private Object messageContent;
    @SerializedName("MessageType")
    @Expose
    private Long messageType;
    @SerializedName("passengerid")
    @Expose
    private Long passengerid;
    @SerializedName("passengerpaymentid")
    @Expose
    private Long passengerpaymentid;
    /**
     * Also typed Object, so a phone sent as a JSON number arrives as a Double, not a String.
     */
    @SerializedName("passengerphone")
    @Expose
    private Object passengerphone;
    /**
     * Boxed Double, so the amount may be null or carry a fractional part.
     */
    @SerializedName("paymentrequestamount")
    @Expose
    private Double paymentrequestamount;
    /**
     * paymentrequestid, paymenttype, requestid and tripid are primitive ints and read as 0 when
     * missing, while the Long and Double fields stay null.
     */
    @SerializedName("paymentrequestid")
    @Expose
    private int paymentrequestid;
    @SerializedName("paymenttype")
    @Expose
    private int paymenttype;
    @SerializedName("requestby")
    @Expose
    private Long requestby;
    @SerializedName("requestid")
    @Expose
    private int requestid;
    @SerializedName("staffid")
    @Expose
    private Long staffid;
    @SerializedName("tripid")
    @Expose
    private int tripid;
    /**
     * The Java field type is mapped to the capitalized key Type.
     */
    @SerializedName("Type")
    @Expose
    private Long type;

    /**
     * No args constructor for use in serialization
     *
     */
    public PaymentRequest() {
    }


    public Long getCabid() {
        return cabid;
    }

    public Object getMessageContent() {
        return messageContent;
    }

    public Long getMessageType() {
        return messageType;
    }

    public Long getPassengerid() {
        return passengerid;
    }

    public Long getPassengerpaymentid() {
        return passengerpaymentid;
    }

    public Object getPassengerphone() {
        return passengerphone;
    }

    public Double getPaymentrequestamount() {
        return paymentrequestamount;
    }

    public int getPaymentrequestid() {
        return paymentrequestid;
    }

    public int getPaymenttype() {
        return paymenttype;
    }

    public Long getRequestby() {
        return requestby;
    }

    public int getRequestid() {
        return requestid;
    }

    public Long getStaffid() {
        return staffid;
    }

    public int getTripid() {
        return tripid;
    }

    public Long getType() {
        return type;
    }

    public void setCabid(Long cabid) {
        this.cabid = cabid;
    }

    public void setMessageContent(Object messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageType(Long messageType) {
        this.messageType = messageType;
    }

    public void setPassengerid(Long passengerid) {
        this.passengerid = passengerid;
    }

    public void setPassengerpaymentid(Long passengerpaymentid) {
        this.passengerpaymentid = passengerpaymentid;
    }

    public void setPassengerphone(Object passengerphone) {
        this.passengerphone = passengerphone;
    }

    public void setPaymentrequestamount(Double paymentrequestamount) {
        this.paymentrequestamount = paymentrequestamount;
    }

    public void setPaymentrequestid(int paymentrequestid) {
        this.paymentrequestid = paymentrequestid;
    }

    public void setPaymenttype(int paymenttype) {
        this.paymenttype = paymenttype;
    }

    public void setRequestby(Long requestby) {
        this.requestby = requestby;
    }

    public void setRequestid(int requestid) {
        this.requestid = requestid;
    }

    public void setStaffid(Long staffid) {
        this.staffid = staffid;
    }

    public void setTripid(int tripid) {
        this.tripid = tripid;
    }

    public void setType(Long type) {
        this.type = type;
    }
}
