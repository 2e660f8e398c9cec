/*
 * Describes one past trip as Gson reads it. No field has a SerializedName, so each of the nine
 * JSON keys must match its lower-case field name exactly. Every field is boxed, so an absent key
 * leaves the field null, and a caller that unboxes distance, a time or an id must expect that.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

public class TripHistory {
    @Expose
    private String arrivingaddress;
    @Expose
    private Double distance;
    @Expose
    private String pickingaddress;
    /**
     * processtime and requesttime are Long, so values beyond the int range are kept whole.
     */
    @Expose
    private Long processtime;
    @Expose
    private Integer requestid;
    @Expose
    private Long requesttime;
    /**
     * rownum, status, tripid and requestid are Integer. Renaming any field in this class also
     * renames the JSON key it binds to.
     */
    @Expose
    private Integer rownum;
    @Expose
    private Integer status;
    @Expose
    private Integer tripid;

    public String getArrivingaddress() {
        return arrivingaddress;
    }

    public Double getDistance() {
        return distance;
    }

    public String getPickingaddress() {
        return pickingaddress;
    }

    public Long getProcesstime() {
        return processtime;
    }

    public Integer getRequestid() {
        return requestid;
    }

    public Long getRequesttime() {
        return requesttime;
    }

    public Integer getRownum() {
        return rownum;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTripid() {
        return tripid;
    }

    public void setArrivingaddress(String arrivingaddress) {
        this.arrivingaddress = arrivingaddress;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setPickingaddress(String pickingaddress) {
        this.pickingaddress = pickingaddress;
    }

    public void setProcesstime(Long processtime) {
        this.processtime = processtime;
    }

    public void setRequestid(Integer requestid) {
        this.requestid = requestid;
    }

    public void setRequesttime(Long requesttime) {
        this.requesttime = requesttime;
    }

    public void setRownum(Integer rownum) {
        this.rownum = rownum;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTripid(Integer tripid) {
        this.tripid = tripid;
    }
}
