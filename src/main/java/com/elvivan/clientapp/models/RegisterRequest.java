/*
 * Registration payload of user name, email, mobile, password and region id. Every field carries
 * @Expose with no @SerializedName, so Gson uses the field names, capitalised as declared, as the
 * JSON keys.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

public class RegisterRequest {
    @Expose
    private String Email;
    @Expose
    private String Mobile;
    @Expose
    private String Password;
    @Expose
    private int RegionID;
    @Expose
    private String UserName;

    /**
     * The phone argument is stored in Mobile, and the argument order differs from the field order.
     */
    public RegisterRequest(String userName, String email, String phone, String password, int regionId) {
        UserName = userName;
        Email = email;
        Mobile = phone;
        Password = password;
        RegionID = regionId;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public int getRegionID() {
        return RegionID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setRegionID(int regionID) {
        RegionID = regionID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
