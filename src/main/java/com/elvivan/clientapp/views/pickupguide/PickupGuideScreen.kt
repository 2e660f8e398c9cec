/*
 * Lays out a scrollable column for one guide. Title, region name and pictures come from
 * getLocalizedGuide for the given locale. The pickup location and the staff note come from the
 * guide itself. Images go through GuideImageItem, which resolves each drawable name to a resource
 * id via PickupGuideManager. A full-width button at the end calls onDismiss.
 */
package com.elvivan.clientapp.views.pickupguide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivan.clientapp.R
import com.elvivan.clientapp.managers.PickupGuideManager
import com.elvivan.clientapp.models.GuideImage
import com.elvivan.clientapp.models.PickupGuide

/**
 * The guide of one pickup region in the given locale: where to wait, whether staff help, then the
 * pictures, route by route when the guide has routes.
 */
@Composable
fun PickupGuideScreen(guide: PickupGuide, locale: String, onDismiss: () -> Unit) {
    val localized = guide.getLocalizedGuide(locale)
    // Padding is applied after verticalScroll, so it sits inside the scrolled content and moves
    // with it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(localized.title, style = MaterialTheme.typography.headlineSmall)
        // The region line is left out when the localized guide has no region name.
        localized.regionName?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        // The location comes from the guide itself, not the localized copy, so it is the same text
        // in every locale.
        Text(stringResource(R.string.pickup_guide_location, guide.pickupLocation), Modifier.padding(vertical = 8.dp))
        // The staff line appears only when staffAvailable is true. Nothing is shown otherwise.
        if (guide.staffAvailable) Text(stringResource(R.string.pickup_guide_staff_available))
        // With multiple routes, each route name heads its own images. Otherwise getAllImages gives
        // one flat list with no headings. The `!!` relies on hasMultipleRoutes being true only
        // when routes is non-null.
        if (localized.hasMultipleRoutes()) {
            localized.routes!!.forEach { route ->
                Text(route.routeName, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleMedium)
                route.images.forEach { GuideImageItem(it) }
            }
        } else {
            localized.getAllImages().forEach { GuideImageItem(it) }
        }
        Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.pickup_guide_dismiss))
        }
    }
}

@Composable
private fun GuideImageItem(image: GuideImage) {
    val drawable = PickupGuideManager.getDrawableId(LocalContext.current, image.drawable)
    // An id of 0 skips the picture. The caption below is still shown.
    if (drawable != 0) {
        Image(painterResource(drawable), image.caption, Modifier.fillMaxWidth().padding(top = 8.dp))
    }
    Text(image.caption, style = MaterialTheme.typography.bodySmall)
}
