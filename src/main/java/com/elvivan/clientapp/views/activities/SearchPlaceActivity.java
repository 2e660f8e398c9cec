/*
 * Lets the rider pick an address from one list in two sections: saved recent addresses first, then
 * the places returned by the last search. A search is started from the search bar and its results
 * come back later as a PlaceAutocompleteEvent. That event replaces the found places and refreshes
 * the adapter. A list position below recentAddresses.size() is a recent address; every position
 * after it indexes foundPlaces. Picking either kind returns the name and location through
 * returnAddress and closes the screen.
 */
package com.elvivan.clientapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.actions.GoogleMapsActions;
import com.elvivan.clientapp.databinding.ListSearchPlaceHeaderBinding;
import com.elvivan.clientapp.databinding.ListSearchPlaceItemBinding;
import com.elvivan.clientapp.events.PlaceAutocompleteEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.models.google.Place;
import com.elvivan.clientapp.models.preferences.RecentAddress;
import com.elvivan.clientapp.utils.PersistentDataUtils;
import com.elvivan.clientapp.views.customs.VnsActionBarActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Finds a pickup address: the rider's recent addresses, then what the address search finds near
 * EXTRA_LOCATION. The chosen one goes back as EXTRA_ADDRESS and EXTRA_LOCATION.
 */
public class SearchPlaceActivity extends VnsActionBarActivity {
    /**
     * Result and start extra keys; EXTRA_LOCATION carries the search position going in and the
     * chosen position coming out.
     */
    public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    public static final String EXTRA_LOCATION = "EXTRA_LOCATION";
    public static final String EXTRA_IS_CURRENT_LOCATION = "EXTRA_IS_CURRENT_LOCATION";
    public static final String EXTRA_IS_RECENT_ADDRESS = "EXTRA_IS_RECENT_ADDRESS";
    public static final String EXTRA_REVERSE_GEOCODING_ADDRESS = "EXTRA_REVERSE_GEOCODING_ADDRESS";

    EditText mEditTextAddress;
    StickyListHeadersListView mListViewAddress;

    /**
     * Filled once in onCreate; both lists together back the adapter, recent addresses first.
     */
    private final List<RecentAddress> recentAddresses = new ArrayList<>();
    private final List<Place> foundPlaces = new ArrayList<>();
    private final PlaceAdapter adapter = new PlaceAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_place);
        bindViews();
        // An empty or missing saved value leaves the recent section empty.
        String json = PersistentDataUtils.getString(R.string.saved_recent_addresses);
        if (!TextUtils.isEmpty(json)) {
            List<RecentAddress> saved = new Gson().fromJson(json, new TypeToken<ArrayList<RecentAddress>>() {}.getType());
            // Copied in reverse, so the last entry of the saved list is shown first.
            for (int i = saved.size() - 1; i >= 0; i--) recentAddresses.add(saved.get(i));
        }
        mListViewAddress.setAdapter(adapter);
        mListViewAddress.setOnItemClickListener((parent, view, position, id) -> {
            // With 3 recent addresses, position 2 is the last recent address and position 4 is
            // foundPlaces[4 − 3] = foundPlaces[1].
            if (position < recentAddresses.size()) {
                RecentAddress recent = recentAddresses.get(position);
                returnAddress(recent.getAddress(), recent.getLocation(), true);
            } else {
                Place place = foundPlaces.get(position - recentAddresses.size());
                // Every kept place has a geometry, which onPlaceAutocomplete ensures, so its
                // position can be read here.
                returnAddress(place.getName(), new LatLng(place.getGeometry().getLocation().getLat(),
                        place.getGeometry().getLocation().getLng()), false);
            }
        });
    }

    protected void bindViews() {
        mEditTextAddress = findViewById(R.id.address);
        mListViewAddress = findViewById(R.id.list_view_address);
        // Tapping the search bar starts the search with the text typed so far.
        findViewById(R.id.search_view_fake).setOnClickListener(this::onSearchClick);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        BusProvider.getInstance().unregister(this);
        super.onStop();
    }

    void onSearchClick(View view) {
        // Results arrive later as a PlaceAutocompleteEvent rather than as a return value; the
        // search uses the EXTRA_LOCATION this screen was started with.
        GoogleMapsActions.searchAddress(Places.createClient(this), mEditTextAddress.getText().toString().trim(),
                (LatLng) getIntent().getParcelableExtra(EXTRA_LOCATION));
    }

    @Subscribe
    public void onPlaceAutocomplete(PlaceAutocompleteEvent event) {
        // Each event replaces the previous results, and null places leave the search section
        // empty.
        foundPlaces.clear();
        if (event.getPlaces() != null) {
            for (Place place : event.getPlaces()) {
                // Only places that come with their position can be picked.
                if (place.getGeometry() != null) foundPlaces.add(place);
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected void returnAddress(String address, LatLng location, boolean isRecent) {
        // EXTRA_IS_RECENT_ADDRESS tells the caller whether the pick came from the saved list.
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_ADDRESS, address)
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_IS_RECENT_ADDRESS, isRecent));
        finish();
    }

    private class PlaceAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        @Override
        public int getCount() {
            // The recent addresses always come before the found places, which matches the index
            // split used in the click listener.
            return recentAddresses.size() + foundPlaces.size();
        }

        @Override
        public Object getItem(int position) {
            return position < recentAddresses.size() ? recentAddresses.get(position)
                    : foundPlaces.get(position - recentAddresses.size());
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, so ids change whenever the search results
            // change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListSearchPlaceItemBinding binding = convertView == null
                    ? ListSearchPlaceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ListSearchPlaceItemBinding.bind(convertView);
            if (position < recentAddresses.size()) {
                binding.text1.setText(recentAddresses.get(position).getAddress());
                // The second line is cleared because rows are reused and may still show a vicinity
                // from a found place.
                binding.text2.setText("");
            } else {
                Place place = foundPlaces.get(position - recentAddresses.size());
                binding.text1.setText(place.getName());
                binding.text2.setText(place.getVicinity());
            }
            return binding.getRoot();
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            ListSearchPlaceHeaderBinding binding = convertView == null
                    ? ListSearchPlaceHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ListSearchPlaceHeaderBinding.bind(convertView);
            // Header ids 0 and 1 select the title, so each section gets one sticky header.
            binding.text.setText(getHeaderId(position) == 0 ? R.string.title_recent_addresses : R.string.title_search_results);
            return binding.getRoot();
        }

        @Override
        public long getHeaderId(int position) {
            // The sticky headers group consecutive rows that share an id: 0 for recent addresses
            // and 1 for found places.
            return position < recentAddresses.size() ? 0 : 1;
        }
    }
}
