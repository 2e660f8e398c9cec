/*
 * Blocking Retrofit geocode call that returns GeocodeResponse directly, so it must not run on the
 * Android main thread.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.google.GeocodeResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GoogleMapsService {

    @GET("/geocode/json")
    GeocodeResponse geocode(@Query("latlng") String latlng);
}
