package com.elvivan.clientapp.views.vcard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.RequestLinkResponse
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.repository.VCardRepository
import com.elvivan.clientapp.repository.VpointLinkError
import com.elvivan.clientapp.utils.PersistentDataUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the payment-method screen state: cards are loaded through VCardRepository into uiState,
 * one-off dialogs go out through events, and the saved default payment id is kept in step with
 * each loaded list.
 */
class VCardViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = VCardRepository(application)

    /**
     * Starts as Loading, so collectors see the loading state until the first loadVCards result
     * replaces it.
     */
    private val _uiState = MutableStateFlow<VCardUiState>(VCardUiState.Loading)
    val uiState: StateFlow<VCardUiState> = _uiState.asStateFlow()

    /**
     * With the default replay of zero, an event emitted while no collector is active is dropped
     * rather than held for a later collector.
     */
    private val _events = MutableSharedFlow<VCardEvent>()
    val events: SharedFlow<VCardEvent> = _events.asSharedFlow()

    /**
     * Set by requestVpointLink and read by confirmVpointOtp, so the OTP step needs an earlier
     * successful link request; it is cleared only after the OTP is confirmed.
     */
    private var pendingLinkRequest: RequestLinkResponse? = null

    /**
     * Each call resets the state to Loading, then replaces it with Success or Error from a single
     * repository fetch.
     */
    fun loadVCards() {
        viewModelScope.launch {
            _uiState.value = VCardUiState.Loading
            val result = repository.getVCards()

            result.onSuccess { vCards ->
                // Payment type ids as used by the backend
                val hasMomoV2 = vCards.any { it.paymentTypeID == 2 }
                val hasAtm = vCards.any { it.paymentTypeID == 22 }
                val hasVpoint = vCards.any { it.paymentTypeID == 3 }
                // This call can also overwrite the stored default id, not only compute it.
                val defaultId = calculateDefaultPaymentId(vCards)

                _uiState.value = VCardUiState.Success(
                    vCards = vCards,
                    defaultPaymentId = defaultId,
                    hasMomoV2 = hasMomoV2,
                    hasAtm = hasAtm,
                    hasVpoint = hasVpoint
                )
            }.onFailure { error ->
                _uiState.value = VCardUiState.Error(error.message ?: "Failed to load payment methods")
            }
        }
    }

    /**
     * The choice is saved first, then only a Success state is patched; during Loading or Error the
     * saved id still changes and appears on the next load.
     */
    fun setDefaultPayment(vCard: VCard) {
        PersistentDataUtils.putInt(R.string.saved_default_passenger_payment_id, vCard.passengerPaymentID)
        val currentState = _uiState.value
        if (currentState is VCardUiState.Success) {
            _uiState.value = currentState.copy(defaultPaymentId = vCard.passengerPaymentID)
        }
    }

    fun unlinkMomoV2() {
        viewModelScope.launch {
            repository.unlinkMomoV2()
                .onSuccess {
                    // loadVCards launches its own coroutine and returns at once, so the success
                    // dialog is emitted while the refresh is still running.
                    loadVCards()
                    _events.emit(VCardEvent.ShowUnlinkSuccessDialog(R.string.message_unlink_momo_v2_success))
                }
                .onFailure { error ->
                    _events.emit(VCardEvent.ShowUnlinkFailedDialog(error.message))
                }
        }
    }

    fun requestVpointLink(cardNumber: String) {
        viewModelScope.launch {
            repository.requestVpointLink(cardNumber)
                .onSuccess { response ->
                    pendingLinkRequest = response
                    // The whole response is kept for the OTP step, and only its request id and
                    // transaction number go to the dialog.
                    _events.emit(VCardEvent.ShowOtpInputDialog(response.linkRequestId, response.transactionNo))
                }
                .onFailure { error ->
                    val code = (error as? VpointLinkError)?.errorCode
                    // Errors that are not VpointLinkError get an empty code, and a missing message
                    // becomes an empty string.
                    _events.emit(VCardEvent.ShowVpointLinkErrorDialog(code ?: "", error.message ?: ""))
                }
        }
    }

    fun confirmVpointOtp(otp: String) {
        // Without a pending request, the call returns without launching anything.
        val link = pendingLinkRequest ?: return

        viewModelScope.launch {
            repository.confirmVpointOtp(link.linkRequestId, otp, link.transactionNo)
                .onSuccess {
                    pendingLinkRequest = null
                    loadVCards()
                }
                .onFailure { error ->
                    val code = (error as? VpointLinkError)?.errorCode
                    _events.emit(VCardEvent.ShowVpointLinkErrorDialog(code ?: "", error.message ?: ""))
                }
        }
    }

    fun unlinkVpoint(passengerPaymentId: Int) {
        viewModelScope.launch {
            // Only success is handled here, by refreshing the list; a failure emits no event.
            repository.unlinkVpoint(passengerPaymentId)
                .onSuccess {
                    loadVCards()
                }
        }
    }

    /**
     * Keeps the saved id if it matches a card; otherwise it picks the first card with payment type
     * 999, else the first card, and saves that pick. Example: saved 7 and cards with ids 4 (type
     * 2) and 9 (type 999) gives 9, which is stored.
     */
    private fun calculateDefaultPaymentId(vCards: List<VCard>): Int {
        // This is 0 when nothing has been saved yet.
        var defaultId = PersistentDataUtils.getInt(R.string.saved_default_passenger_payment_id, 0)

        // A single card always becomes the default, whatever id was saved.
        if (vCards.size == 1) {
            defaultId = vCards[0].passengerPaymentID
            PersistentDataUtils.putInt(R.string.saved_default_passenger_payment_id, defaultId)
        } else if (vCards.size > 1) {
            var isDefaultExists = false
            for (i in vCards.indices) {
                if (vCards[i].passengerPaymentID == defaultId) {
                    isDefaultExists = true
                    break
                }
            }

            if (!isDefaultExists) {
                // Prefer the first card with payment type 999
                for (i in vCards.indices) {
                    if (vCards[i].paymentTypeID == 999) {
                        val preferredId: Int? = vCards[i].passengerPaymentID
                        if (preferredId != null) {
                            defaultId = preferredId
                            isDefaultExists = true
                        }
                        // The search stops at the first type-999 card either way.
                        break
                    }
                }

                if (!isDefaultExists) {
                    defaultId = vCards[0].passengerPaymentID
                }
                // Storage is written only when the saved id matched no card.
                PersistentDataUtils.putInt(R.string.saved_default_passenger_payment_id, defaultId)
            }
        }
        return defaultId
    }
}
