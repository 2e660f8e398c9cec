/*
 * Gson maps the Name key to displayName and the Point key to pointCost, so the Java names differ
 * from the JSON keys. Missing numbers read as 0 and missing strings as null. There is no
 * constructor taking values, so instances come only from Gson.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift a passenger can take for points.
 */
public class ExchangeableGift {
    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("Name")
    private String displayName;
    @Expose
    @SerializedName("Point")
    private int pointCost;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getPointCost() {
        return pointCost;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
