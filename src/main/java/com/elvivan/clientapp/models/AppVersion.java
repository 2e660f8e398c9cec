/*
 * Gson fills the fields from the Version and IsForceUpdate keys. A missing IsForceUpdate leaves
 * the boolean false, and a missing Version leaves null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest app version the backend knows.
 */
public class AppVersion {
    @Expose
    @SerializedName("Version")
    private String version;
    @Expose
    @SerializedName("IsForceUpdate")
    private boolean isForceUpdate;

    public String getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }
}
