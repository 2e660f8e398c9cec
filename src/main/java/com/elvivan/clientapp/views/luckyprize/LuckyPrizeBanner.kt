/*
 * Draws a full-width, tappable strip with the lucky-prize title. Its colours come from
 * LuckyPrizeColors, so the strip matches the modal's palette.
 */
package com.elvivan.clientapp.views.luckyprize

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivan.clientapp.R

/**
 * Strip on the booking screen inviting the rider to open a lucky envelope.
 */
@Composable
fun LuckyPrizeBanner(onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        color = luckyPrizeGradientColorStops[0].second,
        contentColor = LuckyPrizeYellowText
    ) {
        Text(stringResource(R.string.lucky_prize_title), Modifier.padding(12.dp))
    }
}
