/*
 * Handles the server's list of drivers near a pickup point and redraws them on the booking
 * fragment's map. On success it drops banned taxis and orders the drivers, putting ones already
 * shown first and then sorting by distance. It stores the full list, picks the nearest 15 as the
 * shown set, adjusts the fragment's search radius from that count, and then moves, removes or adds
 * map markers keyed by cab id. The shown set saved on the fragment drives how the next response is
 * ordered, so successive calls build on each other's state. Network failures shortly after the
 * fragment resumes are swallowed instead of reported.
 */
package com.elvivan.clientapp.views.fragments;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.models.BannedTaxi;
import com.elvivan.clientapp.models.DriverLocation;
import com.elvivan.clientapp.models.NearbyDriversResponse;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.utils.BitmapUtils;
import com.elvivan.clientapp.utils.LatLngUtil;
import com.elvivan.clientapp.utils.TaxiUtils;
import com.elvivan.clientapp.views.customs.LatLngInterpolator;
import com.elvivan.clientapp.views.customs.MarkerAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One instance serves one request; the coordinates it was built with are the reference point for
 * every distance computed below.
 */
class NearbyDriversCallback extends LoggedInCallback<NearbyDriversResponse> {

    /**
     * Its map, marker table, ban list and driver lists are read and replaced; success() only
     * touches it while its activity is alive and it is attached.
     */
    final NewBookingFragment fragment;
    final double latitude;
    final double longitude;

