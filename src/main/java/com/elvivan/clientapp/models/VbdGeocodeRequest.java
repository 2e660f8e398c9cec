/*
 * Bundles an address text and a GpsInfo location. It has no Gson annotations, so under Gson's
 * default naming any JSON keys are the field names themselves.
 */
package com.elvivan.clientapp.models;

public class VbdGeocodeRequest {

    private String address;
    private GpsInfo location;

    public VbdGeocodeRequest(String address, GpsInfo location) {
        this.address = address;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public GpsInfo getLocation() {
        return location;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(GpsInfo location) {
        this.location = location;
    }
}
