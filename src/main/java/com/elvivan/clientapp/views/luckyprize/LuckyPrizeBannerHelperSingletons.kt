/*
 * Shows the lucky prize banner and decides when its modal opens. A rise in the shared show-request
 * counter reloads the campaign. Once that request is handled and the state is Ready with tickets,
 * the modal opens by itself unless the cooldown is running. Tapping the banner reloads and opens
 * the modal at once, ignoring the cooldown.
 */
package com.elvivan.clientapp.views.luckyprize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

internal object LuckyPrizeBannerHelperSingletons {
    val bannerLambda: @Composable () -> Unit = {
        var showModal by remember { mutableStateOf(false) }
        var handledRequestCount by remember { mutableIntStateOf(0) }
        val viewModel: LuckyPrizeViewModel = viewModel()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val showRequestCount by LuckyPrizeBannerHelper.showRequestCount.collectAsStateWithLifecycle()

        LaunchedEffect(showRequestCount, uiState) {
            // A new show request reloads the campaign.
            if (showRequestCount > handledRequestCount) {
                // The count is recorded before loading, so when the effect reruns on a uiState
                // change it does not reload again for the same request.
                handledRequestCount = showRequestCount
                viewModel.loadCampaign()
            }
            // The modal opens by itself at most once every 15 minutes after it was closed.
            val sinceLastClose = System.currentTimeMillis() - LuckyPrizeBannerHelper.lastModalClosedAt
            val cooldownPassed = LuckyPrizeBannerHelper.lastModalClosedAt == 0L || sinceLastClose >= 900000L
            // The handled count must be above zero, so nothing opens by itself before the first
            // show request.
            if (showRequestCount == handledRequestCount &&
                handledRequestCount > 0 &&
                uiState is LuckyPrizeUiState.Ready &&
                cooldownPassed
            ) {
                if ((uiState as LuckyPrizeUiState.Ready).ticketCount > 0 && !showModal) {
                    showModal = true
                }
            }
        }

        LuckyPrizeBanner({
            viewModel.loadCampaign()
            showModal = true
        })

        if (showModal) {
            LuckyPrizeModal(
                viewModel,
                { showModal = false },
                {
                    showModal = false
                    // Only this close path sets the cooldown time. The other one just hides the
                    // modal.
                    LuckyPrizeBannerHelper.lastModalClosedAt = System.currentTimeMillis()
                }
            )
        }
    }
}
