/*
 * Bundles a trip id, driver id, rating and comment into one object whose @Expose fields Gson can
 * serialize. The values are set through the constructor and can be changed with setters.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

public class TripRatingRequest {
    /**
     * The field names start with a capital letter, and with no SerializedName Gson's default
     * naming uses these exact names as the JSON keys.
     */
    @Expose
    private Integer TripId;
    @Expose
    private Integer DriverId;
    @Expose
    private Integer DriverRating;
    @Expose
    private String DriverComment;

    /**
     * Stores the arguments as given with no checks, so a null or out-of-range rating passes
     * straight through.
     */
    public TripRatingRequest(Integer tripId, Integer driverId, Integer driverRating, String driverComment) {
        TripId = tripId;
        DriverId = driverId;
        DriverRating = driverRating;
        DriverComment = driverComment;
    }

    public String getDriverComment() {
        return DriverComment;
    }

    public Integer getDriverId() {
        return DriverId;
    }

    public Integer getDriverRating() {
        return DriverRating;
    }

    public Integer getTripId() {
        return TripId;
    }

    public void setDriverComment(String driverComment) {
        DriverComment = driverComment;
    }

    public void setDriverId(Integer driverId) {
        DriverId = driverId;
    }

    public void setDriverRating(Integer driverRating) {
        DriverRating = driverRating;
    }

    public void setTripId(Integer tripId) {
        TripId = tripId;
    }
}
