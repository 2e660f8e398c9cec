/*
 * Wraps a single Integer read from the JSON key RequestStatus; null means the key was absent.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;

public class RequestStatus {
    @Expose
    private Integer RequestStatus;

    public Integer getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(Integer requestStatus) {
        RequestStatus = requestStatus;
    }
}
