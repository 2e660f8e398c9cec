/*
 * Wraps content in MaterialTheme with a light scheme whose primary is the guide's green and
 * secondary is a blue. All other colours keep lightColorScheme's defaults.
 */
package com.elvivan.clientapp.views.pickupguide.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val PickupGuideColors = lightColorScheme(
    primary = Color(0xFF1B8E3D),
    secondary = Color(0xFF0A6CD6)
)

@Composable
fun PickupGuideTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = PickupGuideColors, content = content)
}
