/*
 * Holds one agent entry that Gson reads from the keys AgentID, DisplayEN and DisplayVN, with a
 * getter and setter for each.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopupAgentsInfo {
    @SerializedName("AgentID")
    @Expose
    private Integer agentID;
    /**
     * The two display strings are kept side by side, and either one is null when its key is absent
     * from the JSON.
     */
    @SerializedName("DisplayEN")
    @Expose
    private String displayEN;
    @SerializedName("DisplayVN")
    @Expose
    private String displayVN;

    public Integer getAgentID() {
        return agentID;
    }

    public String getDisplayEN() {
        return displayEN;
    }

    public String getDisplayVN() {
        return displayVN;
    }

    public void setAgentID(Integer agentID) {
        this.agentID = agentID;
    }

    public void setDisplayEN(String displayEN) {
        this.displayEN = displayEN;
    }

    public void setDisplayVN(String displayVN) {
        this.displayVN = displayVN;
    }
}
