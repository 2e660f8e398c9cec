/*
 * Holds the data for a trip request as a Gson-mapped object: device and region details, passenger
 * identity and rating, pickup and arrival addresses with GpsInfo points, timing, price and
 * distance estimates, an EstimatedPrice list and price bounds. The caller fills it through
 * setters. Each field maps to a JSON key equal to its own name, which is why the fields have
 * capitalised names such as PickingAddress. Under Gson's default settings, null fields are left
 * out of the output while primitives are always written, so an unset CurrentLat goes out as 0.0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestTripRequest {
    /**
     * The field names double as JSON keys, so renaming a field or changing its case changes what
     * is sent or read.
     */
    @Expose
    private String DeviceToken;
    @Expose
    private Integer MobileOS;
    @Expose
    private Integer RequestType;
    @Expose
    private Integer RegionID;
    /**
     * RequestDateTime and PickingDatetime are primitive longs that are 0 when unset. Their
     * differing capitalisation of Datetime is part of each key.
     */
    @Expose
    private long RequestDateTime;
    @Expose
    private long PickingDatetime;
    @Expose
    private Integer CabType;
    /**
     * CurrentLat and CurrentLong are plain doubles with no null to mark a missing position, so 0.0
     * is written instead.
     */
    @Expose
    private double CurrentLat;
    @Expose
    private double CurrentLong;
    @Expose
    private Integer PassengerId;
    @Expose
    private String PassengerName;
    @Expose
    private String PassengerPhone;
    @Expose
    private String PassengerAvatar;
    @Expose
    private String PickingAddress;
    /**
     * The setter stores the caller's GpsInfo object itself, so later changes to that object show
     * up here.
     */
    @Expose
    private GpsInfo PickingGps;
    @Expose
    private double EstimatedDistance;
    @Expose
    private double EstimatedPrice;
    /**
     * IntendedTip is a double here, while RequestInfo keeps its tip as an int.
     */
    @Expose
    private double IntendedTip;
    @Expose
    private String Notes;
    /**
     * This field is public as well as having accessors, so code can assign ArrivingAddress
     * directly without going through the setter.
     */
    @Expose
    public String ArrivingAddress;
    @Expose
    private GpsInfo ArrivingGps;
    @Expose
    private Double PassengerAverageRating;
    /**
     * Held as one String rather than a list; its format is whatever the caller builds.
     */
    @Expose
    private String ExcludeCabList;
    @Expose
    private Integer TaxiType;
    /**
     * MaxPriceRange and MinPriceRange are boxed Doubles, so either can be left null, and default
     * Gson settings then leave it out of the output.
     */
    @Expose
    private Double MaxPriceRange;
    @Expose
    private Double MinPriceRange;
    /**
     * The key EstimatedPriceList differs from the field name only in its first letter; without the
     * annotation the key would be estimatedPriceList. The list starts as null.
     */
    @Expose
    @SerializedName("EstimatedPriceList")
    private List<EstimatedPrice> estimatedPriceList = null;
    @Expose
    private Integer CabId;
    /**
     * Unlike the other fields, vbdresponse is written in lower case, so its JSON key is lower case
     * too.
     */
    @Expose
    private FSPv2Response vbdresponse;
    @Expose
    private Integer CallCenterRequestId;
    @Expose
    private String Signatures;

    /**
     * Each accessor below reads or writes a single field without validation; the boxed getters may
     * return null.
     */
    public String getArrivingAddress() {
        return ArrivingAddress;
    }

    public GpsInfo getArrivingGps() {
        return ArrivingGps;
    }

    public Integer getCabId() {
        return CabId;
    }

    public Integer getCabType() {
        return CabType;
    }

    public Integer getCallCenterRequestId() {
        return CallCenterRequestId;
    }

    public double getCurrentLat() {
        return CurrentLat;
    }

    public double getCurrentLong() {
        return CurrentLong;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public double getEstimatedDistance() {
        return EstimatedDistance;
    }

    public double getEstimatedPrice() {
        return EstimatedPrice;
    }

    public List<EstimatedPrice> getEstimatedPriceList() {
        return estimatedPriceList;
    }

    public String getExcludeCabList() {
        return ExcludeCabList;
    }

    public double getIntendedTip() {
        return IntendedTip;
    }

    public Double getMaxPriceRange() {
        return MaxPriceRange;
    }

    public Double getMinPriceRange() {
        return MinPriceRange;
    }

    public Integer getMobileOS() {
        return MobileOS;
    }

    public String getNotes() {
        return Notes;
    }

    public String getPassengerAvatar() {
        return PassengerAvatar;
    }

    public Double getPassengerAverageRating() {
        return PassengerAverageRating;
    }

    public Integer getPassengerId() {
        return PassengerId;
    }

    public String getPassengerName() {
        return PassengerName;
    }

    public String getPassengerPhone() {
        return PassengerPhone;
    }

    public String getPickingAddress() {
        return PickingAddress;
    }

    public long getPickingDatetime() {
        return PickingDatetime;
    }

    public GpsInfo getPickingGps() {
        return PickingGps;
    }

    public Integer getRegionID() {
        return RegionID;
    }

    public long getRequestDateTime() {
        return RequestDateTime;
    }

    public Integer getRequestType() {
        return RequestType;
    }

    public String getSignatures() {
        return Signatures;
    }

    public Integer getTaxiType() {
        return TaxiType;
    }

    public FSPv2Response getVbdresponse() {
        return vbdresponse;
    }

    public void setArrivingAddress(String arrivingAddress) {
        ArrivingAddress = arrivingAddress;
    }

    public void setArrivingGps(GpsInfo arrivingGps) {
        ArrivingGps = arrivingGps;
    }

    public void setCabId(Integer cabId) {
        CabId = cabId;
    }

    public void setCabType(Integer cabType) {
        CabType = cabType;
    }

    public void setCallCenterRequestId(Integer callCenterRequestId) {
        CallCenterRequestId = callCenterRequestId;
    }

    public void setCurrentLat(double currentLat) {
        CurrentLat = currentLat;
    }

    public void setCurrentLong(double currentLong) {
        CurrentLong = currentLong;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setEstimatedDistance(double estimatedDistance) {
        EstimatedDistance = estimatedDistance;
    }

    public void setEstimatedPrice(double estimatedPrice) {
        EstimatedPrice = estimatedPrice;
    }

    /**
     * Stores the given list reference rather than a copy, so later changes to that list change
     * what this object holds.
     */
    public void setEstimatedPriceList(List<EstimatedPrice> estimatedPriceList) {
        this.estimatedPriceList = estimatedPriceList;
    }

    public void setExcludeCabList(String excludeCabList) {
        ExcludeCabList = excludeCabList;
    }

    public void setIntendedTip(double intendedTip) {
        IntendedTip = intendedTip;
    }

    public void setMaxPriceRange(Double maxPriceRange) {
        MaxPriceRange = maxPriceRange;
    }

    public void setMinPriceRange(Double minPriceRange) {
        MinPriceRange = minPriceRange;
    }

    public void setMobileOS(Integer mobileOS) {
        MobileOS = mobileOS;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setPassengerAvatar(String passengerAvatar) {
        PassengerAvatar = passengerAvatar;
    }

    public void setPassengerAverageRating(Double passengerAverageRating) {
        PassengerAverageRating = passengerAverageRating;
    }

    public void setPassengerId(Integer passengerId) {
        PassengerId = passengerId;
    }

    public void setPassengerName(String passengerName) {
        PassengerName = passengerName;
    }

    public void setPassengerPhone(String passengerPhone) {
        PassengerPhone = passengerPhone;
    }

    public void setPickingAddress(String pickingAddress) {
        PickingAddress = pickingAddress;
    }

    public void setPickingDatetime(long pickingDatetime) {
        PickingDatetime = pickingDatetime;
    }

    public void setPickingGps(GpsInfo pickingGps) {
        PickingGps = pickingGps;
    }

    public void setRegionID(Integer regionID) {
        RegionID = regionID;
    }

    public void setRequestDateTime(long requestDateTime) {
        RequestDateTime = requestDateTime;
    }

    public void setRequestType(Integer requestType) {
        RequestType = requestType;
    }

    public void setSignatures(String signatures) {
        Signatures = signatures;
    }

    public void setTaxiType(Integer taxiType) {
        TaxiType = taxiType;
    }

    public void setVbdresponse(FSPv2Response vbdresponse) {
        this.vbdresponse = vbdresponse;
    }
}
