/*
 * Exercises the app's logic that runs without its screens, against a local backend: sign-in and
 * session expiry through CommonActions and the API client, booking cancellation, Room places,
 * pickup regions and guides from assets, seasonal themes and QR payment decoding. Each test starts
 * its own backend and a bare AppCompatActivity that serves as the context, hosts the dialogs and
 * records started screens. Results that arrive off the main thread are polled with awaitUntil.
 */
package com.elvivan.clientapp

import android.app.AlertDialog
import android.app.ProgressDialog
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.elvivan.clientapp.actions.CommonActions
import com.elvivan.clientapp.managers.PickupGuideManager
import com.elvivan.clientapp.managers.PickupRegionManager
import com.elvivan.clientapp.managers.ThemeManager
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.AppDatabase
import com.elvivan.clientapp.models.Passenger
import com.elvivan.clientapp.models.QrPayment
import com.elvivan.clientapp.models.SpecialEventTheme
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.UserService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.utils.AESCrypt
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit.RetrofitError
import retrofit.client.Response
import stubs.servers.TaxiBackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = VnsApplication::class)
class TaxiCoreJobsTest {

    private lateinit var backend: TaxiBackendStandIn
    private lateinit var activity: AppCompatActivity
    /**
     * Read through the activity each time, so it is always the application of the current test's
     * activity.
     */
    private val app get() = activity.application as VnsApplication

    @Before
    fun setUp() {
        backend = TaxiBackendStandIn().start()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // The app's preference store is static for the process; each test starts signed out.
        app.removeAccessToken()
    }

    @After
    fun tearDown() = backend.stop()


    /**
     * Signs in through the app's own autoLogin path, with a new ProgressDialog tied to the test
     * activity.
     */
    private fun signIn(mobile: String, password: String) =
        CommonActions.autoLogin(mobile, password, 1, activity, 7, ProgressDialog(activity))

    @Test
    fun startLoadsTheBundledPlacesIntoRoom() {
        val places = AppDatabase.getDatabase(app).placeDao()
        // The bundled places load in the background, so the count is polled until both are there.
        // runBlocking runs the suspend DAO calls inside the poll.
        awaitUntil { runBlocking { places.getAllPlaces().size } == 2 }
        val nearest = runBlocking { places.getNearestPlaces(10.7720, 106.6981, 1) }
        assertEquals("ben-thanh", nearest.single().placeId)
    }

