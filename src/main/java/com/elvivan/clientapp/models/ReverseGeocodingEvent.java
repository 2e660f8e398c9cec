/*
 * Pairs an Android Location with a full address string so that both travel together as one event
 * object. The constructor and setters store the given Location object itself, so later changes to
 * it are seen through getLocation.
 */
package com.elvivan.clientapp.models;

import android.location.Location;

/**
 * Phát sinh khi xác định vị trí
 */

public class ReverseGeocodingEvent {
    private Location location;
    private String fullAddress;

    public ReverseGeocodingEvent(Location location, String fullAddress) {
        this.location = location;
        this.fullAddress = fullAddress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public Location getLocation() {
        return location;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
