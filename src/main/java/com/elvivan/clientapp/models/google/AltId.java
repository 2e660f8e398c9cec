/*
 * Plain Gson model for a place_id and scope pair, with getters and setters that check nothing.
 */
package com.elvivan.clientapp.models.google;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AltId {
    /**
     * Gson reads and writes this field under the JSON key place_id, while scope keeps its field
     * name as its key.
     */
    @Expose
    @SerializedName("place_id")
    private String placeId;
    @Expose
    private String scope;

    public String getPlaceId() {
        return placeId;
    }

    public String getScope() {
        return scope;
    }

    public void setPlaceId(String placeId){
        this.placeId = placeId;
    }

    public void setScope(String scope){
        this.scope = scope;
    }
}
