/*
 * Runs a Places API autocomplete query biased toward a location and restricted to country code vn.
 * The predictions are posted on the bus as Place objects in a PlaceAutocompleteEvent. If the
 * Places call fails, the same query goes to DorraTecMapsActions.searchAddress, which posts its own
 * event, so the caller gets a result event either way.
 */
package com.elvivan.clientapp.actions;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.elvivan.clientapp.events.PlaceAutocompleteEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.models.google.Place;
import com.elvivan.clientapp.utils.AppContextUtils;
import com.elvivan.clientapp.utils.LatLngUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapsActions {
    public static final String TAG = "GoogleMapsActions";

    public static void searchAddress(final PlacesClient placesClient,
                                     final String query,
                                     final LatLng proximity) {
        // With no query or no client, an empty result is posted instead of sending a request.
        if (TextUtils.isEmpty(query) || placesClient == null) {
            BusProvider.getInstance().post(new PlaceAutocompleteEvent(null, null));
            return;
        }

        // Dispatch place autocomplete request.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // A fresh session token is made for each call and posted with the results, so the receiver
        // holds the token this query used. The location bias is a square around proximity, built
        // by LatLngUtil with 20000.0 as its size argument.
        final FindAutocompletePredictionsRequest.Builder requestBuilder =
                FindAutocompletePredictionsRequest.builder()
                        .setLocationBias(LatLngUtil.squareAreaFromLocation(proximity, 20000.0))
                        // Restrict the country.
                        .setCountry("vn")
                        // Session token when execute API call.
                        .setSessionToken(token)
                        // The query whose predictions are desired.
                        .setQuery(query);

        // The origin is set only when a location is known. Without it, predictions carry no
        // distance, which the null check below allows for.
        if (proximity != null) {
            requestBuilder.setOrigin(proximity);
        }

        // Execute the API call.
        placesClient.findAutocompletePredictions(requestBuilder.build()
        ).addOnSuccessListener((response) -> {
            List<Place> places =
                    new ArrayList<>();
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                Place place =
                        new Place();
                // Passing null as the style returns plain text with no highlighting of the matched
                // part.
                place.setName(prediction.getPrimaryText(null).toString());
                place.setVicinity(prediction.getSecondaryText(null).toString());
                place.setPlaceId(prediction.getPlaceId());
                if (prediction.getDistanceMeters() != null) {
                    place.setDistanceMeters(prediction.getDistanceMeters());
                }

                places.add(place);
            }

            BusProvider.getInstance().post(new PlaceAutocompleteEvent(places, token));
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The fallback uses the application context because the geocode callback needs a
                // Context and none is passed in.
                Log.e(TAG, e.getMessage());
                // Fall back to the geocode service.
                DorraTecMapsActions.searchAddress(
                        AppContextUtils.getContext(), query, proximity);
            }
        });
    }
}
