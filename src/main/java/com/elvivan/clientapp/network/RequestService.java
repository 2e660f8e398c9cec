/*
 * Retrofit calls about a passenger's ride requests: fetch their details, cancel one with a reason
 * id, delete one, and report a booking.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.ReportBookingProxy;
import com.elvivan.clientapp.models.RequestInfo;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RequestService {

    @GET("/api/passenger/getrequestinfo")
    void getRequestInfo(@Query("requestid") int requestId, LoggedInCallback<RequestInfo> cb);

    /**
     * Overload of the same endpoint that also sends requestDateTime. Java overload resolution
     * picks this form when a time is passed.
     */
    @GET("/api/passenger/getrequestinfo")
    void getRequestInfo(@Query("requestid") int requestId, @Query("requestDateTime") long requestDateTime, LoggedInCallback<RequestInfo> cb);

    /**
     * Takes a long request id, while the other lookups take an int.
     */
    @GET("/api/passenger/getrequestinfoOfsharedtrip")
    void getRequestInfoOfSharedTrip(@Query("requestid") long requestId, LoggedInCallback<RequestInfo> cb);

    /**
     * A PUT that carries both ids in the query string and sends no body.
     */
    @PUT("/api/passenger/CancelRequest")
    void cancelRequest(@Query("requestid") int requestId, @Query("reasonid") int reasonId, LoggedInCallback<Response> cb);

    /**
     * The id goes into the URL path, not the query string.
     */
    @DELETE("/api/passenger/request/{requestId}")
    void deleteRequestInfo(@Path("requestId") int requestId, LoggedInCallback<Response> cb);

    @POST("/api/passenger/reportBooking")
    void reportBooking(@Body ReportBookingProxy reportBooking, LoggedInCallback<Response> cb);
}
