/*
 * Draws a prize wheel on a 280dp Canvas, with one colored pie segment per prize outlined in white,
 * a gold hub and a red dot near the top. An infinite transition produces a steadily repeating
 * 0–360 degree angle. When enabled, that angle rotates the whole drawing through graphicsLayer;
 * otherwise the wheel rests at 0 degrees. An empty prize list is replaced by six placeholder
 * prizes, so the wheel always has segments to draw.
 */
package com.elvivan.clientapp.views.luckyprize.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.elvivan.clientapp.models.LuckyPrize

@Composable
fun SpinningWheel(
    prizes: List<LuckyPrize>,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    val isVietnamese = LocalConfiguration.current.locales[0].language == "vi"

    val infiniteTransition = rememberInfiniteTransition(label = "spin")

    // Makes one full turn every 1000 ms at constant speed and jumps back to 0 after 360, which
    // looks like an unbroken spin.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    // The transition keeps animating either way; enabled only decides whether its angle is
    // applied.
    val rotationValue = if (enabled) rotation.value else 0f
    val colors = listOf(
        Color(0xFFFFD700),      // Gold
        Color(0xFFFF6B6B),
        Color(0xFF4ECDC4),
        Color(0xFFFFE66D),
        Color(0xFFFF8C42),
        Color(0xFF95E1D3),
        Color(0xFFDDA0DD),      // Plum
        Color(0xFF87CEEB)
    )

    Canvas(
        modifier = modifier
            .size(280.dp)
            .graphicsLayer { rotationZ = rotationValue }
    ) {
        val prizeList = prizes.takeIf { it.isNotEmpty() } ?: listOf(
            LuckyPrize(1, "Giải 1", "Prize 1", null, null, true),
            LuckyPrize(2, "Giải 2", "Prize 2", null, null, true),
            LuckyPrize(3, "Giải 3", "Prize 3", null, null, true),
            LuckyPrize(4, "Giải 4", "Prize 4", null, null, true),
            LuckyPrize(5, "Giải 5", "Prize 5", null, null, true),
            LuckyPrize(6, "Giải 6", "Prize 6", null, null, true)
        )

        val segmentCount = prizeList.size
        // With six prizes each segment spans 60 degrees; a single prize fills the whole circle.
        val segmentAngle = 360f / segmentCount.coerceAtLeast(1)

        for (i in prizeList.indices) {
            // drawArc measures 0 degrees at 3 o'clock and goes clockwise, so subtracting 90 starts
            // segment 0 at 12 o'clock. With six segments, segment 1 starts at 60 - 90 = -30
            // degrees.
            val startAngle = i * segmentAngle - 90f
            // The eight colors repeat, so a ninth prize (index 8) reuses gold.
            val color = colors[i % colors.size]

            drawArc(
                color = color,
                startAngle = startAngle,
                sweepAngle = segmentAngle,
                useCenter = true,
                size = size
            )

            // Draws the same arc again as an outline after the fill, giving every segment a 3dp
            // white border.
            drawArc(
                color = Color.White,
                startAngle = startAngle,
                sweepAngle = segmentAngle,
                useCenter = true,
                size = size,
                style = Stroke(width = 3.dp.toPx())
            )
        }

        // The hub is drawn after the segments, so it covers the point where they all meet.
        drawCircle(
            color = Color.White,
            radius = 35.dp.toPx(),
            center = Offset(size.width / 2, size.height / 2)
        )
        // The 30dp gold disc inside the 35dp white one leaves a 5dp white ring.
        drawCircle(
            color = Color(0xFFD4AF37),
            radius = 30.dp.toPx(),
            center = Offset(size.width / 2, size.height / 2)
        )

        // Pointer dot near the top edge
        val pointerSize = 20.dp.toPx()
        // The radius is 10dp and the center sits 20dp down, so the dot spans 10dp to 30dp from the
        // top. Because it is drawn in the same rotated Canvas, it turns with the wheel.
        drawCircle(
            color = Color(0xFFB22222),
            radius = pointerSize / 2,
            center = Offset(size.width / 2, pointerSize + 0f)
        )
    }
}
