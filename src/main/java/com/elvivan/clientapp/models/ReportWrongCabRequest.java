/*
 * Pairs a passenger id with a request id for a wrong-cab report, with plain getters and setters.
 */
package com.elvivan.clientapp.models;

public class ReportWrongCabRequest {

    private int passengerid;
    /**
     * A long, unlike the int request ids in the other request classes here.
     */
    private long requestid;

    public ReportWrongCabRequest(int passengerid, long requestid) {
        this.passengerid = passengerid;
        this.requestid = requestid;
    }

    public int getPassengerid() {
        return passengerid;
    }

    public long getRequestid() {
        return requestid;
    }

    public void setPassengerid(int passengerid) {
        this.passengerid = passengerid;
    }

    public void setRequestid(long requestid) {
        this.requestid = requestid;
    }
}
