/*
 * Asynchronous nearby search in which the caller passes location, radius and key as query
 * parameters on every call.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.google.PlaceSearchResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface PlaceService {

    @GET("/nearbysearch/json")
    void nearbySearch(@Query("location") String location, @Query("radius") int radius, @Query("key") String key, Callback<PlaceSearchResponse> callback);
}
