package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The banners of the home screen.
 */
public class Banners {
    @Expose
    @SerializedName("Images")
    private java.util.List<String> images;

    public java.util.List<String> getImages() {
        return images;
    }
}
