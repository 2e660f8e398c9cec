/*
 * Holds one Location, set at construction and returned as the same object by getLocation.
 */
package com.elvivan.clientapp.events;

import android.location.Location;

/**
 * A new location fix of the device.
 */
public class LocationUpdatedEvent {
    private final Location location;

    public LocationUpdatedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