    NearbyDriversCallback(NewBookingFragment fragment, Context context, double latitude, double longitude) {
        super(context);
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void success(NearbyDriversResponse nearbyDriversResponse, Response response) {
        // Responses that arrive after the screen is finishing or detached are ignored, so no
        // fragment state changes.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            fragment.setPickupLocation(new LatLng(latitude, longitude));

            // The pickup location is already saved at this point, so a map that is not ready only
            // skips the driver and marker work.
            if (fragment.getMap() == null) {
                return;
            }

            VnsApplication application = (VnsApplication) fragment.getActivity().getApplication();
            if (nearbyDriversResponse.getResult() != null && nearbyDriversResponse.getResult().size() > 0) {

                if (fragment.getBannedTaxis() != null) {
                    for (int i = 0; i < nearbyDriversResponse.getResult().size(); i++) {
                        DriverLocation item = nearbyDriversResponse.getResult().get(i);
                        for (BannedTaxi bannedTaxi : fragment.getBannedTaxis()) {
                            if (bannedTaxi.getTaxiId() == item.getCabId().intValue()) {
                                // Removing shifts later items down one place, so i is stepped back
                                // to recheck the item that moved into this slot, and break stops
                                // scanning the ban list for a driver already gone.
                                nearbyDriversResponse.getResult().remove(item);
                                i--;
                                break;
                            }
                        }
                    }
                }

                Collections.sort(nearbyDriversResponse.getResult(), new Comparator<DriverLocation>() {
                    @Override
                    public int compare(DriverLocation lhs, DriverLocation rhs) {
                        // Taxis in the previous shown set sort ahead of new ones, so markers
                        // already on screen tend to stay in the top 15 and are moved rather than
                        // replaced; with no previous set, distance alone decides.
                        if (fragment.getNearbyPoints() != null) {
                            boolean isLhsCurrentTaxi = false;
                            boolean isRhsCurrentTaxi = false;
                            for (DriverLocation nearbyPoint : fragment.getNearbyPoints()) {
                                if (nearbyPoint.getCabId().equals(lhs.getCabId())) {
                                    isLhsCurrentTaxi = true;
                                }
                                if (nearbyPoint.getCabId().equals(rhs.getCabId())) {
                                    isRhsCurrentTaxi = true;
                                }
                            }

                            if (isLhsCurrentTaxi) {
                                if (!isRhsCurrentTaxi) {
                                    return -1;
                                }
                            } else {
                                if (isRhsCurrentTaxi) {
                                    return 1;
                                }
                            }
                        }

                        // Within each group, straight-line distance from the pickup in metres
                        // decides; drivers at 300 m and 800 m compare as -1, so the nearer one
                        // comes first.
                        float[] lhsDistance = new float[1];
                        Location.distanceBetween(latitude, longitude, lhs.getGpsLat(), lhs.getGpsLong(), lhsDistance);

                        float[] rhsDistance = new float[1];
                        Location.distanceBetween(latitude, longitude, rhs.getGpsLat(), rhs.getGpsLong(), rhsDistance);
                        if (lhsDistance[0] > rhsDistance[0]) {
                            return 1;
                        } else if (lhsDistance[0] == rhsDistance[0]) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });

                // The whole filtered, ordered list is copied, so the trimming and removals below
                // do not reach it.
                fragment.setNearbyDrivers(new ArrayList<>(nearbyDriversResponse.getResult()));

                if (fragment.getAssignedDriver() == null) {
                    // Filtering out banned taxis can empty the list, hence this second check;
                    // otherwise the first entry drives the time estimate, but only while no driver
                    // is assigned.
                    if (nearbyDriversResponse.getResult() != null
                            && nearbyDriversResponse.getResult().size() > 0) {
                        fragment.refreshNearestTaxiTimeAtFor(nearbyDriversResponse.getResult().get(0).getGpsLat(),
                                nearbyDriversResponse.getResult().get(0).getGpsLong());
                    } else {
                        fragment.setPickupIconFor("?");
                    }
                }
            } else {
                // With no drivers returned, both the pickup icon and the time text show "?".
                fragment.setPickupIconFor("?");
                fragment.nearestTaxiTime.setText("?");
            }

            List<DriverLocation> drivers = new ArrayList<DriverLocation>();
            // getResult() is null-checked here, as above.
            if (nearbyDriversResponse.getResult() != null && nearbyDriversResponse.getResult().size() > 0) {
                // subList is a live view of the response list, so sorting drivers and removing
                // from it below also reorders and shrinks that list.
                drivers = nearbyDriversResponse.getResult()
                        .subList(0, Math.min(15, nearbyDriversResponse.getResult().size()));
                Collections.sort(drivers, new Comparator<DriverLocation>() {
                    @Override
                    public int compare(DriverLocation lhs, DriverLocation rhs) {
                        // The metre difference is truncated to int, so distances less than 1 m
                        // apart compare equal: 120.7 against 120.2 gives 0.
                        return (int) (LatLngUtil.distanceInMeters(new LatLng(latitude, longitude),
                                new LatLng(lhs.getGpsLat(), lhs.getGpsLong()))
                                - LatLngUtil.distanceInMeters(new LatLng(latitude, longitude),
                                new LatLng(rhs.getGpsLat(), rhs.getGpsLong())));
                    }
                });
            }

            // Fewer than 15 drivers widens the radius by half, capped at 4: 2 becomes 3, and 3
            // becomes 4 instead of 4.5.
            if (drivers.size() < 15) {
                fragment.setSearchRadius(Math.min(4, 1.5 * fragment.getSearchRadius()));
            } else if (drivers.size() == 15) {
                // A full 15 narrows the radius to just past the farthest shown driver, in
                // kilometres: a 15th driver at 2300 m gives 2.4.
                fragment.setSearchRadius(0.1 + LatLngUtil.distanceInMeters(new LatLng(latitude, longitude),
                        new LatLng(drivers.get(14).getGpsLat(),
                                drivers.get(14).getGpsLong())) / 1000.0);
            }
            // Copied before the marker loop removes entries from drivers; the next response's
            // ordering reads this set.
            fragment.setNearbyPoints(new ArrayList<>(drivers));

            if (fragment.getDriverMarkers() == null) {
                // On the first response there are no markers yet, so every shown driver gets a new
                // one below.
                fragment.setDriverMarkers(new ConcurrentHashMap<Integer, Marker>());
            } else {
                // A ConcurrentHashMap allows removing keys while its key set is being iterated,
                // without a ConcurrentModificationException.
                for (Integer driverId : fragment.getDriverMarkers().keySet()) {
                    DriverLocation driverLocation = null;
                    for (int i = 0; i < drivers.size(); i++) {
                        if (drivers.get(i).getCabId().equals(driverId)) {
                            driverLocation = drivers.get(i);
                            // A driver still in the shown set has its marker glide to the new
                            // position over 5000 ms, and is dropped from drivers so no duplicate
                            // marker is added.
                            MarkerAnimation.animateMarkerToGB(fragment.getDriverMarkers().get(driverId), new LatLng(driverLocation.getGpsLat(), driverLocation.getGpsLong()),
                                    new LatLngInterpolator.Spherical(), 5000);
                            drivers.remove(i);
                            i--;
                        }
                    }
                    // Drivers no longer in the shown set lose their marker, both on the map and in
                    // the table.
                    if (driverLocation == null) {
                        fragment.getDriverMarkers().get(driverId).remove();
                        fragment.getDriverMarkers().remove(driverId);
                    }
                }
            }
            for (DriverLocation driver : drivers) {
                // Without a reported heading (null or 0), the icon gets a random angle in [0,
                // 360).
                float markerRotation = (float) Math.random() * 360;
                if (driver.getCabDirection() != null && driver.getCabDirection() != 0) {
                    markerRotation = driver.getCabDirection();
                }
                // Flat, centre-anchored markers turn with the map; the title is the plate for
                // types TaxiUtils.isVCar accepts, otherwise the cab number.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(driver.getGpsLat(), driver.getGpsLong()))
                        .flat(true)
                        .anchor(0.5f, 0.5f)
                        .rotation(markerRotation)
                        .icon(BitmapUtils.taxiMarkerFromTaxiType(driver.getCabType(), getContext()))
                        .title(TaxiUtils.isVCar(driver.getCabType()) ? driver.getPlate() : driver.getCabNo());
                Marker marker = fragment.getMap().addMarker(markerOptions);
                fragment.getDriverMarkers().put(driver.getCabId(), marker);
            }
            // check if nearby still have assigned driver
            if (fragment.getAssignedTaxiMarker() != null) {
                // The assigned taxi counts as present if its marker object is still in the table;
                // finding it ends the method with nothing reset.
                for (Map.Entry<Integer, Marker> entry : fragment.getDriverMarkers().entrySet()) {
                    if (entry.getValue().equals(fragment.getAssignedTaxiMarker())) {
                        return;
                    }
                }
                // The assigned taxi has left the shown set, so the assignment is cleared and the
                // time estimate is recomputed.
                fragment.resetAssignedTaxiFor();
                fragment.refreshNearestTaxiTimeFor();
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Measured from the fragment's last resume: a network error 4 s after resume falls inside
        // the 10 000 ms grace period and is only logged.
        long timeSinceResume = System.currentTimeMillis() - fragment.getLastResumeTime();
        if (retrofitError.getKind() == RetrofitError.Kind.NETWORK && timeSinceResume < 10_000) {
            Log.d("LoggedInCallback", "Network error suppressed (within grace period after resume)");
            // Marks the error as handled in the base callback's state and skips its reporting;
            // other error kinds, or later ones, go to super.failure.
            isErrorHandled = true;
            return;
        }
        super.failure(retrofitError);
    }
}
