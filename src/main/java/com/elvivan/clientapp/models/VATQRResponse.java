/*
 * Holds a flag and a redirect string that Gson reads from the keys HasQR and RedirectUrl.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VATQRResponse {
    /**
     * The type is Boolean rather than boolean, so a reply without HasQR leaves null instead of
     * false.
     */
    @SerializedName("HasQR")
    @Expose
    private Boolean hasQR;
    @SerializedName("RedirectUrl")
    @Expose
    private String redirectUrl;

    public Boolean getHasQR() {
        return hasQR;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setHasQR(Boolean hasQR) {
        this.hasQR = hasQR;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
