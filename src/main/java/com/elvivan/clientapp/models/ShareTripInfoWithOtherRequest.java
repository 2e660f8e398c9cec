/*
 * Bundles a request ID, a trip ID and another passenger's phone number, all passed to the
 * constructor in that order. The field names are capitalised, so a serializer that keys on field
 * names writes RequestId, TripId and OtherPassengerPhone. The two IDs are primitive longs and
 * cannot be null.
 */
package com.elvivan.clientapp.models;

public class ShareTripInfoWithOtherRequest {
    private long RequestId;
    private long TripId;
    private String OtherPassengerPhone;

    public ShareTripInfoWithOtherRequest(long requestId, long tripId, String otherPassengerPhone) {
        RequestId = requestId;
        TripId = tripId;
        OtherPassengerPhone = otherPassengerPhone;
    }

    public String getOtherPassengerPhone() {
        return OtherPassengerPhone;
    }

    public long getRequestId() {
        return RequestId;
    }

    public long getTripId() {
        return TripId;
    }

    public void setOtherPassengerPhone(String otherPassengerPhone) {
        OtherPassengerPhone = otherPassengerPhone;
    }

    public void setRequestId(long requestId) {
        RequestId = requestId;
    }

    public void setTripId(long tripId) {
        TripId = tripId;
    }
}
