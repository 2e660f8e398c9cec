/*
 * Reads a single integer VnsPayCode from a response; as a primitive int it stays 0 when the key is
 * missing.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmVPointOTPUsePointResponse {
    @SerializedName("VnsPayCode")
    @Expose
    private int vnsPayCode;

    public int getVnsPayCode() {
        return vnsPayCode;
    }

    public void setVnsPayCode(int vnsPayCode) {
        this.vnsPayCode = vnsPayCode;
    }
}
