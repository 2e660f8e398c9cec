/*
 * Holds the passenger's exchanged-gift list for GiftHistoryFragment. getListGift asks GiftService
 * for the gifts and, on success, publishes a non-null reply to exchangedGifts, which the fragment
 * observes.
 */
package com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.GiftHistoryFragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvivan.clientapp.models.ExchangedGift
import com.elvivan.clientapp.network.GiftService
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VnsApiClient
import retrofit.client.Response

class GiftHistoryViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * The service is created on the first getListGift call and reused afterwards.
     */
    private val serviceLazy = lazy { VnsApiClient.createService(GiftService::class.java) }
    private val service: GiftService get() = serviceLazy.value

    private val mutableExchangedGifts = MutableLiveData<List<ExchangedGift>>()
    /**
     * Exposed read-only, so only this class changes the list.
     */
    val exchangedGifts: LiveData<List<ExchangedGift>> = mutableExchangedGifts

    fun getListGift() {
        service.getListGiftByPassenger(object: LoggedInCallback<List<ExchangedGift>>(app) {
            override fun success(data: List<ExchangedGift>?, response: Response?) {
                // A null reply keeps the previous value, and observers are not called.
                data?.let { mutableExchangedGifts.value = it }
            }
        })
    }
}
