/*
 * Holds the trip, request and cab ids of a trip-start notification as nullable Integers. No
 * constructor is declared, so Java's default one leaves all three null until they are set.
 */
package com.elvivan.clientapp.events;

import com.google.gson.annotations.Expose;

public class NotifyStartTripEvent {
    @Expose
    private Integer TripId;
    @Expose
    private Integer RequestId;
    @Expose
    private Integer CabId;



    public Integer getCabId() {
        return CabId;
    }

    public Integer getRequestId() {
        return RequestId;
    }

    public Integer getTripId() {
        return TripId;
    }

    public void setCabId(Integer cabId) {
        CabId = cabId;
    }

    public void setRequestId(Integer requestId) {
        RequestId = requestId;
    }

    public void setTripId(Integer tripId) {
        TripId = tripId;
    }
}
