/*
 * Shows the pickup guide for one region in the app's chosen language. createIntent writes the
 * extras that onCreate reads back under the same keys. onCreate applies the locale, requires a
 * region id, and loads the guide once through PickupGuideManager. If a guide comes back it shows
 * PickupGuideScreen, otherwise an error message. Dismissing the screen records the dismissal for
 * the booking when a booking id was passed, then closes the activity.
 */
package com.elvivan.clientapp.views.pickupguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elvivan.clientapp.managers.PickupGuideManager
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.PickupGuide
import com.elvivan.clientapp.views.pickupguide.ui.theme.PickupGuideTheme
import java.util.Locale

/**
 * Pickup Guide Activity — displays the pickup guide for a region in the app language.
 *
 * Launch via [createIntent]. Required extra: "region_id".
 * Optional extras: "route", "booking_id" (marks the guide dismissed for the booking).
 */
class PickupGuideActivity : ComponentActivity() {

    /**
     * Sets the language from the application as the JVM default locale. It then pushes it into the
     * base, application and activity resources, so string lookups through any of them use that
     * language.
     */
    private fun applyAppLocale() {
        val vnsApp = application as VnsApplication
        val lang = vnsApp.getCurrentLanguage()
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = android.content.res.Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        applicationContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so resources resolved while the activity is created already
        // use the app language.
        applyAppLocale()
        super.onCreate(savedInstanceState)

        // Without a region id nothing can be loaded, so the activity closes, and the return skips
        // the rest of setup.
        val regionId = intent.getStringExtra(EXTRA_REGION_ID) ?: run {
            finish()
            return
        }
        val route = intent.getStringExtra(EXTRA_ROUTE)
        val bookingId = intent.getStringExtra(EXTRA_BOOKING_ID)

        enableEdgeToEdge()

        setContent {
            PickupGuideTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // remember keeps the loaded guide across recompositions, so loadGuide is not
                    // called again on each redraw; route may be null.
                    val guide = remember { mutableStateOf<PickupGuide?>(PickupGuideManager.loadGuide(regionId, route)) }
                    val locale = PickupGuideManager.getCurrentLocale()

                    // A null result from loadGuide falls through to the error text naming the
                    // requested region.
                    if (guide.value != null) {
                        PickupGuideScreen(
                            guide = guide.value!!,
                            locale = locale,
                            onDismiss = {
                                if (bookingId != null) {
                                    // Dismissal is saved only when a booking id was supplied;
                                    // finish runs either way.
                                    PickupGuideManager.setGuideDismissed(bookingId, regionId)
                                }
                                finish()
                            }
                        )
                    } else {
                        Box(
                            modifier = Modifier.fillMaxSize().padding(24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "Guide not found for: $regionId",
                                color = MaterialTheme.colorScheme.error
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_REGION_ID = "region_id"
        private const val EXTRA_ROUTE = "route"
        private const val EXTRA_BOOKING_ID = "booking_id"

        /**
         * Optional extras are added only when non-null, so createIntent(ctx, "r1") puts just
         * region_id, and onCreate then reads null for route and booking id.
         */
        fun createIntent(context: Context, regionId: String, route: String? = null, bookingId: String? = null): Intent {
            return Intent(context, PickupGuideActivity::class.java).apply {
                putExtra(EXTRA_REGION_ID, regionId)
                route?.let { putExtra(EXTRA_ROUTE, it) }
                bookingId?.let { putExtra(EXTRA_BOOKING_ID, it) }
            }
        }
    }
}
