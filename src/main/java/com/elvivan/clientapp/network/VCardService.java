/*
 * Retrofit 1 interface for card and wallet calls to the passenger API and for the MoMo token
 * removal. Every method returns void and takes a callback last, which Retrofit 1 runs as an
 * asynchronous call whose result goes to that callback; @Body objects are sent as JSON.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.ChangeVCardPINProxy;
import com.elvivan.clientapp.models.Discount;
import com.elvivan.clientapp.models.MomoV2UnlinkResponse;
import com.elvivan.clientapp.models.PayByCardProxy;
import com.elvivan.clientapp.models.PayByCardResponse;
import com.elvivan.clientapp.models.PaymentRequest;
import com.elvivan.clientapp.models.PinRequest;
import com.elvivan.clientapp.models.PrepaidCard;
import com.elvivan.clientapp.models.VCard;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;

public interface VCardService {

    @GET("/api/passenger/GetListVCardByPassenger")
    void getListVCardByPassenger(LoggedInCallback<ArrayList<VCard>> callback);

    /**
     * The only method here that takes a plain Callback rather than a LoggedInCallback.
     */
    @DELETE("/api/momov2/remove-token")
    void removeMomoV2Token(Callback<MomoV2UnlinkResponse> callback);

    /**
     * A Response type means the raw HTTP reply with its body left unparsed; changeVCardPIN does
     * the same.
     */
    @PUT("/api/passenger/DisablePINForVNSWallet")
    void disablePINForVNSWallet(@Body PinRequest request, LoggedInCallback<Response> callback);

    /**
     * agent goes into the query string; Retrofit 1 leaves a null value out.
     */
    @GET("/api/passenger/GetListAgentDiscounts")
    void getListAgentDiscounts(@Query("agent") String agent, LoggedInCallback<ArrayList<Discount>> callback);

    @POST("/api/passenger/PayByCard")
    void payByCard(@Body PayByCardProxy proxy, LoggedInCallback<PayByCardResponse> callback);

    /**
     * passengerPaymentId is sent in the query string, not in a body.
     */
    @GET("/api/passenger/GetVNSWalletInfo")
    void getVNSWalletInfo(@Query("passengerPaymentId") int passengerPaymentId, LoggedInCallback<PrepaidCard> callback);

    @PUT("/api/passenger/ChangeVCardPIN")
    void changeVCardPIN(@Body ChangeVCardPINProxy proxy, LoggedInCallback<Response> callback);

    @GET("/api/passenger/GetPaymentRequestInfoFromDriver")
    void getPaymentRequestInfoFromDriver(LoggedInCallback<PaymentRequest> callback);
}
