/*
 * Holds one booking's pickup and drop-off, each as a LatLng coordinate plus a separate address
 * string, and a note for the driver. All values come in through the constructor and can be
 * replaced one at a time through setters. Nothing links a location to its address, so changing one
 * leaves the other stale unless the caller sets both.
 */
package com.elvivan.clientapp.models.preferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

public class BookingInfo {
    @Expose
    private LatLng pickupLocation;
    @Expose
    private String pickupAddress;
    @Expose
    private LatLng dropOffLocation;
    @Expose
    private String dropOffAddress;
    @Expose
    private String noteToDriver;
    
    /**
     * Arguments follow field order: pickup location, pickup address, drop-off location, drop-off
     * address, note. None are checked for null.
     */
    public BookingInfo(LatLng pickupLocation, String pickupAddress, LatLng dropOffLocation, String dropOffAddress, String noteToDriver) {
        this.pickupLocation = pickupLocation;
        this.pickupAddress = pickupAddress;
        this.dropOffLocation = dropOffLocation;
        this.dropOffAddress = dropOffAddress;
        this.noteToDriver = noteToDriver;
    }

    public String getDropOffAddress() {
        return dropOffAddress;
    }

    public LatLng getDropOffLocation() {
        return dropOffLocation;
    }

    public String getNoteToDriver() {
        return noteToDriver;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public LatLng getPickupLocation() {
        return pickupLocation;
    }

    public void setDropOffAddress(String dropOffAddress) {
        this.dropOffAddress = dropOffAddress;
    }

    public void setDropOffLocation(LatLng dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }

    /**
     * The argument, whatever its parameter name, is stored as noteToDriver.
     */
    public void setNoteToDriver(String pickupNote) {
        this.noteToDriver = pickupNote;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setPickupLocation(LatLng pickupLocation) {
        this.pickupLocation = pickupLocation;
    }
}
