/*
 * Holds a single gift id, written under the Id key. The field is final and set only in the
 * constructor, so each exchange builds a new instance.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Names the gift a passenger exchanges points for.
 */
public class GiftInfo {
    @Expose
    @SerializedName("Id")
    private final int id;

    public GiftInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
