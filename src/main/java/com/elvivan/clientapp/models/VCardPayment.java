/*
 * Models one card payment record exchanged through Gson, holding payment, trip, taxi and request
 * details under the JSON keys given by each @SerializedName. It is not Parcelable and has no
 * behaviour beyond getters and setters. The only constructor sets amount, request time and agent
 * id. Every other field is left for Gson or the setters to fill, so on a newly built object those
 * fields stay null or 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VCardPayment {

    /**
     * PaymentRequestDateTime is a Long, while RequestDateTime and StartTripTime are Strings, so
     * these time values are not interchangeable without conversion.
     */
    @SerializedName("PaymentRequestDateTime")
    @Expose
    private Long paymentRequestDateTime;
    @SerializedName("PaymentAmount")
    @Expose
    private Long paymentAmount;
    @SerializedName("StartTripTime")
    @Expose
    private String startTripTime;
    @SerializedName("TripID")
    @Expose
    private Long tripID;
    @SerializedName("TaxiNo")
    @Expose
    private String taxiNo;
    @SerializedName("TaxiID")
    @Expose
    private Long taxiID;
    @SerializedName("PaymentRequestAmount")
    @Expose
    private Long paymentRequestAmount;
    @SerializedName("PaymentLogID")
    @Expose
    private Long paymentLogID;
    /**
     * This field is typed Object, so Gson stores whatever JSON arrives: a string, a number as a
     * Double, a nested object as a map, or null.
     */
    @SerializedName("PaymentFailedReasonCode")
    @Expose
    private Object paymentFailedReasonCode;
    @SerializedName("PaymentTypeID")
    @Expose
    private Long paymentTypeID;
    @SerializedName("PaymentStatus")
    @Expose
    private Long paymentStatus;
    @SerializedName("RequestDateTime")
    @Expose
    private String requestDateTime;
    @SerializedName("IsPayByCardOwner")
    @Expose
    private Boolean isPayByCardOwner;
    @SerializedName("TripFee")
    @Expose
    private Long tripFee;
    /**
     * This is an int rather than a Long, so a missing or null PassengerID key reads as 0 instead
     * of null. The same holds for agentId.
     */
    @SerializedName("PassengerID")
    @Expose
    private int passengerID;
    @SerializedName("ID")
    @Expose
    private Long id;
    @SerializedName("RequestID")
    @Expose
    private Long requestID;
    @SerializedName("RequestByType")
    @Expose
    private Long requestByType;
    @SerializedName("AgentId")
    @Expose
    private int agentId;

    /**
     * With no no-argument constructor available, Gson creates instances without running this one
     * when reading JSON. With Gson's default of leaving nulls out, serializing an object built
     * here sends only PaymentAmount, PaymentRequestDateTime, PassengerID (as 0) and AgentId. The
     * int fields are always written because they cannot be null.
     */
    public VCardPayment(Long paymentAmount, Long paymentRequestDateTime, int agentId) {
        this.paymentAmount = paymentAmount;
        this.paymentRequestDateTime = paymentRequestDateTime;
        this.agentId=agentId;
    }

    public int getAgentId() {
        return agentId;
    }

    public Long getID() {
        return id;
    }

    public Boolean getIsPayByCardOwner() {
        return isPayByCardOwner;
    }

    public int getPassengerID() {
        return passengerID;
    }

    public Long getPaymentAmount() {
        return paymentAmount;
    }

    public Object getPaymentFailedReasonCode() {
        return paymentFailedReasonCode;
    }

    public Long getPaymentLogID() {
        return paymentLogID;
    }

    public Long getPaymentRequestAmount() {
        return paymentRequestAmount;
    }

    public Long getPaymentRequestDateTime() {
        return paymentRequestDateTime;
    }

    public Long getPaymentStatus() {
        return paymentStatus;
    }

    public Long getPaymentTypeID() {
        return paymentTypeID;
    }

    public Long getRequestByType() {
        return requestByType;
    }

    public String getRequestDateTime() {
        return requestDateTime;
    }

    public Long getRequestID() {
        return requestID;
    }

    public String getStartTripTime() {
        return startTripTime;
    }

    public Long getTaxiID() {
        return taxiID;
    }

    public String getTaxiNo() {
        return taxiNo;
    }

    public Long getTripFee() {
        return tripFee;
    }

    public Long getTripID() {
        return tripID;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setID(Long ID) {
        this.id = ID;
    }

    public void setIsPayByCardOwner(Boolean isPayByCardOwner) {
        this.isPayByCardOwner = isPayByCardOwner;
    }

    public void setPassengerID(int passengerID) {
        this.passengerID = passengerID;
    }

    public void setPaymentAmount(Long paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentFailedReasonCode(Object paymentFailedReasonCode) {
        this.paymentFailedReasonCode = paymentFailedReasonCode;
    }

    public void setPaymentLogID(Long paymentLogID) {
        this.paymentLogID = paymentLogID;
    }

    public void setPaymentRequestAmount(Long paymentRequestAmount) {
        this.paymentRequestAmount = paymentRequestAmount;
    }

    public void setPaymentRequestDateTime(Long paymentRequestDateTime) {
        this.paymentRequestDateTime = paymentRequestDateTime;
    }

    public void setPaymentStatus(Long paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentTypeID(Long paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }

    public void setRequestByType(Long requestByType) {
        this.requestByType = requestByType;
    }

    public void setRequestDateTime(String requestDateTime) {
        this.requestDateTime = requestDateTime;
    }

    public void setRequestID(Long requestID) {
        this.requestID = requestID;
    }

    public void setStartTripTime(String startTripTime) {
        this.startTripTime = startTripTime;
    }

    public void setTaxiID(Long taxiID) {
        this.taxiID = taxiID;
    }

    public void setTaxiNo(String taxiNo) {
        this.taxiNo = taxiNo;
    }

    public void setTripFee(Long tripFee) {
        this.tripFee = tripFee;
    }

    public void setTripID(Long tripID) {
        this.tripID = tripID;
    }

}
