/*
 * Turns callback-based Retrofit calls for a passenger's cards and linked payment methods into
 * suspend functions that return Result. Each function suspends with suspendCancellableCoroutine,
 * starts one service call with an anonymous callback, and resumes once from whichever of success
 * or failure runs. The two services are built lazily on first use and then reused by later calls.
 * Four functions pass a LoggedInCallback built from the held context and run its failure handling
 * before resuming; unlinkMomoV2 uses a plain Callback instead.
 */
package com.elvivan.clientapp.repository

import android.content.Context
import com.elvivan.clientapp.models.ConfirmOtpRequestLinkRequest
import com.elvivan.clientapp.models.ConfirmOtpRequestLinkResponse
import com.elvivan.clientapp.models.MomoV2UnlinkResponse
import com.elvivan.clientapp.models.RequestLinkRequest
import com.elvivan.clientapp.models.RequestLinkResponse
import com.elvivan.clientapp.models.UnlinkRequest
import com.elvivan.clientapp.models.UnlinkVpointResponse
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VCardService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.network.VpointService
import com.elvivan.clientapp.utils.RetrofitUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * The context is used only to build the LoggedInCallback instances; apart from it, the class holds
 * just the two lazily created services.
 */
class VCardRepository(private val context: Context) {

    /**
     * Built on first access through by lazy, so constructing the repository starts no service
     * setup; getVCards and unlinkMomoV2 share this instance.
     */
    private val vCardService: VCardService by lazy { VnsApiClient.createService(VCardService::class.java) }
    private val vpointService: VpointService by lazy { VnsApiClient.createService(VpointService::class.java) }

    // Errors are delivered as Result.failure; these functions do not throw them.
    suspend fun getVCards(): Result<List<VCard>> = suspendCancellableCoroutine { continuation ->
        vCardService.getListVCardByPassenger(object : LoggedInCallback<ArrayList<VCard>>(context) {
            // The callback and the coroutine are not linked for cancellation, so the request keeps
            // running after cancellation and the late resume is dropped by the cancelled
            // continuation.
            override fun failure(error: RetrofitError) {
                // super.failure lets LoggedInCallback apply its own handling before the error
                // reaches the caller; removing it skips that handling for this call.
                super.failure(error)
                continuation.resume(Result.failure(error))
            }

            // A success with a null body becomes a failure carrying "Empty response", so callers
            // never see a successful Result holding null.
            override fun success(t: ArrayList<VCard>?, response: Response?) {
                t?.let {
                    continuation.resume(Result.success(it))
                } ?: continuation.resume(Result.failure(Exception("Empty response")))
            }
        })
    }

    suspend fun requestVpointLink(cardNumber: String): Result<RequestLinkResponse> =
        suspendCancellableCoroutine { continuation ->
            vpointService.requestLink(
                RequestLinkRequest(cardNumber),
                object : LoggedInCallback<RequestLinkResponse>(context) {
                    override fun failure(error: RetrofitError) {
                        super.failure(error)
                        // Unlike getVCards, the caller does not get the RetrofitError itself. They
                        // get a VpointLinkError holding the string that RetrofitUtils extracts
                        // from the error.
                        continuation.resume(
                            Result.failure(
                                VpointLinkError(
                                    RetrofitUtils.getStringResponseFromRetrofitError(error)
                                )
                            )
                        )
                    }

                    override fun success(t: RequestLinkResponse?, response: Response?) {
                        t?.let {
                            continuation.resume(Result.success(it))
                        } ?: continuation.resume(Result.failure(Exception("Empty response")))
                    }
                }
            )
        }

    /**
     * All three arguments go into one ConfirmOtpRequestLinkRequest body. Failures are wrapped in
     * VpointLinkError exactly as in requestVpointLink.
     */
    suspend fun confirmVpointOtp(
        linkRequestId: Int,
        otp: String,
        transactionNo: String
    ): Result<ConfirmOtpRequestLinkResponse> =
        suspendCancellableCoroutine { continuation ->
            vpointService.confirmOtpRequestLink(
                ConfirmOtpRequestLinkRequest(linkRequestId, otp, transactionNo),
                object : LoggedInCallback<ConfirmOtpRequestLinkResponse>(context) {
                    override fun failure(error: RetrofitError) {
                        super.failure(error)
                        continuation.resume(
                            Result.failure(
                                VpointLinkError(
                                    RetrofitUtils.getStringResponseFromRetrofitError(error)
                                )
                            )
                        )
                    }

                    override fun success(t: ConfirmOtpRequestLinkResponse?, response: Response?) {
                        t?.let {
                            continuation.resume(Result.success(it))
                        } ?: continuation.resume(Result.failure(Exception("Empty response")))
                    }
                }
            )
        }

    suspend fun unlinkVpoint(passengerPaymentId: Int): Result<UnlinkVpointResponse> =
        suspendCancellableCoroutine { continuation ->
            vpointService.unlink(
                UnlinkRequest(passengerPaymentId),
                object : LoggedInCallback<UnlinkVpointResponse>(context) {
                    override fun failure(error: RetrofitError) {
                        super.failure(error)
                        // Here the raw RetrofitError is passed through instead of a
                        // VpointLinkError. Callers handling Vpoint failures must therefore expect
                        // both error types.
                        continuation.resume(Result.failure(error))
                    }

                    override fun success(t: UnlinkVpointResponse?, response: Response?) {
                        t?.let {
                            continuation.resume(Result.success(it))
                        } ?: continuation.resume(Result.failure(Exception("Empty response")))
                    }
                }
            )
        }

    suspend fun unlinkMomoV2(): Result<MomoV2UnlinkResponse> =
        suspendCancellableCoroutine { continuation ->
            vCardService.removeMomoV2Token(object : Callback<MomoV2UnlinkResponse> {
                override fun success(t: MomoV2UnlinkResponse?, response: Response?) {
                    t?.let {
                        continuation.resume(Result.success(it))
                    } ?: continuation.resume(Result.failure(Exception("Empty response")))
                }

                override fun failure(error: RetrofitError) {
                    // The error is passed on unchanged; nothing else reacts to it before the
                    // caller.
                    continuation.resume(Result.failure(error))
                }
            })
        }
}
