/*
 * Holds a booking request id and a report type, set once in the constructor, which takes them in
 * the reverse of field order.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

public class ReportBookingProxy {
    @Expose
    private int Type;
    @Expose
    private int RequestId;

    public ReportBookingProxy(int requestId, int type) {
        this.RequestId = requestId;
        this.Type = type;
    }
}
