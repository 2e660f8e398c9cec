/*
 * Drives a payment screen's flow: it loads the passenger's payment cards, picks a default one, and
 * turns each payment attempt into a PaymentUiState that the screen observes. processPaymentRequest
 * decides, from a card's PIN flags and payment type, whether to ask for a PIN change, a PIN-less
 * switch or a PIN, or to call pay directly. pay and the sale-over-limit calls report their results
 * through the same payment state stream. A separate top-up stream covers discounts, order creation
 * and confirmation, where requestWellarenOrder must succeed before confirmWellarenTopUp does
 * anything. Every network result arrives through LoggedInCallback subclasses and is published by
 * assigning LiveData values.
 */
package com.elvivan.clientapp.components.payment.views.PaymentFragment

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.Discount
import com.elvivan.clientapp.models.GetWellarenOrderInfoRequest
import com.elvivan.clientapp.models.MoMoSaleOverLimitResponse
import com.elvivan.clientapp.models.PayByCardProxy
import com.elvivan.clientapp.models.PayByCardResponse
import com.elvivan.clientapp.models.WellarenOrderInfo
import com.elvivan.clientapp.models.WellarenOrderInformationRequest
import com.elvivan.clientapp.models.WellarenOrderResponse
import com.elvivan.clientapp.models.PinRequest
import com.elvivan.clientapp.models.PrepaidCard
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.MomoService
import com.elvivan.clientapp.network.WellarenService
import com.elvivan.clientapp.network.VCardService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.utils.RetrofitUtils
import retrofit.RetrofitError
import retrofit.client.Response

