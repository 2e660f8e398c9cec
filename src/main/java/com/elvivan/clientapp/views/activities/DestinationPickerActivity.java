/*
 * Reuses SearchPlaceActivity's search and changes only the title, how views are bound and where
 * the chosen place is returned.
 */
package com.elvivan.clientapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.PlaceAutocompleteEvent;
import com.google.android.gms.maps.model.LatLng;

import com.squareup.otto.Subscribe;

import butterknife.ButterKnife;

/**
 * Finds the destination the way the pickup is found, near the pickup point; the choice goes back
 * as EXTRA_SELECTED_DESTINATION_LOCATION and EXTRA_SELECTED_DESTINATION_ADDRESS.
 */
public class DestinationPickerActivity extends SearchPlaceActivity {

    /**
     * The pickup travels under the base class's EXTRA_LOCATION key, the point the search is made
     * near.
     */
    public static Intent newStartIntent(Context context, LatLng pickupLocation) {
        return new Intent(context, DestinationPickerActivity.class).putExtra(EXTRA_LOCATION, pickupLocation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_activity_destination_select);
    }

    @Override
    protected void bindViews() {
        // Hook the base class calls to bind views for this screen.
        ButterKnife.bind(this);
    }

    /** Otto finds only the subscriber methods a class declares itself. */
    @Subscribe
    @Override
    public void onPlaceAutocomplete(PlaceAutocompleteEvent event) {
        super.onPlaceAutocomplete(event);
    }

    @Override
    protected void returnAddress(String address, LatLng location, boolean isRecent) {
        // Location, address and whether the place came from the recent list go back together. The
        // screen closes right after, so the caller receives them at once.
        setResult(RESULT_OK, new Intent()
                .putExtra("EXTRA_SELECTED_DESTINATION_LOCATION", location)
                .putExtra("EXTRA_SELECTED_DESTINATION_ADDRESS", address)
                .putExtra(EXTRA_IS_RECENT_ADDRESS, isRecent));
        finish();
    }
}
