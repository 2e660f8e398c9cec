/*
 * Prepares the app and a fresh local taxi backend for each screen test and brings a signed-in
 * rider to the booking page. setUp starts the backend, resets the state that outlives a test in
 * the process (Picasso's singleton and the shared preferences), and tearDown stops the backend.
 * bookingPageAt adds the rider, sets a GPS fix, launches the app from its launcher intent and
 * builds MainActivity from the splash screen's next intent. nextScreen is how subclasses follow
 * the app from one screen to the next, since Robolectric only records started activities.
 */
package com.elvivan.clientapp

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elvivan.clientapp.events.ActivationSmsEvent
import com.elvivan.clientapp.managers.BusProvider
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.VnsGCMMessage
import com.elvivan.clientapp.utils.MessageUtils
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.views.activities.BookingActivity
import com.elvivan.clientapp.views.activities.LoginActivity
import com.elvivan.clientapp.views.activities.MainActivity
import com.elvivan.clientapp.views.activities.NotificationDetail
import com.elvivan.clientapp.views.activities.PhoneActivationActivity
import com.elvivan.clientapp.views.activities.SplashActivity
import com.elvivan.clientapp.views.activities.WelcomeActivity
import com.elvivan.clientapp.views.fragments.NewBookingFragment
import com.elvivan.clientapp.views.fragments.VnsGcmMessageFragment.VnsGCMMessageFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import stubs.servers.PushStandIn
import stubs.servers.TaxiBackendStandIn

/** The app with the taxi backend stand-in, as a rider finds it; the job tests start from here. */
abstract class RiderScreensTest {
    companion object {
        const val PICKUP_ADDRESS = "Ben Thanh Market, Le Loi, District 1, Ho Chi Minh City"
    }

    protected lateinit var backend: TaxiBackendStandIn
    protected val app get() = ApplicationProvider.getApplicationContext<VnsApplication>()

    @Before
    open fun setUp() {
        // Each test gets its own backend, stopped in tearDown, so seeded riders and cards never
        // carry over.
        backend = TaxiBackendStandIn().start()
        backend.pushes = PushStandIn(app)
        // As Android creates the providers the manifest names when the app starts.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Robolectric ends every test's background threads, Picasso's dispatcher among them; each
        // test gets a new Picasso as each start of the app does.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // Preferences live as long as the process; each test starts as a new user in English.
        PersistentDataUtils.getGlobalSharedPreferences().edit().clear().commit()
        app.persistCurrentLanguage("en")
    }

    @After
    open fun tearDown() = backend.stop()

    protected fun nextScreen(from: Activity, screen: Class<*>? = null): Intent {
        // Each nextStartedActivity call takes the intent off the queue, so intents for other
        // screens seen while waiting are dropped; with screen null the first started activity is
        // returned.
        var next: Intent? = null
        awaitUntil {
            next = shadowOf(from).nextStartedActivity
            next != null && (screen == null || next!!.component?.className == screen.name)
        }
        return next!!
    }

    protected fun signedInRider(): TaxiBackendStandIn.Passenger {
        // The token is mapped to the rider in the backend and saved in the app, so the app starts
        // signed in as this rider.
        val rider = backend.addPassenger("0901234567", "secret", name = "An")
        backend.tokens["token-an"] = rider
        app.persistAccessToken("token-an")
        return rider
    }

    /** A signed-in rider at Ben Thanh market, on the booking page once it shows the pickup address. */
    protected fun bookingPageAtBenThanh() = bookingPageAt(10.7726, 106.6981, PICKUP_ADDRESS)

    /** A signed-in rider at the point, on the booking page once it shows the address. */
    protected fun bookingPageAt(lat: Double, lng: Double, address: String): MainActivity {
        signedInRider()
        // Location permissions are granted and a GPS last fix is set at the given point, stamped
        // with the current time.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
        // Started as the rider starts the app, so the splash has loaded the rider's profile.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch())).setup().get()
        val pickup = main.findViewById<TextView>(R.id.picking_address)
        // The page counts as ready only once the pickup field shows exactly the given address.
        awaitUntil { pickup.text.toString() == address }
        return main
    }

    /**
     * The launcher intent is the one the package manager gives for the app's launcher entry, so
     * the splash starts as on a normal launch.
     */
    protected fun launch() = Robolectric.buildActivity(SplashActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
}