    @Test
    fun signInKeepsTheTokenOrSaysWhatWentWrong() {
        backend.addPassenger("0901234567", "secret")
        backend.addPassenger("0907654321", "secret", activated = false)

        // A wrong password shows the mismatch toast and stores no token.
        signIn("0901234567", "wrong")
        awaitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.message_username_password_not_matched), ShadowToast.getTextOfLatestToast())
        assertNull(app.getAccessToken())

        signIn("0907654321", "secret")
        var activation = shadowOf(activity).nextStartedActivity
        // nextStartedActivity consumes what it returns, so the loop keeps the first non-null
        // intent, which must be the activation screen for that number.
        awaitUntil { activation = activation ?: shadowOf(activity).nextStartedActivity; activation != null }
        assertEquals("0907654321", activation!!.getStringExtra("extra_mobile"))

        signIn("0901234567", "secret")
        awaitUntil { app.getAccessToken() != null }
        // The stored token must be one the backend issued.
        assertTrue(backend.tokens.containsKey(app.getAccessToken()))
        val splash = shadowOf(activity).nextStartedActivityForResult
        // The splash screen is started for a result with extra_intermediate_state set.
        assertTrue(splash.intent.getBooleanExtra("extra_intermediate_state", false))
    }

    @Test
    fun expiredSessionDropsTheTokenAndOpensSignIn() {
        backend.addPassenger("0901234567", "secret")
        signIn("0901234567", "secret")
        awaitUntil { app.getAccessToken() != null }
        // Takes the splash intent off the queue, so the check below sees only what the failure
        // starts.
        shadowOf(activity).nextStartedActivityForResult
        // With its tokens cleared, the backend no longer knows the stored token.
        backend.tokens.clear()

        var failed = false
        VnsApiClient.createService(UserService::class.java).me(object : LoggedInCallback<Passenger>(activity) {
            override fun success(t: Passenger?, response: Response?) {}
            override fun failure(error: RetrofitError) {
                // super.failure runs LoggedInCallback's own handling, which must drop the token
                // and open LoginActivity, before the flag is set.
                super.failure(error)
                failed = true
            }
        })
        awaitUntil { failed }
        assertNull(app.getAccessToken())
        assertEquals(".views.activities.LoginActivity", shadowOf(activity).nextStartedActivity.component!!.shortClassName)
    }

    @Test
    fun cancellingABookingAsksTheReasonAndCancels() {
        val passenger = backend.addPassenger("0901234567", "secret")
        val booking = backend.addRequest(passenger)
        signIn("0901234567", "secret")
        awaitUntil { app.getAccessToken() != null }

        CommonActions.cancelBooking(0, booking.id, false, activity, ProgressDialog(activity))
        // ProgressDialog is itself an AlertDialog, so it is excluded to wait for the reason list.
        awaitUntil { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !is ProgressDialog } }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        awaitUntil { booking.status == TaxiBackendStandIn.CANCELLED }
        assertEquals(32, booking.cancelReason)
    }

    @Test
    fun pickupRegionAndItsGuidesComeFromTheAssets() {
        PickupRegionManager.initialize(app)
        PickupGuideManager.initialize(app)
        // A point inside the airport region finds it; the next point lies in no region and gives
        // null.
        assertEquals("tsn_airport", PickupRegionManager.findRegionForLocation(10.8185, 106.6588)!!.id)
        assertNull(PickupRegionManager.findRegionForLocation(10.7725, 106.6980))
        assertEquals("Pick-up at Tan Son Nhat Airport", PickupGuideManager.loadGuide("tsn_airport")!!.getLocalizedGuide("en").title)
        assertEquals("Domestic terminal", PickupGuideManager.loadGuide("tsn_airport", "Domestic")!!.getLocalizedGuide("en").title)
        // getDrawableId gives 0 when there is no such drawable, so a non-zero id shows the guide
        // image exists.
        assertNotEquals(0, PickupGuideManager.getDrawableId(app, "guide_tsn_taxi_bay"))
    }

    @Test
    fun seasonalThemeFollowsTheDateAndSwapsLayouts() {
        // Calendar months count from 0, hence month − 1; fields not set keep the current time.
        fun on(month: Int, day: Int) = SpecialEventTheme.getCurrentTheme(Calendar.getInstance().apply { set(2026, month - 1, day) })
        assertEquals(SpecialEventTheme.CHRISTMAS, on(12, 20))
        assertEquals(SpecialEventTheme.NEW_YEAR, on(1, 1))
        assertEquals(SpecialEventTheme.TET, on(2, 17))
        assertEquals(SpecialEventTheme.MARCH8, on(3, 8))
        assertEquals(SpecialEventTheme.DEFAULT, on(6, 1))

        // The override forces a theme whatever the date. It is cleared afterwards so other tests
        // see the date-based theme.
        ThemeManager.setDebugThemeOverride(SpecialEventTheme.CHRISTMAS)
        assertEquals(R.layout.activity_welcome_christmas, ThemeManager.getThemedLayoutResId(app, R.layout.activity_welcome, "activity_welcome"))
        ThemeManager.setDebugThemeOverride(null)
    }

    @Test
    fun paymentQrIsDecryptedAndSplit() {
        // The key encrypts a comma-separated payload, and parse must decrypt it with the same key
        // and split it.
        val payload = AESCrypt("cab-key").encrypt("V,51A12345,1700000000,77,88,X,65000,0901234567,1,500")
        val qr = QrPayment.parse(payload, "cab-key")!!
        assertEquals("51A12345", qr.cabNo)
        assertEquals(65000, qr.fare)
        // Parsing with a different key gives null instead of fields.
        assertNull(QrPayment.parse(payload, "other-key"))
    }
}
