/*
 * Reverse-geocodes a LatLng passed in the intent into a one-line address and returns it through
 * the caller's ResultReceiver. Code 0 carries the address and code 1 carries an error text, both
 * under the RESULT_DATA_KEY extra. It tries the platform Geocoder first; if that gives nothing, it
 * calls the remote geocode endpoint through VnsApiClient's Google Maps adapter and uses the first
 * result's formatted address. A static counter shared by every run tracks consecutive runs without
 * a local address. Once the counter reaches three, the local Geocoder is no longer tried, so later
 * runs in the same process go straight to the remote call.
 */
package com.elvivan.clientapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.network.GoogleMapsService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.AddressUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    /**
     * Static so the count survives across service instances. It is raised on every run without a
     * local address, even when the remote fallback then succeeds.
     */
    private static int failureCount = 0;
    protected ResultReceiver mReceiver;
    private boolean isStarted = false;

    public FetchAddressIntentService() {
        super("FetchAddressIntentSrv");
    }

    /**
     * Needs mReceiver to be set; it is only called after onHandleIntent has checked it for null.
     */
    private void sendResult(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.elvivan.clientapp.RESULT_DATA_KEY", message);
        mReceiver.send(resultCode, bundle);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String errorMessage = "";
        if (intent != null) {
            mReceiver = intent.getParcelableExtra("com.elvivan.clientapp.RECEIVER");
            if (mReceiver == null) {
                // With no receiver the run ends here and no result is sent.
                Log.wtf("FetchAddressIntentSrv", "No receiver received. There is nowhere to send the results.");
            } else {
                LatLng location = intent.getParcelableExtra("com.elvivan.clientapp.LOCATION_DATA_EXTRA");
                if (location == null) {
                    errorMessage = getString(R.string.no_location_data_provided);
                    Log.wtf("FetchAddressIntentSrv", errorMessage);
                    // Code 1 signals failure to the receiver; code 0 is used for any address
                    // found.
                    sendResult(1, errorMessage);
                } else {
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    List<Address> addresses = null;
                    // After three failures in a row the local geocoder is skipped
                    if (failureCount < 3) {
                        try {
                            addresses = geocoder.getFromLocation(
                                    location.latitude,
                                    location.longitude,
                                    // Get just a single address.
                                    1);
                        } catch (IOException ioException) {
                            errorMessage = getString(R.string.service_not_available);
                            Log.e("FetchAddressIntentSrv", errorMessage, ioException);
                        } catch (IllegalArgumentException illegalArgumentException) {

                            errorMessage = getString(R.string.invalid_lat_long_used);
                            Log.e("FetchAddressIntentSrv", errorMessage + ". Latitude = " + location.latitude + ", Longitude = " +
                                    location.longitude, illegalArgumentException);
                        }
                    }

                    // errorMessage is still empty when the Geocoder returned an empty list or was
                    // skipped, so the generic no_address_found text is used. IO and argument
                    // errors keep their own text.
                    if (addresses == null || addresses.size() == 0) {
                        failureCount++;
                        if (errorMessage.isEmpty()) {
                            errorMessage = getString(R.string.no_address_found);
                            Log.e("FetchAddressIntentSrv", errorMessage);
                        }
                        try {
                            // Synchronous network call on the service's worker thread, queried as
                            // "lat,lng", for example "10.77,106.7". An empty results list
                            // (get(0)), a network error or a null anywhere in the chain all fall
                            // into the catch and send code 1.
                            sendResult(0, VnsApiClient.getGoogleMapsAdapter().create(GoogleMapsService.class)
                                    .geocode(String.valueOf(location.latitude) + "," + String.valueOf(location.longitude))
                                    .getResults()
                                    .get(0)
                                    .getFormattedAddress());
                        } catch (Exception ex) {
                            sendResult(1, errorMessage);
                        }
                    } else {
                        // A local hit resets the consecutive-failure count.
                        failureCount = 0;

                        Log.i("FetchAddressIntentSrv", getString(R.string.address_found) + ": " + AddressUtils.getFullAddress(addresses.get(0)));
                        sendResult(0, AddressUtils.getFullAddress(addresses.get(0)));
                    }
                }
            }
        }
    }
}
