/*
 * Retrofit 1 interface of three asynchronous POSTs under /api/passenger/vpoint. Each sends its
 * request object as a JSON body and reports to a LoggedInCallback. When created through
 * VnsApiClient.createService, it uses the backend adapter, which adds the bearer token when one is
 * set.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.ConfirmOtpRequestLinkRequest;
import com.elvivan.clientapp.models.ConfirmOtpRequestLinkResponse;
import com.elvivan.clientapp.models.RequestLinkRequest;
import com.elvivan.clientapp.models.RequestLinkResponse;
import com.elvivan.clientapp.models.UnlinkRequest;
import com.elvivan.clientapp.models.UnlinkVpointResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface VpointService {

    @POST("/api/passenger/vpoint/RequestLink")
    void requestLink(@Body RequestLinkRequest request, LoggedInCallback<RequestLinkResponse> callback);

    @POST("/api/passenger/vpoint/ConfirmOtpRequestLink")
    void confirmOtpRequestLink(@Body ConfirmOtpRequestLinkRequest request, LoggedInCallback<ConfirmOtpRequestLinkResponse> callback);

    @POST("/api/passenger/vpoint/Unlink")
    void unlink(@Body UnlinkRequest request, LoggedInCallback<UnlinkVpointResponse> callback);
}
