/*
 * Wraps a geocoding reply as Gson reads it: a success flag, an error value, a response time, a
 * total count, a flag for more results, and the list of VbdPlace matches.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VbdGeocodeResponse {

    /**
     * The primitive booleans and int default to false and 0 when a key is missing. An absent
     * IsSuccess therefore reads as false, not null.
     */
    @SerializedName("HasMoreItem")
    @Expose
    private boolean hasMoreItem;
    @SerializedName("IsSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("ResponseTime")
    @Expose
    private String responseTime;
    /**
     * This field is typed Object, so Gson keeps the JSON error as it arrives: a string, a number,
     * a map or null.
     */
    @SerializedName("Error")
    @Expose
    private Object error;
    @SerializedName("TotalCount")
    @Expose
    private int totalCount;
    /**
     * The list stays null when the List key is absent or null, so callers need a null check before
     * iterating.
     */
    @SerializedName("List")
    @Expose
    private List<VbdPlace> list = null;

    public Object getError() {
        return error;
    }

    public List<VbdPlace> getList() {
        return list;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasMoreItem() {
        return hasMoreItem;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setHasMoreItem(boolean hasMoreItem) {
        this.hasMoreItem = hasMoreItem;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setList(List<VbdPlace> list) {
        this.list = list;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
