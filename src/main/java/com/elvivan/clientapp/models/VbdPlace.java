/*
 * Represents one geocoded place from a VbdGeocodeResponse list, with address parts, a name, a
 * category code and coordinates mapped by Gson. toString joins the non-empty parts into one
 * readable address line.
 */
package com.elvivan.clientapp.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VbdPlace {

    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Street")
    @Expose
    private String street;
    @SerializedName("Ward")
    @Expose
    private String ward;
    @SerializedName("District")
    @Expose
    private String district;
    @SerializedName("Province")
    @Expose
    private String province;
    @SerializedName("CategoryCode")
    @Expose
    private int categoryCode;
    /**
     * The coordinates are primitive doubles, so a place without them reads as 0.0, 0.0 rather than
     * null.
     */
    @SerializedName("Longitude")
    @Expose
    private double longitude;
    @SerializedName("Latitude")
    @Expose
    private double latitude;
    @SerializedName("Building")
    @Expose
    private String building;
    @SerializedName("Name")
    @Expose
    private String name;

    public Object getBuilding() {
        return building;
    }

    public int getCategoryCode() {
        return categoryCode;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getWard() {
        return ward;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setCategoryCode(int categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so missing parts are skipped. The ", " separator
     * is added only when address already holds something. If every part is empty, the result is
     * "".
     */
    @Override
    public String toString() {
        String address = "";

        // Number and street are joined by a space, not a comma. For example, number "12", street
        // "Le Loi", district "D1" and province "HCM" give "12 Le Loi, D1, HCM".
        if (TextUtils.isEmpty(number)) {
            if (!TextUtils.isEmpty(street)) {
                address += street;
            }
        } else {
            address += number;

            if (!TextUtils.isEmpty(street)) {
                address += " " + street;
            }
        }

        if (!TextUtils.isEmpty(ward)) {
            address += (TextUtils.isEmpty(address) ? "" : ", ") + ward;
        }

        if (!TextUtils.isEmpty(district)) {
            address += (TextUtils.isEmpty(address) ? "" : ", ") + district;
        }

        if (!TextUtils.isEmpty(province)) {
            address += (TextUtils.isEmpty(address) ? "" : ", ") + province;
        }

        // Name leads only when there is no number, e.g. name "Park" and street "Le Loi" give
        // "Park, Le Loi".
        if (TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)) {
            // When every other part is empty, name alone is returned, for example "Park".
            address = name + (TextUtils.isEmpty(address) ? "" : ", ") + address;
        }

        return address;
    }
}
