/*
 * Both apply calls build a UseCouponRequest, send it through a new CouponService, and use the same
 * kind of callback, which posts a CouponUiState to couponUiState. A result code above zero means
 * applied. Anything else, including a missing response or result, means failed. A failed call
 * posts -1 only when the base callback leaves it unhandled.
 */
package com.elvivan.clientapp.components.coupon.views

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvivan.clientapp.models.UseCouponRequest
import com.elvivan.clientapp.models.UseCouponResponse
import com.elvivan.clientapp.network.CouponService
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VnsApiClient
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Applies a coupon to a trip booked in the app, or to a trip paid by its QR code (which also needs
 * the trip's start time).
 */
class CouponViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Written only by the callback, and exposed read-only as couponUiState.
     */
    private val couponUiStateMutable = MutableLiveData<CouponUiState>()
    val couponUiState: LiveData<CouponUiState> = couponUiStateMutable

    /**
     * Named arguments skip requestStartTime, which only the QR variant passes.
     */
    fun applyCouponCode(passengerId: Int, requestId: Int, tripId: Int, code: String, couponId: Int, couponLogId: Long) {
        service().use(UseCouponRequest(passengerId, requestId, tripId, CouponCode = code, CouponId = couponId,
            PointsTripUpdateLogID = couponLogId), callback())
    }

    fun applyCouponCodeFromQr(passengerId: Int, requestId: Int, tripId: Int, requestStartTime: Long, code: String,
                              couponId: Int, couponLogId: Long) {
        service().useCouponQrCode(UseCouponRequest(passengerId, requestId, tripId, requestStartTime, code, couponId,
            couponLogId), callback())
    }

    /**
     * Makes a new service proxy for every call.
     */
    private fun service() = VnsApiClient.createService(CouponService::class.java)

    private fun callback() = object : LoggedInCallback<UseCouponResponse>(getApplication()) {
        override fun success(response: UseCouponResponse?, r: Response?) {
            val result = response?.result
            // A missing response or result gives -1.
            val code = result?.resultCode ?: -1
            // For example, code 1 posts applied, while 0 or -3 posts failed with that code. The
            // value is set directly, which LiveData allows only on the main thread.
            couponUiStateMutable.value = if (code > 0) {
                // A missing type becomes 0, and missing amounts become 0f.
                CouponAppliedUiState(result!!.couponType ?: 0, result.couponAmount ?: 0f, result.couponDiscount ?: 0f)
            } else {
                CouponApplyFailedUiState(code)
            }
        }

        override fun failure(error: RetrofitError) {
            // The base runs first, and isErrorHandled is read only afterwards. When it is true, no
            // state is posted for this failure.
            super.failure(error)
            if (!isErrorHandled) couponUiStateMutable.value = CouponApplyFailedUiState(-1)
        }
    }
}
