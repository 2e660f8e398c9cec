/*
 * Pairs a device token and a mobile OS code with a passenger ID; all three are boxed and may be
 * null, and with no @SerializedName their JSON keys are DeviceToken, MobileOS and PassengerID as
 * written.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

public class PassengerDevice {

    @Expose
    private String DeviceToken;
    @Expose
    private Integer MobileOS;
    @Expose
    private Integer PassengerID;

    /**
     * No args constructor for use in serialization
     *
     */
    public PassengerDevice() {
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public Integer getMobileOS() {
        return MobileOS;
    }

    public Integer getPassengerID() {
        return PassengerID;
    }

    public void setDeviceToken(String deviceToken) {
        this.DeviceToken = deviceToken;
    }

    public void setMobileOS(Integer mobileOS) {
        this.MobileOS = mobileOS;
    }

    public void setPassengerID(Integer passengerID) {
        this.PassengerID = passengerID;
    }
}
