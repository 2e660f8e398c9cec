/*
 * Holds a deeplink and a pay URL as plain strings; both stay null until a setter or a deserializer
 * fills them.
 */
package com.elvivan.clientapp.models;

public class MomoV2DeeplinkResponse {
    private String deeplink, payUrl;

    public MomoV2DeeplinkResponse() {
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
