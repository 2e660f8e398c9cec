package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request model for unlinking a MoMo wallet
 */
public class MomoUnlinkRequest {

    /**
     * Serialized under the JSON key "passengerId"; renaming the Java field does not change the
     * wire name.
     */
    @SerializedName("passengerId")
    @Expose
    private int passengerId;

    /**
     * Constructor
     * @param passengerId The ID of the passenger who wants to unlink their MoMo wallet
     */
    public MomoUnlinkRequest(int passengerId) {
        this.passengerId = passengerId;
    }
}
