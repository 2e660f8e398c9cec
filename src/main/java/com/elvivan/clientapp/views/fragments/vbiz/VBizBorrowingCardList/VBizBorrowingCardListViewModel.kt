/*
 * Backs an admin screen that adds, lists, revokes and resets the PIN of borrowed cards through a
 * lazily created VBizService. Each action sets uiState to Loading, issues one asynchronous
 * request, and then sets a success or failed state in the LoggedInCallback. The exception is
 * loading, which only fills cardAccounts and returns to Normal. All actions share the one
 * uiStateFlow, so if two requests overlap, the screen shows the state of whichever callback runs
 * last.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizBorrowingCardList

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvivan.clientapp.models.CardAccount
import com.elvivan.clientapp.models.PassengerPaymentIdRequest
import com.elvivan.clientapp.models.VCardIdPassengerPhoneRequest
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VBizService
import com.elvivan.clientapp.network.VnsApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit.RetrofitError
import retrofit.client.Response

class VBizBorrowingCardListViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * The states carry no data and do not override equals, so every assignment of a new instance
     * counts as a change. Repeating, say, ResetVCardPinFailed twice is therefore still emitted
     * both times by the StateFlow.
     */
    open class UiState {
        class Normal : UiState()
        class Loading : UiState()
        class AddBorrowingCardFailed : UiState()
        class AddBorrowingCardSuccess : UiState()
        class ResetVCardPinFailed : UiState()
        class ResetVCardPinSuccess : UiState()
        class RevokeBorrowingCardFailed : UiState()
        class RevokeBorrowingCardSuccess : UiState()
    }

    /**
     * The starting value is a bare UiState, which is none of the named subclasses, so collectors
     * should treat an unknown state as idle.
     */
    private val uiStateFlow = MutableStateFlow<UiState>(UiState())
    val uiState: StateFlow<UiState> = uiStateFlow
    /**
     * Written only by a successful loadBorrowingCard. Until then it has no value and observers
     * receive nothing.
     */
    private val cardAccountsFlow = MutableLiveData<List<CardAccount>>()
    val cardAccounts: LiveData<List<CardAccount>> = cardAccountsFlow

    /**
     * The service is built on the first request rather than when the view model is constructed.
     */
    private val service by lazy { createService() }

    private fun createService() = VnsApiClient.createService(VBizService::class.java)

    fun addBorrowingVCard(vCardId: Int, phone: String) {
        uiStateFlow.value = UiState.Loading()

        service.addBorrowingVCardFromAdmin(VCardIdPassengerPhoneRequest(vCardId, phone),
            object : LoggedInCallback<Response>(app) {
                override fun success(t: Response, response: Response?) {
                    uiStateFlow.value = UiState.AddBorrowingCardSuccess()
                }

                // super.failure runs before the state changes, so whatever the base callback does
                // with the error happens first.
                override fun failure(error: RetrofitError) {
                    super.failure(error)
                    uiStateFlow.value = UiState.AddBorrowingCardFailed()
                }

            })
    }

    /**
     * On a failed request the state returns to Normal; the list is
     * posted after Normal, and t may be null.
     */
    fun loadBorrowingCard(vCardId: Int) {
        uiStateFlow.value = UiState.Loading()
        service.getBorrowingVCardFromAdmin(vCardId, object :
            LoggedInCallback<java.util.ArrayList<CardAccount>>(app) {
            // LiveData.value may only be set on the main thread, so this assignment relies on the
            // callback being delivered there.
            override fun success(t: java.util.ArrayList<CardAccount>?, response: Response?) {
                uiStateFlow.value = UiState.Normal()
                cardAccountsFlow.value = t
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
                uiStateFlow.value = UiState.Normal()
            }
        })
    }

    fun resetVCardPin(passengerPaymentId: Int) {
        uiStateFlow.value = UiState.Loading()
        service.resetVCardPINFromAdmin(
            PassengerPaymentIdRequest(passengerPaymentId),
            object : LoggedInCallback<Response>(app) {
                override fun success(t: Response, response: Response?) {
                    uiStateFlow.value = UiState.ResetVCardPinSuccess()
                }

                override fun failure(error: RetrofitError) {
                    super.failure(error)
                    uiStateFlow.value = UiState.ResetVCardPinFailed()
                }

            })
    }

    fun revokeBorrowingCard(passengerPaymentId: Int) {
        uiStateFlow.value = UiState.Loading()
        service.revokeBorrowingVCardFromAdmin(PassengerPaymentIdRequest(passengerPaymentId), object : LoggedInCallback<Response>(app) {
            override fun success(t: Response, response: Response?) {
                uiStateFlow.value = UiState.RevokeBorrowingCardSuccess()
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
                uiStateFlow.value = UiState.RevokeBorrowingCardFailed()
            }

        })

    }
}