class PaymentViewModel(
    val app: Application
) : AndroidViewModel(app) {

    /**
     * Filled only by getListVCard; setPaymentMethodPinDisabled later edits the cards inside it in
     * place.
     */
    private val _vCardList = MutableLiveData<ArrayList<VCard>>()
    val vcardList: LiveData<ArrayList<VCard>> get() = _vCardList

    /**
     * Chosen by selectPayment or updateSelectedVCard, and re-published by refreshPrepaidBalance
     * after a balance change.
     */
    private val _selectedVCard = MutableLiveData<VCard>()
    val selectedVCard: LiveData<VCard> get() = _selectedVCard

    /**
     * One stream for every outcome of a payment attempt: PIN prompts, success, failure, retry and
     * deeplink states.
     */
    private val _paymentUiState = MutableLiveData<PaymentUiState>()
    val paymentUiState: LiveData<PaymentUiState> get() = _paymentUiState

    /**
     * True only while a payByCard call is in flight; both callbacks of pay reset it.
     */
    private val _isPaymentProcessing = MutableLiveData(false)
    val isPaymentProcessing: LiveData<Boolean> get() = _isPaymentProcessing

    /**
     * Each service is built on first use, so a screen that never pays or tops up creates none of
     * them.
     */
    private val vCardService by lazy { VnsApiClient.createService(VCardService::class.java) }
    private val momoService by lazy { VnsApiClient.createService(MomoService::class.java) }
    private val wellarenService by lazy { VnsApiClient.createService(WellarenService::class.java) }

    /**
     * Kept apart from the payment stream, so top-up results never replace a pending payment state.
     */
    private val _topUpUiState = MutableLiveData<PaymentUiState>()
    val topUpUiState: LiveData<PaymentUiState> = _topUpUiState

    /**
     * Set by a successful requestWellarenOrder and read by confirmWellarenTopUp for its orderId.
     */
    private var wellarenOrder: WellarenOrderResponse? = null
    /**
     * Set by processPaymentRequest; getResultSaleOverLimit needs both fields non-null to publish
     * any state.
     */
    private var currentPaymentRequest: PaymentRequest? = null
    private var currentPaymentMethod: VCard? = null
   /**
    * Turns PIN off for the card on the server, then retries the same payment, so a successful call
    * leads straight into processPaymentRequest.
    */
   fun disablePINForVNSWallet(paymentMethod: VCard, paymentRequest: PaymentRequest) {
        vCardService.disablePINForVNSWallet(
            PinRequest(paymentMethod.passengerPaymentID.toInt(), "000000"),
            object : LoggedInCallback<Response>(app) {
                override fun success(data: Response?, response: Response?) {
                    // Mark the card as PIN-less and no longer due a PIN change before retrying, so
                    // processPaymentRequest takes the direct pay branch instead of prompting again.
                    setPaymentMethodPinDisabled(paymentMethod.passengerPaymentID.toInt())
                    // These flags are set on the passed card object, which may be a different
                    // instance from the matching list entry that setPaymentMethodPinDisabled
                    // updates.
                    paymentMethod.changePinNextTime = false
                    paymentMethod.disabledPIN = true
                    processPaymentRequest(paymentRequest, paymentMethod)
                }

                override fun failure(error: RetrofitError) {
                    super.failure(error)
                    // super.failure runs before isErrorHandled is read; a failure state is
                    // published only when that flag is false.
                    if (!isErrorHandled) {
                        _paymentUiState.value = PinDisabledFailedUiState(RetrofitUtils.getStringResponseFromRetrofitError(error))
                    }
                }
            }
        )
    }

    fun getListVCard() {
        vCardService.getListVCardByPassenger(object : LoggedInCallback<ArrayList<VCard>>(app) {
            override fun success(vCards: ArrayList<VCard>, response: Response?) {
                _vCardList.value = vCards
            }
        })
    }

    /**
     * Polls the outcome of a sale-over-limit request by its id, reusing the request and method
     * saved by the last processPaymentRequest.
     */
    fun getResultSaleOverLimit(momoRequestId: Long) {
        momoService.getResultSaleOverLimit(
            momoRequestId,
            object : LoggedInCallback<PayByCardResponse>(app) {
                override fun success(vnsResponse: PayByCardResponse?, response: Response?) {
                    val paymentRequest = currentPaymentRequest
                    val paymentMethod = currentPaymentMethod
                    if (paymentRequest != null && paymentMethod != null) {
                        _paymentUiState.value = PaymentSuccessUiState(paymentRequest, paymentMethod)
                    }
                }

                override fun failure(error: RetrofitError) {
                    super.failure(error)
                    if (!isErrorHandled) {
                        val strResp = RetrofitUtils.getStringResponseFromRetrofitError(error)
                        // As on success, a screen that did not start the sale (no stored request
                        // or method) is given no state.
                        val paymentRequest = currentPaymentRequest
                        val paymentMethod = currentPaymentMethod
                        // The server answer is compared as the exact string "-19"; that case keeps
                        // the same momoRequestId in the retry state, so the screen can poll again.
                        if ("-19" == strResp) {
                            // Retry later
                            if (paymentRequest != null && paymentMethod != null) {
                                _paymentUiState.value = ShouldRetryMomoSaleOverLimitUiState(
                                    paymentRequest,
                                    paymentMethod,
                                    momoRequestId
                                )
                            }
                        } else {
                            // Any other failure clears the saved card name and MoMo request id,
                            // but leaves the saved cab number that pay stores.
                            PersistentDataUtils.remove(R.string.saved_payment_card_name)
                            PersistentDataUtils.remove(R.string.saved_momo_request_id)
                            if (paymentRequest != null && paymentMethod != null) {
                                _paymentUiState.value = PaymentFailedUiState(
                                    paymentRequest,
                                    paymentMethod,
                                    strResp
                                )
                            }
                        }
                    }
                }
            }
        )
    }

    fun loadTopUpDiscounts() {
        // A null discount list leaves the top-up state unchanged.
        vCardService.getListAgentDiscounts("wellaren_app", object : LoggedInCallback<ArrayList<Discount>>(app) {
            override fun success(data: ArrayList<Discount>?, response: Response?) {
                if (data != null) {
                    _topUpUiState.value = TopUpDiscountsLoadedUiState(data)
                }
            }
        })
    }

    /**
     * Sends the payment with an empty PIN through the MoMo sale-over-limit endpoint instead of
     * payByCard.
     */
    fun momoRequestSaleOverLimit(paymentRequest: PaymentRequest, paymentMethod: VCard) {
        momoService.requestSaleOverLimit(
            buildPayByCardProxy(paymentRequest, paymentMethod, ""),
            object : LoggedInCallback<MoMoSaleOverLimitResponse>(app) {
                override fun success(
                    moMoSaleOverLimitResponse: MoMoSaleOverLimitResponse?,
                    response: Response?
                ) {
                    // A null response body sets the state to null, which observers receive as a
                    // value.
                    _paymentUiState.value = moMoSaleOverLimitResponse?.let {
                        MomoSaleOverLimitUiState(paymentRequest, paymentMethod, it)
                    }
                }

                override fun failure(error: RetrofitError) {
                    super.failure(error)
                    if (!isErrorHandled) {
                        _paymentUiState.value = PaymentFailedUiState(
                            paymentRequest,
                            paymentMethod,
                            RetrofitUtils.getStringResponseFromRetrofitError(error)
                        )
                    }
                }
            }
        )
    }

    /**
     * A successful HTTP call is not always a successful payment: for payment types 2 and 22 the
     * response body decides. For example, a body that reports no MoMo success and a vnsPayCode of
     * 0 yields MomoDeeplinkUiState if it carries a deeplink, and otherwise a failure with a local
     * retry message. Other payment types count any success response as paid.
     */
    fun pay(paymentRequest: PaymentRequest, paymentMethod: VCard, pin: String) {
        _isPaymentProcessing.value = true
        vCardService.payByCard(
            buildPayByCardProxy(paymentRequest, paymentMethod, pin),
            object : LoggedInCallback<PayByCardResponse>(app) {
                override fun success(vnsResponse: PayByCardResponse, response: Response?) {
                    _isPaymentProcessing.value = false
                    if (paymentMethod.paymentTypeID?.toInt() == 2
                        || paymentMethod.paymentTypeID?.toInt() == 22
                    ) {
                        if (vnsResponse.isMomoV2PaymentSuccessful
                            || vnsResponse.vnsPayCode == 1
                        ) {
                            _paymentUiState.value = PaymentSuccessUiState(paymentRequest, paymentMethod)
                        } else {
                            val momoDeeplink = vnsResponse.momoV2Deeplink
                            if (!TextUtils.isEmpty(momoDeeplink)) {
                                _paymentUiState.value = MomoDeeplinkUiState(
                                    paymentRequest,
                                    paymentMethod,
                                    momoDeeplink
                                )
                            } else {
                                _paymentUiState.value = PaymentFailedUiState(
                                    paymentRequest,
                                    paymentMethod,
                                    app.getString(R.string.cannot_process_payment_please_retry)
                                )
                            }
                        }
                    } else {
                        _paymentUiState.value = PaymentSuccessUiState(paymentRequest, paymentMethod)
                    }
                }

                override fun failure(error: RetrofitError) {
                    _isPaymentProcessing.value = false
                    super.failure(error)
                    if (!isErrorHandled) {
                        // The card and cab number are saved only on an unhandled failure, using
                        // the card's toString and the taxiId.
                        PersistentDataUtils.putString(R.string.saved_payment_card_name, paymentMethod.toString())
                        PersistentDataUtils.putString(R.string.saved_payment_cab_no, paymentRequest.taxiId.toString())
                        _paymentUiState.value = PaymentFailedUiState(
                            paymentRequest,
                            paymentMethod,
                            RetrofitUtils.getStringResponseFromRetrofitError(error)
                        )
                    }
                }
            }
        )
    }

    /**
     * Saving the request and method first lets a later getResultSaleOverLimit report against them.
     * The PIN change check comes first, so a card due for a PIN change is never paid directly,
     * even when its PIN is disabled.
     */
    fun processPaymentRequest(paymentRequest: PaymentRequest, paymentMethod: VCard) {
        currentPaymentMethod = paymentMethod
        currentPaymentRequest = paymentRequest

        // updateSelectedVCard falls back to this id when no default card id is saved.
        PersistentDataUtils.putInt(R.string.saved_last_passenger_payment_id, paymentMethod.passengerPaymentID.toInt())

        if (paymentMethod.changePinNextTime) {
            if (paymentMethod.paymentTypeID?.toInt() != 999) {
                // PIN card is changed. Notify users to update new PIN
                _paymentUiState.value = RequestPinChangeUiState(paymentRequest, paymentMethod)
            } else {
                // For payment type 999, a pending PIN change becomes an offer to pay without a
                // PIN.
                _paymentUiState.value = AskForPinLessPaymentUiState(paymentRequest, paymentMethod)
            }
        } else if (paymentMethod.disabledPIN != true
            && paymentMethod.paymentTypeID !in intArrayOf(2, 3)
        ) {
            _paymentUiState.value = PinPromptPaymentUiState(paymentRequest, paymentMethod)
        } else {
            // PIN disabled or PIN-less payment type. Send payment request directly.
            pay(paymentRequest, paymentMethod, "") // Dont need PIN input
        }
    }

    /**
     * Only a selected card of payment type 999 is refreshed. The balance is written onto the same
     * object, which is then re-assigned so observers are notified.
     */
    fun refreshPrepaidBalance() {
        val vCard = _selectedVCard.value
        if (vCard != null && vCard.paymentTypeID?.toInt() == 999) {
            vCardService.getVNSWalletInfo(vCard.passengerPaymentID.toInt(), object : LoggedInCallback<PrepaidCard>(app) {
                override fun success(walletInfo: PrepaidCard?, response: Response?) {
                    if (walletInfo != null) {
                        vCard.balance = walletInfo.activeAmount
                        _selectedVCard.value = vCard
                    }
                }
            })
        }
    }

    /**
     * The chosen amount is both sent in the request and written over cashAmount in the response,
     * so later screens show what the user picked.
     */
    fun requestWellarenOrder(discountedAmount: Long) {
        wellarenService.requestWellarenOrderInformation(
            WellarenOrderInformationRequest(
                discountedAmount
            ),
            object : LoggedInCallback<WellarenOrderResponse>(app) {
                override fun success(
                    wellarenOrderResponse: WellarenOrderResponse?,
                    response: Response?
                ) {
                    if (wellarenOrderResponse != null) {
                        // The server response is overwritten with the discounted amount the user
                        // chose, and the order is kept for confirmWellarenTopUp.
                        wellarenOrderResponse.cashAmount = discountedAmount.toDouble()
                        wellarenOrder = wellarenOrderResponse
                        _topUpUiState.value = TopUpWellarenOrderReadyUiState(
                            wellarenOrderResponse,
                            discountedAmount
                        )
                    }
                }
            }
        )
    }

    fun selectPayment(vCard: VCard) {
        _selectedVCard.value = vCard
    }

    /**
     * Marks only the first list card whose id matches and returns at once when no list has loaded.
     * The LiveData value is not re-assigned, so observers are not told of the change.
     */
    fun setPaymentMethodPinDisabled(passengerPaymentId: Int) {
        for (vCard in _vCardList.value ?: return) {
            if (vCard.passengerPaymentID != null
                && vCard.passengerPaymentID.toInt() == passengerPaymentId) {
              vCard.disabledPIN = true
                break;
            }
        }
    }

    /**
     * Maps the request and card into the payByCard body in constructor order; PIN-less paths pass
     * an empty pin.
     */
    private fun buildPayByCardProxy(
        request: PaymentRequest,
        vCard: VCard,
        pin: String
    ): PayByCardProxy {
        return PayByCardProxy(
            request.passengerId,
            request.requestId,
            request.tripId,
            request.taxiId,
            vCard.paymentTypeID.toInt(),
            request.customerPhone,
            request.fare,
            vCard.passengerPaymentID.toInt(),
            request.paymentRequestId,
            pin
        )
    }

    /**
     * Confirms the stored order by its id. On success it publishes card number and amounts, then
     * refreshes the selected card's balance.
     */
    fun confirmWellarenTopUp() {
        // Without a prior successful requestWellarenOrder this does nothing.
        wellarenOrder?.let { wellarenOrder ->
            wellarenService.getWellarenOrderInfo(
                GetWellarenOrderInfoRequest(wellarenOrder.orderId),
                object : LoggedInCallback<WellarenOrderInfo>(app) {
                    override fun success(
                        wellarenOrderInfo: WellarenOrderInfo?,
                        response: Response?
                    ) {
                        if (wellarenOrderInfo != null) {
                            _topUpUiState.value = TopUpSuccessUiState(
                                wellarenOrderInfo.cardNo,
                                wellarenOrderInfo.transAmount.toDouble().toLong(),
                                wellarenOrderInfo.activeAmount.toDouble().toLong()
                            )
                            refreshPrepaidBalance()
                        }
                    }

                    override fun failure(error: RetrofitError) {
                        super.failure(error)
                        // Unlike the payment callbacks, this publishes a failure state whether or
                        // not the base callback handled the error.
                        _topUpUiState.value =
                            TopUpFailedUiState(app.getString(R.string.error_check_network_connection_click_to_retry))
                    }
                }
            )
        }
    }

    /**
     * Prefers the saved default card id, then the id saved by the last processPaymentRequest. For
     * example, a default of 0 and a last id of 42 selects card 42, or the first card if none has
     * id 42. With no positive saved id, the first card of payment type 999 is chosen; an empty
     * list selects null.
     */
    fun updateSelectedVCard(vCards: List<VCard>) {
        var savedDefaultPassengerPaymentId =
            PersistentDataUtils.getInt(R.string.saved_default_passenger_payment_id)
        if (savedDefaultPassengerPaymentId <= 0) {
            savedDefaultPassengerPaymentId =
                PersistentDataUtils.getInt(R.string.saved_last_passenger_payment_id)
        }
        var defaultCard: VCard? = null
        if (savedDefaultPassengerPaymentId > 0) {
            for (vCard in vCards) {
                if (vCard.passengerPaymentID != null
                    && vCard.passengerPaymentID.toInt() == savedDefaultPassengerPaymentId
                ) {
                    defaultCard = vCard
                    break
                }
            }
        } else {
            for (vCard in vCards) {
                if (vCard.paymentTypeID != null
                    && vCard.paymentTypeID.toInt() == 999
                ) {
                    // Pick the prepaid wallet as default
                    defaultCard = vCard
                    break
                }
            }
        }
        _selectedVCard.value = defaultCard ?: vCards.firstOrNull()
    }
}
