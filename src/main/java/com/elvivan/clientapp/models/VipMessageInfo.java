/*
 * Carries one ID, written by Gson under the key "ID" and set only through the constructor.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VipMessageInfo {
    @SerializedName("ID")
    @Expose
    private Long id;

    public VipMessageInfo(Long id) {
        this.id = id;
    }
}
