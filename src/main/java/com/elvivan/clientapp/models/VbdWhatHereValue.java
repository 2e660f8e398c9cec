/*
 * Gson-mapped address parts (number, street, ward, district, province and a name), with getters
 * and setters, and a toString that joins them into one display line.
 */
package com.elvivan.clientapp.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VbdWhatHereValue {
    @Expose
    @SerializedName("Number")
    private String number;
    @Expose
    @SerializedName("Street")
    private String street;
    @Expose
    @SerializedName("Ward")
    private String ward;
    @Expose
    @SerializedName("District")
    private String district;
    @Expose
    @SerializedName("Province")
    private String province;
    @Expose
    @SerializedName("Name")
    private String name;

    public String getDistrict() {
        return district;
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

    public void setDistrict(String district) {
        this.district = district;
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

    @Override
    public String toString() {
        // TextUtils.isEmpty counts null and "" as empty. A non-empty number leads as "number ";
        // otherwise a non-empty name leads as "name, "; otherwise nothing leads. Street, ward,
        // district and province always follow, joined by ", ", and a null part prints as "null".
        // Example: number "12", street "A", ward "B", district "C", province "D" gives "12 A, B,
        // C, D"; with an empty number and name "X" it gives "X, A, B, C, D".
        return ((TextUtils.isEmpty(number)) ? (((TextUtils.isEmpty(name)) ? "" : name + ", ")) : number + " ") + street + ", " + ward + ", " + district + ", " + province;
    }
}
