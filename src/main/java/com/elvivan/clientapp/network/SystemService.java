/*
 * Retrofit calls for app-wide data: topup agents, region boundaries in full and in summary form,
 * deal config for one region, the app version, and the mobile app configs. All of them reply
 * through a plain Retrofit Callback, not LoggedInCallback.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.AppVersion;
import com.elvivan.clientapp.models.DealConfigInfo;
import com.elvivan.clientapp.models.MobileAppConfigs;
import com.elvivan.clientapp.models.RegionBoundary;
import com.elvivan.clientapp.models.RegionInfo;
import com.elvivan.clientapp.models.TopupAgentsInfo;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SystemService {

    @GET("/api/passenger/GetListTopupAgentsInfo")
    void getListTopupAgentsInfo(Callback<ArrayList<TopupAgentsInfo>> cb);

    @GET("/api/system/getallregionboundary")
    void getAllRegionBoundary(Callback<ArrayList<RegionInfo>> cb);

    @GET("/api/system/getsummaryregionboundary")
    void getSummaryRegionBoundary(Callback<ArrayList<RegionBoundary>> cb);

    @GET("/api/system/getdealconfiginfo")
    void getDealConfigInfo(@Query("regionId") int regionId, Callback<DealConfigInfo> cb);

    /**
     * osid=2 is fixed in the path, so callers cannot change it. getMobileAppConfigs carries the
     * same fixed value.
     */
    @GET("/api/system/getappversion?osid=2")
    void getAppVersion(Callback<AppVersion> cb);

    @GET("/api/passenger/mobileappconfigs?osid=2")
    void getMobileAppConfigs(Callback<MobileAppConfigs> cb);
}
