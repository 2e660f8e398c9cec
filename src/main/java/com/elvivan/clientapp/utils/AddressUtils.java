/*
 * Converts location data between forms. It flattens an Android Address into one comma-separated
 * string and wraps coordinates plus an address string into the app's Place model, storing the
 * coordinates as its geometry and the text as its vicinity.
 */
package com.elvivan.clientapp.utils;

import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import com.elvivan.clientapp.models.google.Geometry;
import com.elvivan.clientapp.models.google.Place;

import java.util.ArrayList;

public class AddressUtils {
    public static String getFullAddress(Address address) {
        ArrayList<String> addressFragments = new ArrayList<String>();
        // Inclusive bound because the method returns the highest line index. When there are no
        // lines it returns -1, the loop is skipped and the result is an empty string.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            addressFragments.add(address.getAddressLine(i));
        }

        return TextUtils.join(", ", addressFragments);
    }

    public static Place toPlace(Location location, String address) {
        Place place = new Place();
        place.setVicinity(address);
        // Fully qualified because android.location.Location is already imported under the short
        // name.
        place.setGeometry(new Geometry(new com.elvivan.clientapp.models.google.Location(location.getLatitude(), location.getLongitude())));
        return place;
    }

    public static Place toPlace(double lat, double lng, String address) {
        Place place = new Place();
        place.setVicinity(address);
        place.setGeometry(new Geometry(new com.elvivan.clientapp.models.google.Location(lat, lng)));
        return place;
    }
}
