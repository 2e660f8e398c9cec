package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region's call centre.
 */
public class LocationCallCenter {
    @Expose
    @SerializedName("RegionID")
    private String regionID;
    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("CityName")
    private String cityName;

    public String getRegionID() {
        return regionID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCityName() {
        return cityName;
    }
}
