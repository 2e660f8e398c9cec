/*
 * Retrofit endpoints for the lucky prize program: campaign config, the passenger's participation,
 * and opening a prize, each asynchronous and reporting through a LoggedInCallback.
 */
package com.elvivan.clientapp.network

import com.elvivan.clientapp.models.CustomerParticipation
import com.elvivan.clientapp.models.LuckyPrizeCampaign
import com.elvivan.clientapp.models.LuckyPrizeResult
import retrofit.http.GET
import retrofit.http.POST

interface LuckyPrizeService {

    @GET("/api/passenger/GetLuckyPrizeProgramConfig")
    fun getLuckyPrizeProgramConfig(callback: LoggedInCallback<LuckyPrizeCampaign>)

    @GET("/api/passenger/GetLuckyProgram4Psgr")
    fun getLuckyProgram4Psgr(callback: LoggedInCallback<CustomerParticipation>)

    @POST("/api/passenger/OpenLuckyPrize")
    fun openLuckyPrize(callback: LoggedInCallback<LuckyPrizeResult>)
}
