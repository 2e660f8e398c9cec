/*
 * Mutable holder for a pick-up point, made of a LatLng location, the address text and a note to
 * the driver. The constructor sets all three, and each setter replaces one of them.
 */
package com.elvivan.clientapp.models.common;

import com.google.android.gms.maps.model.LatLng;

public class PickUpInfo {
    /**
     * None of the fields is validated, so null is accepted both in the constructor and in the
     * setters.
     */
    private LatLng location;
    private String address;
    private String noteToDriver;

    public PickUpInfo(LatLng location, String address, String noteToDriver) {
        this.location = location;
        this.address = address;
        this.noteToDriver = noteToDriver;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getNoteToDriver() {
        return noteToDriver;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setNoteToDriver(String noteToDriver) {
        this.noteToDriver = noteToDriver;
    }
}
