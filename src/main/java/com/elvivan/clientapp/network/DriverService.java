/*
 * Retrofit calls about drivers: one cab's GPS position, the drivers near a point, and one driver's
 * profile picture. All are asynchronous GETs that send their arguments as query parameters.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.GpsInfo;
import com.elvivan.clientapp.models.NearbyDriversResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface DriverService {

    @GET("/api/passenger/GetTaxiGPS")
    void taxiGPS(@Query("cabId") int cabId, LoggedInCallback<GpsInfo> callback);

    /**
     * Each value goes out as its own query parameter. The Java name taxiCategory is sent as
     * TaxiType.
     */
    @GET("/api/passenger/nearbydrivers")
    void nearbyDrivers(@Query("GpsLat") double lat, @Query("GpsLong") double lng,
                       @Query("number") int number, @Query("CabType") int cabType,
                       @Query("TaxiType") int taxiCategory, @Query("Radius") double radius,
                       LoggedInCallback<NearbyDriversResponse> callback);

    /**
     * Uses a plain Callback with the raw Response, so no converter touches the body and the caller
     * reads it itself.
     */
    @GET("/api/driver/getprofilepicture")
    void getProfilePicture(@Query("driverId") int driverId, Callback<Response> callback);
}
