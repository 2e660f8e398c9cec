/*
 * Lists every screen state of the prize draw as a closed set, so a when over it needs no else
 * branch.
 */
package com.elvivan.clientapp.views.luckyprize

import com.elvivan.clientapp.models.LuckyPrizeCampaign
import com.elvivan.clientapp.models.LuckyPrizeResult

sealed interface LuckyPrizeUiState {
    data object Loading : LuckyPrizeUiState
    data class NoCampaign(val message: String) : LuckyPrizeUiState
    data class Ready(val campaign: LuckyPrizeCampaign, val ticketCount: Int) : LuckyPrizeUiState
    data class Spinning(val campaign: LuckyPrizeCampaign) : LuckyPrizeUiState
    /**
     * remainingTickets is the Ready count minus one; dismissing the result returns to Ready with
     * that count.
     */
    data class ShowResult(val campaign: LuckyPrizeCampaign, val result: LuckyPrizeResult, val remainingTickets: Int) : LuckyPrizeUiState
    data class Error(val message: String) : LuckyPrizeUiState
}
