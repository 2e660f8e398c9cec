/*
 * Mutable search result: Gson fills the four annotated keys, and every field also has a setter,
 * which ActionUtils.getSuggestedDropOffs uses to build places from past trips.
 */
package com.elvivan.clientapp.models.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place found by address search: its name, its address line (vicinity) and where it is.
 */
public class Place {
    /**
     * Places built from past trips get no id, so this may be null.
     */
    @Expose
    @SerializedName("place_id")
    private String placeId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("vicinity")
    private String vicinity;
    @Expose
    @SerializedName("geometry")
    private Geometry geometry;
    /**
     * Not part of the reply: it has no Gson name and stays null until setDistanceMeters is called,
     * which the Integer type allows.
     */
    private Integer distanceMeters;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Integer getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(Integer distanceMeters) {
        this.distanceMeters = distanceMeters;
    }
}
