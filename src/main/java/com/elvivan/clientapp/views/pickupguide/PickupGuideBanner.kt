/*
 * Draws a full-width green strip with white body-medium text. The whole strip is the tap target
 * and calls onClick.
 */
package com.elvivan.clientapp.views.pickupguide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivan.clientapp.R

/**
 * Strip on the booking screen saying that the pickup point has a guide; a tap opens it.
 */
@Composable
fun PickupGuideBanner(onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        color = Color(0xFF1B8E3D),
        contentColor = Color.White
    ) {
        // The text is padded by 12 dp on every side. That padding sets the strip's height.
        Text(stringResource(R.string.pickup_guide_banner), Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}
