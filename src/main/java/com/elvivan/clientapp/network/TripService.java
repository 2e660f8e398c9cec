/*
 * Retrofit calls that follow a trip from booking to rating: three ways to submit a trip request,
 * price estimation, sharing, cancelling a deal, trip lookup and identification, the VAT QR,
 * rating, wrong-cab reports, routes and history pages. Every call is asynchronous and reports
 * through LoggedInCallback. Calls that only acknowledge return the raw Response, while the others
 * map the body to a model or an Integer.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.CancelDealTripProxy;
import com.elvivan.clientapp.models.EstimatedDistanceAndPriceProxy;
import com.elvivan.clientapp.models.RateTripByQrCodeRequest;
import com.elvivan.clientapp.models.RateTripRequest;
import com.elvivan.clientapp.models.ReportWrongCabRequest;
import com.elvivan.clientapp.models.RequestTripRequest;
import com.elvivan.clientapp.models.RequestTripResponse;
import com.elvivan.clientapp.models.ShareTripInfoWithOtherRequest;
import com.elvivan.clientapp.models.SharedTrip;
import com.elvivan.clientapp.models.TripHistories;
import com.elvivan.clientapp.models.TripInfo;
import com.elvivan.clientapp.models.TripRatingRequest;
import com.elvivan.clientapp.models.TripRoute;
import com.elvivan.clientapp.models.VATQRResponse;
import com.elvivan.clientapp.models.VbdShortestPathWrapper;

import java.util.ArrayList;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;

public interface TripService {

    /**
     * requestTrip, addPassengerAssignedRequest and addPassengerRequestWithEstimatedCost all POST
     * the same RequestTripRequest body and return RequestTripResponse. Only the endpoint path
     * tells them apart.
     */
    @POST("/api/passenger/RequestTrip")
    void requestTrip(@Body RequestTripRequest requestTripInfo, LoggedInCallback<RequestTripResponse> cb);

    @POST("/api/passenger/addpassengerassignedrequest")
    void addPassengerAssignedRequest(@Body RequestTripRequest requestTripInfo, LoggedInCallback<RequestTripResponse> cb);

    @POST("/api/passenger/addpassengerrequestwithestimatedcost")
    void addPassengerRequestWithEstimatedCost(@Body RequestTripRequest requestTripInfo, LoggedInCallback<RequestTripResponse> cb);

    /**
     * The estimate comes back as a VbdShortestPathWrapper.
     */
    @POST("/api/passenger/estimatedistanceandprice")
    void estimateDistanceAndPrice(@Body EstimatedDistanceAndPriceProxy estimatedDistanceAndPriceProxy, LoggedInCallback<VbdShortestPathWrapper> cb);

    @POST("/api/passenger/ShareTripInfoWithOther")
    void shareTripInfoWithOther(@Body ShareTripInfoWithOtherRequest request, LoggedInCallback<Response> cb);

    @POST("/api/passenger/canceldealtrip")
    void cancelDealTrip(@Body CancelDealTripProxy cancelDealTrip, LoggedInCallback<Response> cb);

    @GET("/api/passenger/getLastSharedTrips")
    void getLatestSharedTrips(LoggedInCallback<ArrayList<SharedTrip>> cb);

    /**
     * identifyMyTrip and getTripInfo send the same three query values: tripid, starttriptimeunix
     * as a long, and mschecksum as an int. identifyMyTrip returns only an Integer, while
     * getTripInfo returns a full TripInfo.
     */
    @GET("/api/passenger/IdentifyMyTrip")
    void identifyMyTrip(@Query("tripid") int tripId, @Query("starttriptimeunix") long startTripTimeUnix, @Query("mschecksum") int msChecksum, LoggedInCallback<Integer> cb);

    @GET("/api/passenger/GetTripInfo")
    void getTripInfo(@Query("tripid") int tripId, @Query("starttriptimeunix") long startTripTimeUnix, @Query("mschecksum") int msChecksum, LoggedInCallback<TripInfo> callback);

    /**
     * Takes a long trip id, while the other trip lookups take an int.
     */
    @GET("/api/passenger/GetVATQRByTripId")
    void getVATQRByTripId(@Query("tripId") long tripId, LoggedInCallback<VATQRResponse> cb);

    /**
     * tripRating, rateTrip and rateTripByQrCode are PUTs with different body types. Only the QR
     * form returns an Integer, and the other two return the raw Response.
     */
    @PUT("/api/passenger/Rate")
    void tripRating(@Body TripRatingRequest tripRating, LoggedInCallback<Response> cb);

    @PUT("/api/passenger/RateTrip")
    void rateTrip(@Body RateTripRequest ratingInfo, LoggedInCallback<Response> cb);

    @PUT("/api/passenger/RateTripByQRCode")
    void rateTripByQrCode(@Body RateTripByQrCodeRequest request, LoggedInCallback<Integer> cb);

    @POST("/api/passenger/ReportWrongCab")
    void reportWrongCab(@Body ReportWrongCabRequest reportInfo, LoggedInCallback<Response> cb);

    /**
     * Sends tripid plus requestdate, processdate and status as query values, with status typed as
     * a long. tripRoute below needs only the trip id.
     */
    @GET("/api/passenger/gettriproute2")
    void tripRoute2(@Query("tripid") int tripId, @Query("requestdate") long requestDate, @Query("processdate") long processDate, @Query("status") long status, LoggedInCallback<TripRoute> callback);

    @GET("/api/passenger/gettriproute")
    void tripRoute(@Query("tripid") int tripId, LoggedInCallback<TripRoute> cb);

    /**
     * Pages by pageNum alone.
     */
    @GET("/api/passenger/history")
    void tripHistories(@Query("pageNum") int pageNum, LoggedInCallback<TripHistories> cb);

    /**
     * Sends pagenum in lower case with a fromdate and todate range as longs, and returns the same
     * TripHistories type as the first version.
     */
    @GET("/api/passenger/historyv2")
    void tripHistoriesv2(@Query("pagenum") int pageNum, @Query("fromdate") long fromDate, @Query("todate") long toDate, LoggedInCallback<TripHistories> cb);

}
