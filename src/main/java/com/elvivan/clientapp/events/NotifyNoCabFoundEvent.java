/*
 * Carries the id of a request. The int constructor and setter box it into the Integer field, and
 * getRequestID unboxes it.
 */
package com.elvivan.clientapp.events;

import com.google.gson.annotations.Expose;

public class NotifyNoCabFoundEvent {
    @Expose
    private Integer RequestId;

    public NotifyNoCabFoundEvent(int RequestId) {
        this.RequestId = RequestId;
    }

    public int getRequestID() {
        return RequestId;
    }

    public void setRequestID(int RequestID) {
        this.RequestId = RequestID;
    }

}
