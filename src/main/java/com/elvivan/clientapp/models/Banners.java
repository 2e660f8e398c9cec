/*
 * Gson fills the list of image strings and the detail link. A missing Images key leaves the list
 * null rather than empty, and a missing DetailUrl leaves null.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The promotion banners of the home screen and the page that tells more.
 */
public class Banners {
    @Expose
    @SerializedName("Images")
    private java.util.List<String> images;
    @Expose
    @SerializedName("DetailUrl")
    private String detailUrl;

    public java.util.List<String> getImages() {
        return images;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
