/*
 * Saved address record with its LatLng and its save time in milliseconds. Every field carries
 * @Expose, so Gson writes and reads all three even when limited to exposed fields.
 */
package com.elvivan.clientapp.models.preferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

/**
 * A pickup address the rider typed, kept for later bookings.
 */
public class RecentAddress {
    @Expose
    private String address;
    @Expose
    private LatLng location;
    /**
     * A primitive, so it reads 0 until it is set or when the stored JSON lacks it.
     */
    @Expose
    private long savedTimeMilis;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public long getSavedTimeMilis() {
        return savedTimeMilis;
    }

    public void setSavedTimeMilis(long savedTimeMilis) {
        this.savedTimeMilis = savedTimeMilis;
    }
}
