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
import stubs.servers.TaxiBackendStandIn

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        const val PICKUP_ADDRESS = "Ben Thanh Market, Le Loi, District 1, Ho Chi Minh City"
    }

    private lateinit var backend: TaxiBackendStandIn
    private val app get() = ApplicationProvider.getApplicationContext<VnsApplication>()

    @Before
    fun setUp() {
        backend = TaxiBackendStandIn().start()
        // Preferences live as long as the process; each test starts as a new user in English.
        PersistentDataUtils.getGlobalSharedPreferences().edit().clear().commit()
        app.persistCurrentLanguage("en")
    }

    @After
    fun tearDown() = backend.stop()


    private fun nextScreen(from: Activity, screen: Class<*>? = null): Intent {
        var next: Intent? = null
        awaitUntil {
            next = shadowOf(from).nextStartedActivity
            next != null && (screen == null || next!!.component?.className == screen.name)
        }
        return next!!
    }

    private fun signedInRider() {
        val rider = backend.addPassenger("0901234567", "secret", name = "An")
        backend.tokens["token-an"] = rider
        app.persistAccessToken("token-an")
    }

    /** A signed-in rider at Ben Thanh market, on the booking page once it shows the pickup address. */
    private fun bookingPageAtBenThanh(): MainActivity {
        signedInRider()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 10.7726
            longitude = 106.6981
            time = System.currentTimeMillis()
        })
        // Started as the rider starts the app, so the splash has loaded the rider's profile.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch())).setup().get()
        val pickup = main.findViewById<TextView>(R.id.picking_address)
        awaitUntil { pickup.text.toString() == PICKUP_ADDRESS }
        return main
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Test
    fun startGoesToWelcomeForANewRiderAndToTheMainScreenWhenSignedIn() {
        assertEquals(WelcomeActivity::class.java.name, nextScreen(launch()).component!!.className)

        signedInRider()
        assertEquals(MainActivity::class.java.name, nextScreen(launch()).component!!.className)
        assertEquals("An", app.currentUser!!.name)
    }

    @Test
    fun signInFromTheWelcomeScreenSaysWhatIsWrongThenOpensTheMainScreen() {
        backend.addPassenger("0901234567", "secret")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<Button>(R.id.login).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextScreen(welcome)).setup().get()
        val mobile = login.findViewById<EditText>(R.id.mobile)
        val password = login.findViewById<EditText>(R.id.password)
        val signIn = login.findViewById<Button>(R.id.login)

        signIn.performClick()
        assertEquals(login.getString(R.string.message_enter_phone_and_password), ShadowToast.getTextOfLatestToast())

        mobile.setText("0901234567")
        password.setText("wrong")
        signIn.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.message_username_password_not_matched) }

        password.setText("secret")
        signIn.performClick()
        var splashRequest: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitUntil {
            splashRequest = shadowOf(login).nextStartedActivityForResult
            splashRequest?.intent?.component?.className == SplashActivity::class.java.name
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashRequest!!.intent).setup().get()
        awaitUntil { splash.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(splash).resultCode)
        shadowOf(login).receiveResult(splashRequest!!.intent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun phoneActivationTakesTheCodeFromTheSms() {
        val rider = backend.addPassenger("0907654321", "secret", activated = false)
        val activation = Robolectric.buildActivity(PhoneActivationActivity::class.java,
            Intent(app, PhoneActivationActivity::class.java).putExtra("extra_mobile", "0907654321")).setup().get()

        // What the SMS receiver posts once it reads the activation SMS.
        BusProvider.getInstance().post(ActivationSmsEvent("4321"))
        awaitUntil { activation.isFinishing }
        assertEquals("4321", activation.findViewById<EditText>(R.id.code).text.toString())
        assertTrue(rider.activated)
    }

    @Test
    fun mainScreenShowsTheBookingPageAndItsDrawerSwitchesPages() {
        val main = bookingPageAtBenThanh()
        val booking = main.supportFragmentManager.findFragmentById(R.id.container) as NewBookingFragment
        assertEquals(30000, booking.requireView().findViewById<ViewPager>(R.id.taxi_type_pager).adapter!!.count)
        // The pickup marker and the two taxis near it.
        var map: GoogleMap? = null
        (booking.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        awaitUntil { map != null && map!!.markers.size == 3 }

        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_MESSAGES, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is VnsGCMMessageFragment)
        assertEquals(main.getString(R.string.title_messages), main.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun bookingSendsTheRequestWithTheConfirmedAddressAndCanBeCancelled() {
        val main = bookingPageAtBenThanh()
        main.findViewById<Button>(R.id.button_book).performClick()
        // The address is confirmed (here as found) before the first booking from it.
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.address) != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val bookingScreen = Robolectric.buildActivity(BookingActivity::class.java, nextScreen(main)).setup().get()

        // The wait for a driver counts down once the backend has taken the request.
        awaitUntil { bookingScreen.findViewById<TextView>(R.id.countdown).text.isNotEmpty() }
        val request = backend.requests.values.single()
        assertEquals(PICKUP_ADDRESS, request.pickingAddress)
        bookingScreen.findViewById<Button>(R.id.cancelBooking).performClick()
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        awaitUntil { request.status == TaxiBackendStandIn.CANCELLED }
    }

    @Test
    fun anUnreadMessageOpensFromTheMessagesPageOnce() {
        signedInRider()
        // As the push service keeps a message that arrived.
        MessageUtils.recordMessage(VnsGCMMessage("New fares", "Fares change on Monday", 1_765_000_000L))
        PersistentDataUtils.putBoolean(R.string.saved_have_unread_message, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch())).setup().get()
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_MESSAGES, 0)

        val detail = Robolectric.buildActivity(NotificationDetail::class.java, nextScreen(main, NotificationDetail::class.java)).setup().get()
        assertEquals("New fares", detail.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Fares change on Monday", detail.findViewById<TextView>(R.id.content).text.toString())
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_BOOKING, 0)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_MESSAGES, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun pointsAreExchangedForAGiftOnTheGiftsPage() {
        signedInRider()
        backend.passengers.getValue("0901234567").points = 600
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch())).setup().get()
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_REWARDS, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val gifts = main.findViewById<RecyclerView>(R.id.gift_list)
        awaitUntil { main.findViewById<TextView>(R.id.reward_point).text == "600" && gifts.childCount == 2 }

        // The 500-point voucher, then the coffee: the second costs more than the points left.
        gifts.getChildAt(1).findViewById<Button>(R.id.exchange).performClick()
        awaitUntil { main.findViewById<TextView>(R.id.reward_point).text == "100" }
        assertEquals(main.getString(R.string.message_gift_exchange_congrate, "50K trip voucher"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(gifts.getChildAt(0).findViewById<Button>(R.id.exchange).isEnabled)
        assertTrue(!gifts.getChildAt(1).findViewById<Button>(R.id.exchange).isEnabled)
    }

    @Test
    fun chosenLanguageShowsAtOnceAndAfterARestart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val drawer = main.get().findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_LANGUAGE, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("vi", PersistentDataUtils.getString(R.string.saved_language))

        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Đặt taxi", restarted.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
