/*
 * Shows a 280dp Lottie envelope animation loaded from the app assets. It plays once through when
 * enabled and holds at its first frame otherwise. The loaded composition drives a playback state,
 * and that state feeds the progress lambda that LottieAnimation reads.
 */
package com.elvivan.clientapp.views.luckyprize.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun GiftEnvelope(
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("lucky-envelop-lottie.json"))
    val progressState = animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = enabled,
        iterations = 1
    )
    // When disabled, the lambda returns 0f even if playback reached a later frame, so turning
    // enabled off resets the envelope to its start. Keying remember on enabled rebuilds the lambda
    // on each toggle.
    val animationProgress = remember(enabled, progressState) {
        { if (enabled) progressState.value else 0f }
    }
    LottieAnimation(
        composition = composition.value,
        progress = animationProgress,
        modifier = modifier.size(280.dp)
    )
}
