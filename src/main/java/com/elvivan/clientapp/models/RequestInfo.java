/*
 * Holds one trip request's data, mapped to and from JSON by Gson: card and payment details, pickup
 * and drop-off, price and distance estimates, request and trip IDs and status, coupon figures, the
 * assigned driver and cab, and points. Each field has a plain getter and setter, and
 * toBookingRequest copies the driver and cab part into a new BookingRequest. A key comes from
 * @SerializedName where one is given and otherwise from the field name exactly. As a result,
 * capitalised keys such as CardLabel sit beside lower-case ones such as pickingaddress.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInfo {

    @SerializedName("CardLabel")
    @Expose
    private String cardLabel;
    @SerializedName("CardName")
    @Expose
    private String cardName;
    @SerializedName("CardNo")
    @Expose
    private String cardNo;
    /**
     * Primitive fields such as this double read as 0 when the key is missing, so 0 cannot be told
     * apart from absent. The boxed fields further down stay null instead.
     */
    @SerializedName("CardPaymentAmount")
    @Expose
    private double cardPaymentAmount;
    @SerializedName("PaymentStatus")
    @Expose
    private int paymentStatus;
    @SerializedName("PaymentTypeID")
    @Expose
    private int paymentTypeID;
    @SerializedName("PaymentAmount")
    @Expose
    private double paymentAmount;
    /**
     * Stored as an int, so Gson accepts only a whole-number JSON value here; a value such as 1.5
     * fails to parse.
     */
    @SerializedName("IntendedTip")
    @Expose
    private int intendedTip;
    /**
     * The JSON key is all lower case while the Java name is camelCase. The annotation bridges the
     * two, and removing it would leave this field unfilled.
     */
    @SerializedName("passengerpaymentid")
    @Expose
    private int passengerPaymentId;
    @SerializedName("isdeal")
    @Expose
    private int isDeal;
    @Expose
    private String pickingaddress;
    /**
     * Both pickup coordinates are primitive doubles, so a missing value reads as 0.0, which cannot
     * be told apart from a real zero.
     */
    @Expose
    private double pickinggpslat;
    @Expose
    private double pickinggpslong;
    @Expose
    private String arrivingaddress;
    /**
     * A boxed Integer, so a missing cabtype stays null, and unboxing it into an int would throw a
     * NullPointerException.
     */
    @Expose
    private Integer cabtype;
    @Expose
    private double fee;
    @SerializedName("estimatedprice")
    @Expose
    private double estimatedPrice;
    @SerializedName("estimateddistance")
    @Expose
    private double estimatedDistance;
    /**
     * requestdate and processdate are taken as sent, with no conversion here; null means the key
     * was absent.
     */
    @Expose
    private Integer requestdate;
    @Expose
    private Integer processdate;
    @Expose
    private Integer tripid;
    @Expose
    private Integer requestid;
    @Expose
    private Integer requeststatus;
    @Expose
    private double distance;
    @Expose
    private String promotioninfo;
    /**
     * Coupon values are floats, unlike the doubles used for prices and distances, so they keep
     * fewer significant digits.
     */
    @Expose
    private float coupondiscount;
    @Expose
    private Integer driverid;
    @Expose
    private String drivername;
    @Expose
    private String driverphone;
    /**
     * A boxed Double, so an absent rating stays null; toBookingRequest passes it on unchanged.
     */
    @Expose
    private Double driverrating;
    @Expose
    private String cabplate;
    @Expose
    private int coupontype;
    @Expose
    private float couponamount;
    @Expose
    private float couponremain;
    @Expose
    private Integer cabid;
    @Expose
    private String cabno;
    @Expose
    private int accumPoints;
    @Expose
    private int pointGained;

    /**
     * Every accessor below only reads or writes its own field, with no checks or conversion; the
     * boxed getters can return null.
     */
    public int getAccumPoints() {
        return accumPoints;
    }

    public String getArrivingaddress() {
        return arrivingaddress;
    }

    public Integer getCabid() {
        return cabid;
    }

    public String getCabno() {
        return cabno;
    }

    public String getCabplate() {
        return cabplate;
    }

    public Integer getCabtype() {
        return cabtype;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public double getCardPaymentAmount() {
        return cardPaymentAmount;
    }

    public float getCouponamount() {
        return couponamount;
    }

    public float getCoupondiscount() {
        return coupondiscount;
    }

    public float getCouponremain() {
        return couponremain;
    }

    public int getCoupontype() {
        return coupontype;
    }

    public double getDistance() {
        return distance;
    }

    public Integer getDriverid() {
        return driverid;
    }

    public String getDrivername() {
        return drivername;
    }

    public String getDriverphone() {
        return driverphone;
    }

    public Double getDriverrating() {
        return driverrating;
    }

    public double getEstimatedDistance() {
        return estimatedDistance;
    }

    public double getEstimatedPrice() {
        return estimatedPrice;
    }

    public double getFee() {
        return fee;
    }

    public int getIntendedTip() {
        return intendedTip;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public int getPassengerPaymentId() {
        return passengerPaymentId;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getPaymentTypeID() {
        return paymentTypeID;
    }

    public String getPickingaddress() {
        return pickingaddress;
    }

    public double getPickinggpslat() {
        return pickinggpslat;
    }

    public double getPickinggpslong() {
        return pickinggpslong;
    }

    public int getPointGained() {
        return pointGained;
    }

    public Integer getProcessdate() {
        return processdate;
    }

    public String getPromotioninfo() {
        return promotioninfo;
    }

    public Integer getRequestdate() {
        return requestdate;
    }

    public Integer getRequestid() {
        return requestid;
    }

    public Integer getRequeststatus() {
        return requeststatus;
    }

    public Integer getTripid() {
        return tripid;
    }

    /**
     * The setters accept any value, including null for boxed types, and apply no range or format
     * checks.
     */
    public void setAccumPoints(int accumPoints) {
        this.accumPoints = accumPoints;
    }

    public void setArrivingaddress(String arrivingaddress) {
        this.arrivingaddress = arrivingaddress;
    }

    public void setCabid(Integer cabid) {
        this.cabid = cabid;
    }

    public void setCabno(String cabno) {
        this.cabno = cabno;
    }

    public void setCabplate(String cabplate) {
        this.cabplate = cabplate;
    }

    public void setCabtype(Integer cabtype) {
        this.cabtype = cabtype;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPaymentAmount(double cardPaymentAmount) {
        this.cardPaymentAmount = cardPaymentAmount;
    }

    public void setCouponamount(float couponamount) {
        this.couponamount = couponamount;
    }

    public void setCoupondiscount(float coupondiscount) {
        this.coupondiscount = coupondiscount;
    }

    public void setCouponremain(float couponremain) {
        this.couponremain = couponremain;
    }

    public void setCoupontype(int coupontype) {
        this.coupontype = coupontype;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDriverid(Integer driverid) {
        this.driverid = driverid;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public void setDriverphone(String driverphone) {
        this.driverphone = driverphone;
    }

    public void setDriverrating(Double driverrating) {
        this.driverrating = driverrating;
    }

    public void setEstimatedDistance(double estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public void setEstimatedPrice(double estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setIntendedTip(int intendedTip) {
        this.intendedTip = intendedTip;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public void setPassengerPaymentId(int passengerPaymentId) {
        this.passengerPaymentId = passengerPaymentId;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentTypeID(int paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }

    public void setPickingaddress(String pickingaddress) {
        this.pickingaddress = pickingaddress;
    }

    public void setPickinggpslat(double pickinggpslat) {
        this.pickinggpslat = pickinggpslat;
    }

    public void setPickinggpslong(double pickinggpslong) {
        this.pickinggpslong = pickinggpslong;
    }

    public void setPointGained(int pointGained) {
        this.pointGained = pointGained;
    }

    public void setProcessdate(Integer processdate) {
        this.processdate = processdate;
    }

    public void setPromotioninfo(String promotioninfo) {
        this.promotioninfo = promotioninfo;
    }

    public void setRequestdate(Integer requestdate) {
        this.requestdate = requestdate;
    }

    public void setRequestid(Integer requestid) {
        this.requestid = requestid;
    }

    public void setRequeststatus(Integer requeststatus) {
        this.requeststatus = requeststatus;
    }

    public void setTripid(Integer tripid) {
        this.tripid = tripid;
    }


    /**
     * Builds a new BookingRequest from the cab and driver fields only: cab id, number and type,
     * driver id, name and phone, plate and rating, plus the request id. cabplate goes to setPlate
     * and driverrating to setRating. Payment, address, price, coupon and points fields are not
     * carried over. Later setter calls on this object reassign only its own fields, so they do not
     * change the returned BookingRequest.
     */
    public BookingRequest toBookingRequest(){
        BookingRequest bookingRequest = new BookingRequest();
        bookingRequest.setCabId(this.getCabid());
        bookingRequest.setCabNo(this.getCabno());
        bookingRequest.setCabType(this.getCabtype());
        bookingRequest.setDriverId(this.getDriverid());
        bookingRequest.setDriverName(this.getDrivername());
        bookingRequest.setDriverPhone(this.getDriverphone());
        bookingRequest.setPlate(this.getCabplate());
        bookingRequest.setRating(this.getDriverrating());
        // Reads the field directly instead of calling getRequestid; both give the same value.
        bookingRequest.setRequestId(this.requestid);
        return bookingRequest;
    }
}
