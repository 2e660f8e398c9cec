/*
 * Holds a Gson-mapped reply carrying a request ID and a POS staff name and phone, each read from a
 * key equal to its field name. All three fields are reference types, so a missing key leaves its
 * field null and the getter returns null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

public class RequestTripResponse {
    @Expose
    private Integer RequestId;
    @Expose
    private String POSStaffName;
    @Expose
    private String POSStaffPhone;

    public String getPOSStaffName() {
        return POSStaffName;
    }

    public String getPOSStaffPhone() {
        return POSStaffPhone;
    }

    public Integer getRequestId() {
        return RequestId;
    }

    public void setPOSStaffName(String posStaffName) {
        POSStaffName = posStaffName;
    }

    public void setPOSStaffPhone(String posStaffPhone) {
        POSStaffPhone = posStaffPhone;
    }

    public void setRequestId(Integer requestId) {
        RequestId = requestId;
    }


}
