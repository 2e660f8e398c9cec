/*
 * Turns the three callback-based lucky prize calls into suspend functions that return Result. Each
 * wraps its asynchronous Retrofit call in suspendCancellableCoroutine and resumes with success for
 * a non-null body, with an "Empty response" failure for a null body, or with the RetrofitError.
 * The constructor's context goes to every LoggedInCallback, so with a non-Activity context the
 * login screen opens in a new task and network-error toasts are never shown.
 */
package com.elvivan.clientapp.repository

import android.content.Context
import com.elvivan.clientapp.models.CustomerParticipation
import com.elvivan.clientapp.models.LuckyPrizeCampaign
import com.elvivan.clientapp.models.LuckyPrizeResult
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.LuckyPrizeService
import com.elvivan.clientapp.network.VnsApiClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit.RetrofitError
import retrofit.client.Response

class LuckyPrizeRepository(private val context: Context) {

    /**
     * The service proxy is built on first use and reused for every later call on this repository
     * instance.
     */
    private val service: LuckyPrizeService by lazy {
        VnsApiClient.createService(LuckyPrizeService::class.java)
    }

    /**
     * No cancellation handler is registered, so cancelling the coroutine does not stop the HTTP
     * request; a later resume on an already cancelled continuation is ignored.
     */
    suspend fun getCampaignConfig(): Result<LuckyPrizeCampaign> = suspendCancellableCoroutine { cont ->
        service.getLuckyPrizeProgramConfig(object : LoggedInCallback<LuckyPrizeCampaign>(context) {
            override fun success(t: LuckyPrizeCampaign?, response: Response?) {
                // Mapping a null body to a failure means a success Result here always holds a
                // non-null value.
                if (t != null) {
                    cont.resume(Result.success(t))
                } else {
                    cont.resume(Result.failure(Exception("Empty response")))
                }
            }

            override fun failure(error: RetrofitError) {
                // super.failure must run first, since it sets isErrorHandled; the continuation is
                // resumed here only when no login redirect happened.
                super.failure(error)
                if (!isErrorHandled) {
                    cont.resume(Result.failure(error))
                }
            }
        })
    }

    suspend fun getCustomerParticipation(): Result<CustomerParticipation> = suspendCancellableCoroutine { cont ->
        service.getLuckyProgram4Psgr(object : LoggedInCallback<CustomerParticipation>(context) {
            override fun success(t: CustomerParticipation?, response: Response?) {
                if (t != null) {
                    cont.resume(Result.success(t))
                } else {
                    cont.resume(Result.failure(Exception("Empty response")))
                }
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
                if (!isErrorHandled) {
                    cont.resume(Result.failure(error))
                }
            }
        })
    }

    /**
     * Unlike the two GET calls this is a POST, sent without a request body.
     */
    suspend fun openPrize(): Result<LuckyPrizeResult> = suspendCancellableCoroutine { cont ->
        service.openLuckyPrize(object : LoggedInCallback<LuckyPrizeResult>(context) {
            override fun success(t: LuckyPrizeResult?, response: Response?) {
                if (t != null) {
                    cont.resume(Result.success(t))
                } else {
                    cont.resume(Result.failure(Exception("Empty response")))
                }
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
                if (!isErrorHandled) {
                    cont.resume(Result.failure(error))
                }
            }
        })
    }
}
