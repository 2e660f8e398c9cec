/*
 * Retrofit endpoints for provincial fares: a region's routes, the prices of one route, and the
 * call-center price parameters for a region, each returning a list through a LoggedInCallback.
 */
package com.elvivan.clientapp.network

import com.elvivan.clientapp.models.ProvincialRegionFee
import com.elvivan.clientapp.models.ProvincialRoute
import com.elvivan.clientapp.models.RoutePrice
import retrofit.http.GET
import retrofit.http.Query

interface ProvincialFareService {

    @GET("/api/passenger/GetListRoutes")
    fun getListRoutes(@Query("regionId") regionId: Int,
                      callback: LoggedInCallback<ArrayList<ProvincialRoute>>)

    /**
     * The region id is sent as "region" here but as "regionId" in getListRoutes; each name must
     * match what the server expects.
     */
    @GET("/api/passenger/GetPriceByRouteForClientApp")
    fun getPricesByRoute(@Query("region") regionId: Int,
                         @Query("route") routeId: Int,
                         callback: LoggedInCallback<ArrayList<RoutePrice>>)

    @GET("/api/callcenter/GetCallCenterPriceParamsByRegion")
    fun getCallCenterPriceParamsByRegion(@Query("region") regionId: Int,
                         callback: LoggedInCallback<ArrayList<ProvincialRegionFee>>)
}
