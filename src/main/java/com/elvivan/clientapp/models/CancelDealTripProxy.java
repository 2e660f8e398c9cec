/*
 * Holds request and cab ids set by the constructor; dealcancelledby stays 0 until assigned.
 */
package com.elvivan.clientapp.models;

public class CancelDealTripProxy {
    public CancelDealTripProxy(long requestid, int cabid) {
        this.requestid = requestid;
        this.cabid = cabid;
    }

    public int dealcancelledby;
    public long requestid;
    public int cabid;
}
