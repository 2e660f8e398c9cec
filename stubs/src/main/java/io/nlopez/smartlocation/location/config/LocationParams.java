// Stand-in for SmartLocation's LocationParams: the accuracy wanted.
package io.nlopez.smartlocation.location.config;

public final class LocationParams {
    public static final LocationParams NAVIGATION = new LocationParams(true);

    public final boolean highAccuracy;

    private LocationParams(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }
}
