/*
 * Retrofit calls to list exchangeable gifts, exchange one, and list the gifts the passenger
 * already holds.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.ExchangeableGift;
import com.elvivan.clientapp.models.ExchangedGift;
import com.elvivan.clientapp.models.GiftInfo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface GiftService {

    @GET("/api/passenger/getlistgift")
    void getListGift(LoggedInCallback<List<ExchangeableGift>> callback);

    /**
     * Posts GiftInfo and gets back a List of ExchangeableGift, the same type that getListGift
     * returns, not ExchangedGift.
     */
    @POST("/api/passenger/changegift")
    void exchangeGift(@Body GiftInfo exchangeInfo, LoggedInCallback<List<ExchangeableGift>> callback);

    @GET("/api/passenger/getlistgiftbypassenger")
    void getListGiftByPassenger(LoggedInCallback<List<ExchangedGift>> callback);
}
