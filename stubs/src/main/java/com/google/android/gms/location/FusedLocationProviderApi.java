// Stand-in for Play services' FusedLocationProviderApi: the newest last-known location of the
// device's providers.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return FusedLocationProviderClient.newestLastLocation(client.getContext());
    }
}
