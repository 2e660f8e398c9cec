/*
 * Retrofit calls that fetch VnsMessage notifications, with getOld sent as a true/false query flag,
 * and that POST a VipMessageInfo to the hasreadupvipmessage endpoint. That POST's reply stays a
 * raw Response for the caller to read.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.VipMessageInfo;
import com.elvivan.clientapp.models.VnsMessage;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MessageService {

    @GET("/api/passenger/getnotificationsforupvip")
    void getNotificationsForUpVip(@Query("getOld") boolean getOld, LoggedInCallback<List<VnsMessage>> cb);

    @POST("/api/passenger/hasreadupvipmessage")
    void hasReadUpVipMessage(@Body VipMessageInfo messageInfo, LoggedInCallback<Response> cb);
}
