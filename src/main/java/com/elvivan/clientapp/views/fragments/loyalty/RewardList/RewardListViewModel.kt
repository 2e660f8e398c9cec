/*
 * Keeps the loyalty screen's state: membership card data, accumulated points, the gift catalogue
 * and the outcome of a gift exchange. Each fetch or exchange call sends one request through a
 * lazily created service. Its callback writes the result into a private MutableLiveData, and
 * observers read it through a read-only LiveData. The calls share no state with each other and can
 * be made in any order.
 */
package com.elvivan.clientapp.views.fragments.loyalty.RewardList

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvivan.clientapp.models.ExchangeableGift
import com.elvivan.clientapp.models.GiftInfo
import com.elvivan.clientapp.models.MembershipCardInfoResult
import com.elvivan.clientapp.network.GiftService
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.UserService
import com.elvivan.clientapp.network.VnsApiClient
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class RewardListViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Kept so that each request callback can be built with the application; it is assigned in
     * init.
     */
    val app: Application

    private val membershipCardInfo = MutableLiveData<MembershipCardInfoResult>()
    val membershipCardInfoResult : LiveData<MembershipCardInfoResult> = membershipCardInfo

    /**
     * Starts at 0, so observers see a number before the points request returns.
     */
    private val loyaltyPointsMutable = MutableLiveData(0)
    val loyaltyPoints: LiveData<Int> = loyaltyPointsMutable

    private val giftsMutable = MutableLiveData<List<ExchangeableGift>>()
    val gifts: LiveData<List<ExchangeableGift>> = giftsMutable

    private val giftExchangeStateMutable = MutableLiveData<GiftExchangeState>()

    /**
     * Set to Success or Error when an exchange request finishes; it has no value until the first
     * result arrives.
     */
    var giftExchangeState = giftExchangeStateMutable as LiveData<GiftExchangeState>
    private val exchangedGiftMutable = MutableLiveData<ExchangeableGift>()
    /**
     * Assigned in init; holds the last gift whose exchange request succeeded.
     */
    val exchangedGift: LiveData<ExchangeableGift>


    fun exchangeGift(gift: ExchangeableGift){
        val giftInfo = GiftInfo(gift.id.toInt())
        giftService.exchangeGift(giftInfo, object : LoggedInCallback<List<ExchangeableGift>>(app) {
            override fun success(t: List<ExchangeableGift>?, response: Response?) {
                // Set before the state, so an observer reacting to Success can already read which
                // gift was exchanged.
                exchangedGiftMutable.value = gift
                giftExchangeStateMutable.value =
                    GiftExchangeState.Success()
            }
            override fun failure(error: RetrofitError) {
                // The parent handling runs first, and the isErrorHandled flag it leaves decides
                // whether this screen reports the error itself.
                super.failure(error)

                if (!isErrorHandled) {
                    // Without a response body no Error is posted, so observers keep the previous
                    // state.
                    if (error.response != null && error.response.body != null) {

                        // The raw body bytes are decoded as UTF-8 and passed on unchanged as the
                        // error message.
                        giftExchangeStateMutable.value =GiftExchangeState.Error(String((error.response.body as TypedByteArray).bytes, Charsets.UTF_8)
                        )
                    }
                }
            }
        })
    }

    fun fetchGiftList(){
        giftService.getListGift(object : LoggedInCallback<List<ExchangeableGift>>(app) {
            override fun success(t: List<ExchangeableGift>?, response: Response?) {
                // Replaces the whole list on each successful fetch.
                giftsMutable.value = t!!
            }
        })
    }


    fun fetchMemberCardInfo() {
        userService.getMemberCardInfo(object : LoggedInCallback<MembershipCardInfoResult>(app) {
            override fun success(t: MembershipCardInfoResult?, response: Response?) {
                membershipCardInfo.value = t!!
            }
        })
    }

    fun fetchTotalLoyaltyPoints(){
        userService.getAccumPoints(object : LoggedInCallback<Int>(app){
            override fun success(points: Int?, response: Response?) {
                // A null result leaves the previous total, which is 0 if no fetch has succeeded
                // yet.
                if (points != null) {
                    loyaltyPointsMutable.value = points
                }
            }
        })
    }

    /**
     * Built on first use, so constructing the view model sends no request and creates no service.
     */
    private val userService : UserService by lazy { VnsApiClient.createService(UserService::class.java) }
    private val giftService : GiftService by lazy { VnsApiClient.createService(GiftService::class.java) }

    init {
        this.app = app
        exchangedGift = exchangedGiftMutable
    }
}
