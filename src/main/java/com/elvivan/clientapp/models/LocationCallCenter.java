/*
 * Gson fills a region's id, its raw and formatted phone numbers, its city name and its centre
 * point. RegionID is a boxed Integer, so a missing key leaves null rather than 0, and unboxing it
 * would then throw. Center is a LatLngShort whose La and Lo give the coordinates; a missing Center
 * leaves it null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region's call centre.
 */
public class LocationCallCenter {
    @Expose
    @SerializedName("RegionID")
    private Integer regionID;
    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    @Expose
    @SerializedName("PhoneNumberFormat")
    private String phoneNumberFormat;
    @Expose
    @SerializedName("Center")
    private LatLngShort center;

    public Integer getRegionID() {
        return regionID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhoneNumberFormat() {
        return phoneNumberFormat;
    }

    public LatLngShort getCenter() {
        return center;
    }
}
