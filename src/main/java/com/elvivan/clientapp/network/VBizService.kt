/*
 * Retrofit calls a passenger uses to manage the VCards of a VBiz: listing cards and VBiz info,
 * lending a card to another passenger and revoking it, changing or removing a card's owner,
 * resetting a PIN, and fetching monthly payment requests. Every call is asynchronous and reports
 * through a LoggedInCallback, so an authentication failure leads to the login screen. The POST
 * calls send a request object as the body and are typed with the raw Response, so no model is
 * converted and callers judge the outcome from the response itself.
 */
package com.elvivan.clientapp.network

import com.elvivan.clientapp.models.CardAccount
import com.elvivan.clientapp.models.ChangeVCardOwnerProxy
import com.elvivan.clientapp.models.PassengerPaymentIdRequest
import com.elvivan.clientapp.models.VBizCard
import com.elvivan.clientapp.models.VBizInfo
import com.elvivan.clientapp.models.VCardIdPassengerPhoneRequest
import com.elvivan.clientapp.models.VCardIdRequest
import com.elvivan.clientapp.models.VCardPayment
import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Query

interface VBizService {

    @POST("/api/passenger/AddBorrowingVCardFromAdmin")
    fun addBorrowingVCardFromAdmin(
        @Body request: VCardIdPassengerPhoneRequest,
        callback: LoggedInCallback<Response>
    )

    @POST("/api/passenger/ChangeVCardOwner")
    fun changeVCardOwner(
        @Body changeVCardOwnerProxy: ChangeVCardOwnerProxy,
        callback: LoggedInCallback<Response>
    )

    /**
     * The query key is "VCardId" here and in getVCardInfo, but "vCardId" in
     * getPaymentRequestsVCardByVBiz; the casing is sent exactly as written.
     */
    @GET("/api/passenger/GetBorrowingVCardFromAdmin")
    fun getBorrowingVCardFromAdmin(
        @Query("VCardId") vCardId: Int,
        callback: LoggedInCallback<ArrayList<CardAccount>>
    )

    @GET("/api/passenger/GetListVCardOfBizByPassenger")
    fun getListVCardOfBizByPassenger(callback: LoggedInCallback<ArrayList<VBizCard>>)

    /**
     * Unlike getPaymentRequestsVCardByVBiz this takes no card id, only month and year, and its
     * result is converted to a String rather than a list.
     */
    @GET("/api/passenger/GetPaymentRequestExcelOfVBiz")
    fun getPaymentRequestExcelOfVBiz(
        @Query("month") month: Int,
        @Query("year") year: Int,
        callback: LoggedInCallback<String>
    )

    @GET("/api/passenger/GetPaymentRequestsVCardByVBiz")
    fun getPaymentRequestsVCardByVBiz(
        @Query("vCardId") vCardId: Int,
        @Query("month") month: Int,
        @Query("year") year: Int,
        callback: LoggedInCallback<ArrayList<VCardPayment>>
    )

    @GET("/api/passenger/GetVCardBizInfo")
    fun getVCardBizInfo(callback: LoggedInCallback<VBizInfo>)

    @GET("/api/passenger/GetVCardInfo")
    fun getVCardInfo(@Query("VCardId") vCardId: Int, callback: LoggedInCallback<VBizCard>)

    @POST("/api/passenger/RemoveVCardOwner")
    fun removeVCardOwner(
        @Body vCardIdRequest: VCardIdRequest,
        callback: LoggedInCallback<Response>
    )

    /**
     * Reset and revoke take a PassengerPaymentIdRequest, while the owner calls take a VCard id.
     */
    @POST("/api/passenger/ResetVCardPINFromAdmin")
    fun resetVCardPINFromAdmin(
        @Body passengerPaymentIdRequest: PassengerPaymentIdRequest,
        callback: LoggedInCallback<Response>
    )

    @POST("/api/passenger/RevokeBorrowingVCardFromAdmin")
    fun revokeBorrowingVCardFromAdmin(
        @Body passengerPaymentIdRequest: PassengerPaymentIdRequest,
        callback: LoggedInCallback<Response>
    )
}
