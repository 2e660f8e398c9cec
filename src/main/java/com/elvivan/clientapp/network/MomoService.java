/*
 * Retrofit calls for wallet linking, sale and unlinking, plus an over-limit sale flow. The first
 * five use paths under /momo/api/momo and a plain Retrofit Callback. The two over-limit calls sit
 * under /api and report through LoggedInCallback.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.IntegrationStatus;
import com.elvivan.clientapp.models.MoMoSaleOverLimitResponse;
import com.elvivan.clientapp.models.PayByCardProxy;
import com.elvivan.clientapp.models.PayByCardResponse;
import com.elvivan.clientapp.models.SaleRequest;
import com.elvivan.clientapp.models.SaleResponse;
import com.elvivan.clientapp.models.UnlinkResponse;
import com.elvivan.clientapp.models.WalletRequest;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MomoService {

    @GET("/momo/api/momo/integration")
    void integration(Callback<Integer> cb);

    /**
     * The int request id is placed into the URL path rather than the query string. The reply stays
     * a raw Response for the caller to read.
     */
    @GET("/momo/api/momo/integration/{requestId}")
    void getIntegrationResult(@Path("requestId") int requestId, Callback<Response> cb);

    @POST("/momo/api/momo/integration-status")
    void integrationStatus(@Body WalletRequest walletModel, Callback<IntegrationStatus> cb);

    @POST("/momo/api/momo/sale")
    void sale(@Body SaleRequest saleInfo, Callback<SaleResponse> cb);

    @POST("/momo/api/momo/unlink")
    void unlink(@Body WalletRequest walletModel, Callback<UnlinkResponse> cb);

    @POST("/api/momo/requestsaleOverLimit")
    void requestSaleOverLimit(@Body PayByCardProxy payByCardInfo, LoggedInCallback<MoMoSaleOverLimitResponse> callback);

    /**
     * Takes a long request id, unlike getIntegrationResult's int, and returns the outcome as
     * PayByCardResponse.
     */
    @GET("/api/passenger/getresultsaleoverlimit")
    void getResultSaleOverLimit(@Query("requestId") long requestId, LoggedInCallback<PayByCardResponse> callback);
}
