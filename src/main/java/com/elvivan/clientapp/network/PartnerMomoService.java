/*
 * Retrofit calls keyed by passengerId as a query parameter: a GET for a link-wallet deeplink and a
 * DELETE on remove-token. Each answers through a plain Callback.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.MomoV2DeeplinkResponse;
import com.elvivan.clientapp.models.MomoV2UnlinkResponse;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Query;

public interface PartnerMomoService {

    @GET("/api/momov2/getlinkwalletdeeplink")
    void getLinkWalletDeeplink(@Query("passengerId") int passengerId, Callback<MomoV2DeeplinkResponse> cb);

    @DELETE("/api/momov2/remove-token")
    void removeToken(@Query("passengerId") int passengerId, Callback<MomoV2UnlinkResponse> cb);
}
