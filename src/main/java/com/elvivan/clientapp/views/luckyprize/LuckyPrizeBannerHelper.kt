/*
 * Holds state for the banner that lives as long as the process: a request counter exposed
 * read-only, and the time of the last close with "later".
 */
package com.elvivan.clientapp.views.luckyprize

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Puts the lucky-prize banner (and its modal) into a ComposeView of an XML layout. Each
 * triggerAutoShowIfHasChances call asks the banner to reload the campaign and open the modal when
 * the rider has tickets.
 */
object LuckyPrizeBannerHelper {
    /**
     * Each trigger call increments the count instead of setting a flag. StateFlow drops a value
     * equal to the current one, so every call must produce a new value to be seen.
     */
    private val showRequests = MutableStateFlow(0)

    val showRequestCount: StateFlow<Int> = showRequests

    /** When the modal was last closed with "later"; 0 until then. */
    var lastModalClosedAt: Long = 0L

    @JvmStatic
    fun setup(composeView: ComposeView) {
        composeView.setContent(LuckyPrizeBannerHelperSingletons.bannerLambda)
    }

    @JvmStatic
    fun triggerAutoShowIfHasChances() {
        // Each call raises the count by exactly one. Collectors of showRequestCount see the new
        // value.
        showRequests.value++
    }
}
