/*
 * Gson fills a list of Leg objects and a length from the keys Leg and len. The field names the Leg
 * type by its full package path and the accessors by its short name, but both mean the same class.
 * Each field stays null when its key is absent.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultScript {
    @SerializedName("Leg")
    @Expose
    private List<com.elvivan.clientapp.models.Leg> leg = null;
    @SerializedName("len")
    @Expose
    private Double len;

    public List<Leg> getLeg() {
        return leg;
    }

    public Double getLen() {
        return len;
    }

    public void setLeg(List<Leg> leg) {
        this.leg = leg;
    }

    public void setLen(Double len) {
        this.len = len;
    }
}
