/*
 * Holds the card list and business info for the business card screen and exposes them as LiveData.
 * loadVBizCards keeps the sorted full list in a private LiveData and publishes a filtered copy as
 * vCards. doFilter and clearFilter recompute that copy from the full list, and the stored filter
 * is reapplied whenever the list reloads. The other methods fetch business info or a
 * payment-request file URL through one lazily created VBizService, sending results either to
 * LiveData or to caller callbacks.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizCardList

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elvivan.clientapp.models.VBizCard
import com.elvivan.clientapp.models.VBizInfo
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VBizService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.views.fragments.vbiz.vbizService

import retrofit.RetrofitError
import retrofit.client.Response

class VBizCardListViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * vCards publishes this filtered list; mutableAllVCards keeps the unfiltered sorted list it is
     * derived from.
     */
    private val mutableFilteredVCards: MutableLiveData<List<VBizCard>> = MutableLiveData()
    val vCards: LiveData<List<VBizCard>> = mutableFilteredVCards
    private val mutableAllVCards: MutableLiveData<List<VBizCard>> = MutableLiveData()

    private val mutableVBizInfo: MutableLiveData<VBizInfo?> = MutableLiveData()
    val vBizInfo: LiveData<VBizInfo?> = mutableVBizInfo

    private val mutablePaymentRequestFileUrl: MutableLiveData<String> = MutableLiveData()
    val paymentRequestFileUrl: LiveData<String> = mutablePaymentRequestFileUrl

    private val mutablePaymentRequestShareUrl: MutableLiveData<String> = MutableLiveData()
    val paymentRequestShareUrl: LiveData<String> = mutablePaymentRequestShareUrl

    private val mutableFilter: MutableLiveData<VBizFilter> = MutableLiveData()
    val filter: LiveData<VBizFilter> = mutableFilter
    /**
     * The service is created on the first getService call and reused afterwards.
     */
    private val serviceLazy = lazy { createVBizService() }

    /**
     * Case-insensitive substring match on the field the filter names; empty text returns the input
     * list unchanged. Example: text "AB" with CARD_NO keeps a card numbered "x-ab12" and drops
     * "cd34"; with PHONE, cards whose ownerPhone is null never match.
     */
    private fun filterCards(vCards: List<VBizCard>, filter: VBizFilter): List<VBizCard>? {
        if (TextUtils.isEmpty(filter.text)) {
            return vCards
        }

        return when(filter.field) {
            VBizFilterFields.PHONE -> vCards.filter { it.ownerPhone?.lowercase()?.contains(filter.text.lowercase()) ?: false }
            VBizFilterFields.CARD_NO -> vCards.filter { it.cardNo.lowercase().contains(filter.text.lowercase()) }
            VBizFilterFields.CARD_NAME -> vCards.filter { it.cardLabel.lowercase().contains(filter.text.lowercase()) }
        }
    }

    private fun getService(): VBizService {
        return serviceLazy.value
    }
    private fun createVBizService(): VBizService {
        return VnsApiClient.createService(VBizService::class.java)
    }
    fun clearFilter() {
        // Empty text with PHONE makes filterCards pass everything through, which matches the full
        // list shown next.
        mutableFilter.value = VBizFilter("", VBizFilterFields.PHONE)
        mutableFilteredVCards.value = mutableAllVCards.value ?: ArrayList()
    }
    fun doFilter(text: String, field: VBizFilterFields) {
        mutableFilter.value = VBizFilter(text, field)
        // If no list has loaded yet, or filtering yields null, the screen gets an empty list; the
        // return leaves doFilter so that this fallback is skipped.
        mutableAllVCards.value?.let {
            filterCards(it, mutableFilter.value!!)?.let { filteredCards ->
                mutableFilteredVCards.value = filteredCards
                return
            }
        }
        mutableFilteredVCards.value = ArrayList()
    }
    fun getPaymentRequestExcelOfVBiz(month: Int, year: Int, onSuccess: (String) -> Unit) {
        getService().getPaymentRequestExcelOfVBiz(month, year, object : LoggedInCallback<String>(app) {
            override fun success(url: String?, response: Response?) {
                // A null or empty URL is dropped without calling onSuccess, so in that case the
                // caller hears nothing.
                if (TextUtils.isEmpty(url)) {
                    return
                }
                onSuccess.invoke(url!!)
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
            }
        })
    }


    fun getVCardBizInfo() {
        getService().getVCardBizInfo(object : LoggedInCallback<VBizInfo>(app) {
            override fun success(vbiz: VBizInfo?, response: Response?) {
                mutableVBizInfo.value = vbiz
            }
        })
    }
    fun loadVBizCards() {
        getService().getListVCardOfBizByPassenger(object : LoggedInCallback<ArrayList<VBizCard>>(app) {
            override fun success(vCards: ArrayList<VBizCard>?, response: Response?) {
                if (vCards != null) {
                    // Cards are ordered by the status vbizService.getCardStatus reports, with ties
                    // broken by cardNo.
                    val sortedVCards = vCards
                        .sortedWith(
                            compareBy(
                                { vbizService.getCardStatus(it) }
                                , { it.cardNo}
                            )
                        )
                    mutableAllVCards.value = sortedVCards
                    // Reapplying the stored filter keeps an active search in effect across
                    // reloads; with no filter set, the whole sorted list is shown.
                    mutableFilteredVCards.value = filter.value
                        ?.let { filterCards(sortedVCards, it) }
                        ?: sortedVCards
                } else {
                    // A null body empties both lists so that stale cards are not left on screen.
                    mutableAllVCards.value = ArrayList()
                    mutableFilteredVCards.value = ArrayList()
                }
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
                // Reposts the current list so observers finish the refresh.
                mutableFilteredVCards.value = mutableFilteredVCards.value ?: ArrayList()
            }
        })
    }
    fun sharePaymentHistoryUrl(month: Int, year: Int, onSuccess: (String) -> Unit) {
        // Uses the same service call and the same handling as getPaymentRequestExcelOfVBiz; only
        // the method name differs.
        getService().getPaymentRequestExcelOfVBiz(month,year, object : LoggedInCallback<String>(app) {
            override fun success(url: String?, response: Response?) {
                if (TextUtils.isEmpty(url)) {
                    return
                }
                onSuccess.invoke(url!!)
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
            }
        })
    }
}
