/*
 * Searches addresses through the app's own geocode endpoint and posts the outcome on the bus as a
 * PlaceAutocompleteEvent. Each returned VbdPlace is converted into the same Place model that
 * GoogleMapsActions fills. Every path ends by posting an event: places are null for an empty
 * query, a failed call or an invalid response. The session token is null in every event posted
 * here.
 */
package com.elvivan.clientapp.actions;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.elvivan.clientapp.events.PlaceAutocompleteEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.models.GpsInfo;
import com.elvivan.clientapp.models.VbdGeocodeRequest;
import com.elvivan.clientapp.models.VbdGeocodeResponse;
import com.elvivan.clientapp.models.VbdPlace;
import com.elvivan.clientapp.models.google.Geometry;
import com.elvivan.clientapp.models.google.Location;
import com.elvivan.clientapp.models.google.Place;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.UserService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.ResultCheckerUtils;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DorraTecMapsActions {
    public static void searchAddress(final Context context, final String query, final LatLng proximity) {
        // An empty or null query skips the network call and posts an empty result at once.
        if (TextUtils.isEmpty(query)) {
            BusProvider.getInstance().post(new PlaceAutocompleteEvent(null, null));
            return;
        }

        // Dispatch geocode request.
        VnsApiClient.createService(UserService.class).vbdGeocode(
                new VbdGeocodeRequest(query, new GpsInfo(proximity)),
                new LoggedInCallback<VbdGeocodeResponse>(context) {

            @Override
            public void failure(RetrofitError error) {
                // The base callback handles the error first; subscribers then still receive an
                // empty result.
                super.failure(error);
                BusProvider.getInstance().post(new PlaceAutocompleteEvent(null, null));
            }

            @Override
            public void success(VbdGeocodeResponse vbdGeocodeResponse, Response response) {
                if (!ResultCheckerUtils.isValid(vbdGeocodeResponse)) {
                    BusProvider.getInstance().post(new PlaceAutocompleteEvent(null, null));
                    return;
                }

                ArrayList<Place> places = new ArrayList<>();
                for (VbdPlace vbdPlace : vbdGeocodeResponse.getList()) {
                    Place place = new Place();
                    place.setName(vbdPlace.getName());
                    // Vicinity takes the VbdPlace's toString text, and the geometry takes its
                    // latitude and longitude. No place id or distance is set, unlike Places API
                    // results.
                    place.setVicinity(vbdPlace.toString());
                    place.setGeometry(new Geometry(
                            new Location(vbdPlace.getLatitude(), vbdPlace.getLongitude())));
                    places.add(place);
                }

                BusProvider.getInstance().post(new PlaceAutocompleteEvent(places, null));
            }
         });
    }
}
