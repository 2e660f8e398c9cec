/*
 * Holds a shared trip's name, mobile, request ID and request time. With no constructor declared,
 * it starts empty and is filled through setters or by reflection. RequestId is an int and
 * RequestDateTime a long, and both are 0 until set.
 */
package com.elvivan.clientapp.models;

public class SharedTrip {
    private String Name;
    private String Mobile;
    private int RequestId;
    private long RequestDateTime;

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public long getRequestDateTime() {
        return RequestDateTime;
    }

    public int getRequestId() {
        return RequestId;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRequestDateTime(long requestDateTime) {
        RequestDateTime = requestDateTime;
    }

    public void setRequestId(int requestId) {
        RequestId = requestId;
    }
}
