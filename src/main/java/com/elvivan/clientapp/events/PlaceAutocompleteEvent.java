/*
 * Carries a list of the app's own Place model objects, not the Places SDK Place, along with the
 * SDK's AutocompleteSessionToken. Both are stored as given.
 */
package com.elvivan.clientapp.events;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.elvivan.clientapp.models.google.Place;

import java.util.List;

/**
 * A simple event that sends the data for place auto completion
 *
 */
public class PlaceAutocompleteEvent {
    private List<Place> places;
    /**
     * Passing the same token to later Places requests keeps them in one autocomplete session.
     */
    private AutocompleteSessionToken token;

    public PlaceAutocompleteEvent(List<Place> places, AutocompleteSessionToken token) {
        this.places = places;
        this.token = token;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public AutocompleteSessionToken getToken() {
        return token;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    public void setToken(AutocompleteSessionToken token) {
        this.token = token;
    }
}
