/*
 * Retrofit POSTs about Wellaren orders that each send their own request model as the body and
 * report through LoggedInCallback. requestWellarenOrderInformation answers with
 * WellarenOrderResponse, while getWellarenOrderInfo answers with WellarenOrderInfo.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.GetWellarenOrderInfoRequest;
import com.elvivan.clientapp.models.WellarenOrderInfo;
import com.elvivan.clientapp.models.WellarenOrderInformationRequest;
import com.elvivan.clientapp.models.WellarenOrderResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface WellarenService {

    @POST("/api/passenger/requestWellarenOrderInformation")
    void requestWellarenOrderInformation(@Body WellarenOrderInformationRequest request, LoggedInCallback<WellarenOrderResponse> callback);

    @POST("/api/passenger/getWellarenOrderInfo")
    void getWellarenOrderInfo(@Body GetWellarenOrderInfoRequest request, LoggedInCallback<WellarenOrderInfo> callback);
}
