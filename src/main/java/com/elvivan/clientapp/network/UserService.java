/*
 * Retrofit calls for a passenger account: login, phone activation, password reset, registration,
 * device tokens, profile, avatar, member card and points. It also holds the vbd-prefixed lookups
 * for geocoding, nearest objects, what-here and shortest path. The calls made before login (login,
 * activation, reset, register and device info) use a plain Callback, and the rest use
 * LoggedInCallback.
 */
package com.elvivan.clientapp.network;

import com.elvivan.clientapp.models.DeviceTokenProxy;
import com.elvivan.clientapp.models.FSPv2Response;
import com.elvivan.clientapp.models.LoginResponse;
import com.elvivan.clientapp.models.MemberCardInfo;
import com.elvivan.clientapp.models.MembershipCardInfoResult;
import com.elvivan.clientapp.models.Passenger;
import com.elvivan.clientapp.models.PassengerDevice;
import com.elvivan.clientapp.models.RegisterRequest;
import com.elvivan.clientapp.models.VbdGeocodeRequest;
import com.elvivan.clientapp.models.VbdGeocodeResponse;
import com.elvivan.clientapp.models.VbdWhatHereResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface UserService {

    /**
     * Sends all five values as a form-encoded body, not JSON. regionId is written as its decimal
     * text.
     */
    @FormUrlEncoded
    @POST("/login")
    void login(@Field("useridentity") String userIdentity, @Field("password") String password, @Field("usertype") String userType, @Field("grant_type") String grantType, @Field("regionid") int regionId, Callback<LoginResponse> cb);

    @GET("/api/passenger/CheckActiveCode")
    void checkActiveCode(@Query("unActivePhone") String phone, @Query("activeCode") String activeCode, Callback<Response> cb);

    @GET("/api/passenger/resendactivecode")
    void resendActiveCode(@Query("phoneNumber") String phone, Callback<Response> cb);

    @GET("/api/passenger/forgetpassword")
    void forgetPassword(@Query("mobile") String mobile, Callback<Response> cb);

    /**
     * Takes the same mobile and activeCode as forgetPasswordUpdatePassword below. The update call
     * must send the code again because nothing here keeps it between calls.
     */
    @GET("/api/passenger/forgetpasswordactivecode")
    void forgetPasswordCheckActiveCode(@Query("mobile") String mobile, @Query("activeCode") String activeCode, Callback<Response> cb);

    @PUT("/api/passenger/forgetpasswordupdatepassword")
    void forgetPasswordUpdatePassword(@Query("mobile") String mobile, @Query("activeCode") String activeCode, @Query("newPassword") String newPassWord, Callback<Response> cb);

    @GET("/api/passenger/getmembercardinfo")
    void getMemberCardInfo(LoggedInCallback<MembershipCardInfoResult> cb);

    @POST("/api/passenger/register")
    void register(@Body RegisterRequest passengerInfo, Callback<Response> cb);

    @POST("/api/passenger/SendDeviceInfo")
    void sendDeviceInfo(@Body PassengerDevice passengerDevice, Callback<Response> cb);

    /**
     * Same endpoint as the callback form above, but this one blocks the calling thread and returns
     * the Response directly. It throws RetrofitError on network or HTTP failure, so it belongs on
     * a background thread.
     */
    @POST("/api/passenger/SendDeviceInfo")
    Response sendDeviceInfo(@Body PassengerDevice passengerDevice);

    @POST("/api/passenger/RemoveDeviceToken")
    void removeDeviceToken(@Body DeviceTokenProxy deviceToken, LoggedInCallback<Response> cb);

    @GET("/api/passenger/GetAccumPoints")
    void getAccumPoints(LoggedInCallback<Integer> cb);

    @GET("/api/passenger/me")
    void me(LoggedInCallback<Passenger> cb);

    /**
     * Multipart upload in which the TypedFile becomes the part named photo, carrying its own MIME
     * type and file contents.
     */
    @Multipart
    @POST("/api/passenger/uploadavatar")
    void updateAvatar(@Part("photo") TypedFile photo, LoggedInCallback<Response> cb);

    /**
     * name and email go as query parameters on a PUT with no body.
     */
    @PUT("/api/passenger/profile")
    void updateProfile(@Query("name") String name, @Query("email") String email, LoggedInCallback<Response> cb);

    @PUT("/api/passenger/updatepassword")
    void updatePassword(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword, LoggedInCallback<Response> cb);

    @POST("/api/passenger/UpgradeCardInfo")
    void updateCard(@Body MemberCardInfo cardInfo, LoggedInCallback<Response> cb);

    /**
     * Posts a VbdGeocodeRequest body, while vbdNearestObjects and vbdWhatHere send a lat and lng
     * pair as query values. This call and vbdNearestObjects share the VbdGeocodeResponse reply
     * type.
     */
    @POST("/api/passenger/vbdgeocode")
    void vbdGeocode(@Body VbdGeocodeRequest vbdGeocodeRequest, LoggedInCallback<VbdGeocodeResponse> cb);

    @GET("/api/passenger/vbdnearestobjects")
    void vbdNearestObjects(@Query("lat") double lat, @Query("lng") double lng, LoggedInCallback<VbdGeocodeResponse> cb);

    @GET("/api/passenger/vbdwhathere")
    void vbdWhatHere(@Query("lat") double lat, @Query("lng") double lng, LoggedInCallback<VbdWhatHereResponse> cb);

    /**
     * The start and end points go as four separate query values, fromlat, fromlng, tolat and
     * tolng, and the reply is an FSPv2Response.
     */
    @GET("/api/passenger/vbdshortestpath")
    void vbdShortestPath(@Query("fromlat") double fromLat, @Query("fromlng") double fromlng, @Query("tolat") double toLat, @Query("tolng") double toLng, LoggedInCallback<FSPv2Response> cb);
}
