/*
 * Colours shared by the lucky-prize banner, modal and result dialog. The gradient stops are
 * position-to-colour pairs of the kind Compose Brush gradient builders take.
 */
package com.elvivan.clientapp.views.luckyprize

import androidx.compose.ui.graphics.Color

/**
 * Text colour for the lucky-prize UI. LuckyPrizeBanner uses it as the banner's content colour.
 */
val LuckyPrizeYellowText = Color(0xFFFFD54F)
val LuckyPrizeGrayButton = Color(0xFF757575)
val LuckyPrizeGreenButton = Color(0xFF2E7D32)

/** Red centre fading to dark red: the modal's radial background. */
val luckyPrizeGradientColorStops = arrayOf(0f to Color(0xFFE53935), 1f to Color(0xFF7F0000))

/** Orange-red to dark red, top to bottom, as in the preview's result sheet: the result dialog's background. */
val luckyPrizeLinearGradientColorStops = arrayOf(0f to Color(0xFFF04D12), 1f to Color(0xFFBE1E2D))
