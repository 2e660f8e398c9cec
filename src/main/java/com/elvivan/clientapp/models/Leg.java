/*
 * Gson reads the Distance and Duration numbers of one leg as doubles, so fractional values are
 * kept. A missing key reads as 0.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leg of a Vietbando route.
 */
public class Leg {
    @Expose
    @SerializedName("Distance")
    private double distance;
    @Expose
    @SerializedName("Duration")
    private double duration;

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }
}
