/*
 * Wraps one device token string, set only through the constructor.
 */
package com.elvivan.clientapp.models;

public class DeviceTokenProxy {

    private String DeviceToken;

    public DeviceTokenProxy(String deviceToken) {
        DeviceToken = deviceToken;
    }
}
