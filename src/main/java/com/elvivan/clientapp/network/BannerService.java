/*
 * Retrofit call that fetches Banners asynchronously, sending the language as the lang query
 * parameter.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.Banners;

import retrofit.http.GET;
import retrofit.http.Query;

public interface BannerService {

    @GET("/api/passenger/GetBanners")
    void get(@Query("lang") String language, LoggedInCallback<Banners> cb);

}
