/*
 * Retrofit calls that POST the same serialized UseCouponRequest body and return UseCouponResponse
 * through the callback. The two calls differ only in their endpoint path.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.UseCouponRequest;
import com.elvivan.clientapp.models.UseCouponResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface CouponService {

    @POST("/api/passenger/usecoupon")
    void use(@Body UseCouponRequest couponInfo, LoggedInCallback<UseCouponResponse> cb);

    @POST("/api/passenger/usecouponQRCode")
    void useCouponQrCode(@Body UseCouponRequest couponInfo, LoggedInCallback<UseCouponResponse> cb);
}
