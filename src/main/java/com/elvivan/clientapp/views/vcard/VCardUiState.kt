/*
 * VCardListFragment reads Success for the list, the default card and which of MoMo and Vpoint are
 * linked. Loading drives only the refresh indicator, and Error only the message text.
 */
package com.elvivan.clientapp.views.vcard

import com.elvivan.clientapp.models.VCard

/** What the stored-cards page shows: loading, the rider's cards with the default one, or an error. */
sealed class VCardUiState {
    object Loading : VCardUiState()

    data class Success(
        val vCards: List<VCard>,
        val defaultPaymentId: Int,
        val hasMomoV2: Boolean,
        val hasAtm: Boolean,
        val hasVpoint: Boolean
    ) : VCardUiState()

    data class Error(val message: String) : VCardUiState()
}
