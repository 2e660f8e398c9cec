package com.elvivan.clientapp.views.pickupguide

import androidx.compose.ui.platform.ComposeView

/**
 * Helper for embedding PickupGuideBanner into XML layouts via ComposeView.
 *
 * Usage in activity:
 *   PickupGuideBannerHelper.setup(composeView) { onClick() }
 */
object PickupGuideBannerHelper {

    /**
     * Call this to set up a ComposeView with the PickupGuideBanner.
     *
     * @param composeView The ComposeView from the XML layout
     * @param onClick     Callback when the banner is tapped
     */
    @JvmStatic
    fun setup(composeView: ComposeView, onClick: () -> Unit) {
        // Calling setup again replaces the view's previous content and click handler.
        composeView.setContent {
            PickupGuideBanner(onClick = onClick)
        }
    }
}
