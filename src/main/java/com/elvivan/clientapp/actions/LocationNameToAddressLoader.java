/*
 * Loader that geocodes the fixed name "Cho Ben Thanh" on a background thread with a Vietnamese
 * locale. It returns at most one Address inside the box given below.
 */
package com.elvivan.clientapp.actions;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationNameToAddressLoader extends AsyncTaskLoader<List<Address>> {
    public LocationNameToAddressLoader(final Context context) {
        super(context);
    }

    @Override
    public List<Address> loadInBackground() {
        Geocoder geocoder = new Geocoder(getContext(), new Locale("vi"));
        try {
            // Minimal 8.476522, 102.366731 and maximal 23.265389, 109.244172 of Vietnam
            // southwestern corner and northeastern corner
            return geocoder.getFromLocationName("Cho Ben Thanh", 1,
                    8.476522, 102.366731, 23.265389, 109.244172);
        } catch (IOException e) {
            // An I/O failure is only printed, and the loader then delivers null instead of a list.
            e.printStackTrace();
        }

        return null;
    }
}
