/*
 * Robolectric tests of the rider app outside payments, run against a local backend set up by
 * RiderScreensTest: start-up routing, sign-in, phone activation, the booking page and its map
 * gestures, booking and cancelling, messages, rewards, language, destination search with tips,
 * reverse geocoding, the lucky-prize draw, promotions and provincial fares. Each test first sets
 * up backend records, then builds activities with Robolectric from the intents the previous screen
 * started, as returned by nextScreen. Asynchronous results are polled with awaitUntil and the main
 * looper is idled after clicks that post work. Outcomes are checked on both sides, in what the
 * screens show and in what the backend recorded.
 */
package com.elvivan.clientapp

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.view.MotionEvent
import android.view.InputDevice
import android.os.SystemClock
import android.widget.Button
import android.widget.ImageView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elvivan.clientapp.components.coupon.views.CouponActivity.CouponActivity
import com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment.ProvincialFareFragment
import com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment.ProvincialFareViewModel
import com.elvivan.clientapp.events.ActivationSmsEvent
import com.elvivan.clientapp.events.LocationUpdatedEvent
import com.elvivan.clientapp.managers.BusProvider
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.VnsGCMMessage
import com.elvivan.clientapp.utils.MessageUtils
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.services.FetchAddressIntentService
import com.elvivan.clientapp.views.activities.BookingActivity
import com.elvivan.clientapp.views.activities.DestinationPickerActivity
import com.elvivan.clientapp.views.activities.LoginActivity
import com.elvivan.clientapp.views.activities.MainActivity
import com.elvivan.clientapp.views.activities.NotificationDetail
import com.elvivan.clientapp.views.activities.PhoneActivationActivity
import com.elvivan.clientapp.views.activities.SplashActivity
import com.elvivan.clientapp.views.activities.WelcomeActivity
import com.elvivan.clientapp.views.fragments.NewBookingFragment
import com.elvivan.clientapp.views.fragments.VnsGcmMessageFragment.VnsGCMMessageFragment
import com.elvivan.clientapp.views.fragments.dialogs.PromotionDialogFragment
import com.elvivan.clientapp.views.luckyprize.LuckyPrizeUiState
import com.elvivan.clientapp.views.luckyprize.LuckyPrizeViewModel
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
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
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class StartJobsTest : RiderScreensTest() {
    @Test
    fun startGoesToWelcomeForANewRiderAndToTheMainScreenWhenSignedIn() {
        // With no rider signed in, launch leads to the welcome screen.
        assertEquals(WelcomeActivity::class.java.name, nextScreen(launch()).component!!.className)

        signedInRider()
        // After signedInRider the same launch reaches MainActivity, with the rider's profile
        // loaded into the app.
        assertEquals(MainActivity::class.java.name, nextScreen(launch()).component!!.className)
        assertEquals("An", app.currentUser!!.name)
        // The backend's settings are in force: its wait for a driver and its tips.
        assertEquals(30000, app.appConfigs!!.userResponseMs)
        assertTrue(app.appConfigs!!.isTipsEnabled)
    }

    @Test
    fun signInFromTheWelcomeScreenSaysWhatIsWrongThenOpensTheMainScreen() {
        // The passenger exists on the backend with the password secret, so the wrong password
        // fails and this one passes.
        backend.addPassenger("0901234567", "secret")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<Button>(R.id.login).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextScreen(welcome)).setup().get()
        val mobile = login.findViewById<EditText>(R.id.mobile)
        val password = login.findViewById<EditText>(R.id.password)
        val signIn = login.findViewById<Button>(R.id.login)

        signIn.performClick()
        // Empty fields are refused on the spot with a toast, checked without waiting, before any
        // request is sent.
        assertEquals(login.getString(R.string.message_enter_phone_and_password), ShadowToast.getTextOfLatestToast())

        mobile.setText("0901234567")
        password.setText("wrong")
        signIn.performClick()
        // A wrong password needs the backend's answer, hence the wait for the toast.
        awaitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.message_username_password_not_matched) }

        password.setText("secret")
        signIn.performClick()
        // Sign-in starts the splash screen for a result only after the backend replies, so the
        // test polls for that request.
        var splashRequest: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitUntil {
            splashRequest = shadowOf(login).nextStartedActivityForResult
            splashRequest?.intent?.component?.className == SplashActivity::class.java.name
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashRequest!!.intent).setup().get()
        // The splash finishes with RESULT_OK once its work is done; feeding that back to login
        // starts MainActivity and finishes login.
        awaitUntil { splash.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(splash).resultCode)
        shadowOf(login).receiveResult(splashRequest!!.intent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun phoneActivationTakesTheCodeFromTheSms() {
        // activated = false lets the screen's success be seen as the backend flag turning true.
        val rider = backend.addPassenger("0907654321", "secret", activated = false)
        val activation = Robolectric.buildActivity(PhoneActivationActivity::class.java,
            Intent(app, PhoneActivationActivity::class.java).putExtra("extra_mobile", "0907654321")).setup().get()
        activation.findViewById<Button>(R.id.resend).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == activation.getString(R.string.message_activation_code_resent) }

        // What the SMS receiver posts once it reads the activation SMS.
        BusProvider.getInstance().post(ActivationSmsEvent("4321"))
        awaitUntil { activation.isFinishing }
        // The code from the event is put in the field and submitted without a tap, and the screen
        // finishes on success.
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
        // Drawer positions include the header views, hence the offset.
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_MESSAGES, 0)
        // Idling runs the page switch the click posted before the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is VnsGCMMessageFragment)
        assertEquals(main.getString(R.string.title_messages), main.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun aPickupInHaNoiReadsItsAddressAndOneFarFromAnyPlaceThePagesMessage() {
        val main = bookingPageAt(21.0287, 105.8524, "Hoan Kiem Lake, Dinh Tien Hoang, Hoan Kiem, Ha Noi")
        val pickup = main.findViewById<TextView>(R.id.picking_address)
        // The rider is now far from any place the lookup knows.
        BusProvider.getInstance().post(LocationUpdatedEvent(Location(LocationManager.GPS_PROVIDER).apply { latitude = 20.5; longitude = 106.5 }))
        // With no known place near the new fix, the pickup field shows the page's own text instead
        // of an address.
        awaitUntil { pickup.text.toString() == main.getString(R.string.text_picking_here) }
    }

    @Test
    fun aPinchZoomsTheBookingMapInAndOutAboutThePickupAndADoubleTapZoomsIn() {
        val main = bookingPageAtBenThanh()
        val booking = main.supportFragmentManager.findFragmentById(R.id.container) as NewBookingFragment
        var map: GoogleMap? = null
        (booking.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        awaitUntil { map != null }
        // Touches go to the map view's parent layer, which must be laid out on screen to have the
        // width and height used for the finger positions.
        val layer = booking.requireView().findViewById<View>(R.id.map).parent as View
        assertOnScreen(layer)
        // Camera target and zoom before any gesture; both pinches must keep the target and move
        // only the zoom.
        val pickup = map!!.cameraPosition.target
        val zoom = map!!.cameraPosition.zoom

        // Two fingers about the middle of the map, moving from one distance apart to another.
        fun pinch(fromHalfSpan: Float, toHalfSpan: Float) {
            val x = layer.width / 2f
            val y = layer.height / 2f
            val start = SystemClock.uptimeMillis()
            // Places the fingers symmetrically around the centre, finger 0 at −halfSpan and finger
            // 1 at +halfSpan, so they are 2 × halfSpan apart.
            fun touch(action: Int, time: Long, halfSpan: Float, fingers: Int = 2) = MotionEvent.obtain(start, start + time, action, fingers,
                Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
                Array(fingers) { MotionEvent.PointerCoords().apply { this.x = x + (if (it == 0) -halfSpan else halfSpan); this.y = y; pressure = 1f; size = 1f } },
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
            // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the
            // second finger.
            val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
            layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, fromHalfSpan, 1))
            layer.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or second, 10, fromHalfSpan))
            // Ten moves 16 ms apart change the half-span linearly; from 90 to 150 each step adds
            // 6, ending at 150.
            for (step in 1..10) layer.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10L + 16 * step, fromHalfSpan + (toHalfSpan - fromHalfSpan) * step / 10))
            layer.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP or second, 200, toHalfSpan))
            layer.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 210, toHalfSpan, 1))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The fingers spread from 180 to 300 pixels apart, which must zoom in by more than half a
        // level.
        pinch(90f, 150f)
        val zoomedIn = map!!.cameraPosition.zoom
        assertTrue(zoomedIn > zoom + 0.5f)
        assertEquals(pickup, map!!.cameraPosition.target)
        // The reverse pinch must zoom back out by more than half a level.
        pinch(150f, 90f)
        assertTrue(map!!.cameraPosition.zoom < zoomedIn - 0.5f)
        assertEquals(pickup, map!!.cameraPosition.target)

        val before = map!!.cameraPosition.zoom
        val start = SystemClock.uptimeMillis()
        // Two taps at the same point with 100 ms between the first lift and the second press form
        // a double tap.
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L, MotionEvent.ACTION_DOWN to 150L, MotionEvent.ACTION_UP to 200L)) {
            layer.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, layer.width / 2f, layer.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // A double tap zooms in by exactly one level.
        assertEquals(before + 1, map!!.cameraPosition.zoom, 0.001f)
    }

    @Test
    fun bookingSendsTheRequestWithTheConfirmedAddressAndCanBeCancelled() {
        val main = bookingPageAtBenThanh()
        main.findViewById<Button>(R.id.button_book).performClick()
        // The address is confirmed (here as found) before the first booking from it.
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.address) != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The booking screen is built from the intent main started after the address was
        // confirmed.
        val bookingScreen = Robolectric.buildActivity(BookingActivity::class.java, nextScreen(main)).setup().get()

        // The wait for a driver counts down once the backend has taken the request.
        awaitUntil { bookingScreen.findViewById<TextView>(R.id.countdown).text.isNotEmpty() }
        // single() also checks that only one request was sent.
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
        // The unread flag makes the messages page open the recorded message in its detail screen.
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
        // Leaving and reopening the messages page starts nothing more, so the message opens only
        // once.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun pointsAreExchangedForAGiftOnTheGiftsPage() {
        signedInRider()
        // 600 points, enough for one gift of 500.
        backend.passengers.getValue("0901234567").points = 600
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch())).setup().get()
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_REWARDS, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val gifts = main.findViewById<RecyclerView>(R.id.gift_list)
        awaitUntil { main.findViewById<TextView>(R.id.reward_point).text == "600" && gifts.childCount == 2 }

        // The 500-point voucher, then the coffee: the second costs more than the points left.
        gifts.getChildAt(1).findViewById<Button>(R.id.exchange).performClick()
        // 600 − 500 leaves 100 points, shown once the exchange is done.
        awaitUntil { main.findViewById<TextView>(R.id.reward_point).text == "100" }
        assertEquals(main.getString(R.string.message_gift_exchange_congrate, "50K trip voucher"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(gifts.getChildAt(0).findViewById<Button>(R.id.exchange).isEnabled)
        assertTrue(!gifts.getChildAt(1).findViewById<Button>(R.id.exchange).isEnabled)
    }

    @Test
    fun chosenLanguageShowsAtOnceAndAfterARestart() {
        // The controller is kept so the same activity can be recreated after the language changes.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val drawer = main.get().findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_LANGUAGE, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("vi", PersistentDataUtils.getString(R.string.saved_language))
        // Recreating the activity shows the saved language in the toolbar at once.
        main.recreate()
        assertEquals("Đặt taxi", main.get().findViewById<Toolbar>(R.id.toolbar).title)

        // A fresh activity reads the saved language too, as after an app restart.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Đặt taxi", restarted.findViewById<Toolbar>(R.id.toolbar).title)
        // Every page of the drawer is named in Vietnamese.
        val pages = restarted.findViewById<ListView>(R.id.navigation_drawer)
        // Titles come only from rows that are NavigationDrawerItem; other rows map to null and are
        // skipped.
        assertTrue((0 until pages.adapter.count).mapNotNull { (pages.adapter.getItem(it) as? com.elvivan.clientapp.viewmodels.NavigationDrawerItem)?.title }.containsAll(
            listOf("Giá cước liên tỉnh", "Phương thức thanh toán", "Thẻ doanh nghiệp")))
    }

    @Test
    fun aDestinationFoundBySearchShowsItsFareAndTheBookingCarriesTheTip() {
        val main = bookingPageAtBenThanh()
        main.findViewById<View>(R.id.destination_group).performClick()
        val picker = Robolectric.buildActivity(DestinationPickerActivity::class.java,
            nextScreen(main, DestinationPickerActivity::class.java)).setup().get()
        picker.findViewById<EditText>(R.id.address).setText("Airport")
        picker.findViewById<View>(R.id.search_view_fake).performClick()
        val found = picker.findViewById<StickyListHeadersListView>(R.id.list_view_address)
        awaitUntil { found.adapter.count == 1 }
        // wrappedList is the plain ListView inside the sticky-header list, and it takes the item
        // click.
        found.wrappedList.performItemClick(null, 0, 0)
        val choice = shadowOf(picker).resultIntent
        // The choice goes back to main on the picker request it started, or on a plain picker
        // intent if none is pending.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivityForResult()?.intent
            ?: Intent(main, DestinationPickerActivity::class.java), Activity.RESULT_OK, choice)
        val estimate = main.findViewById<View>(R.id.estimated_group)
        awaitUntil { estimate.visibility == View.VISIBLE }
        assertEquals("Tan Son Nhat Airport", main.findViewById<TextView>(R.id.destination_address).text.toString())

        main.findViewById<View>(R.id.tip_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Adds 10,000 to the tip, which the booking request carries later.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.add10k).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val book = main.findViewById<Button>(R.id.button_book).text.toString()
        // The button must state a positive price in đ; the regex accepts any amount with commas.
        assertTrue(book, book.matches(Regex("Book Any 7-seat taxi for [1-9][0-9,]* đ")))
        main.findViewById<Button>(R.id.button_book).performClick()
        Robolectric.buildActivity(BookingActivity::class.java, nextScreen(main, BookingActivity::class.java)).setup()
        // The request reaches the backend once the booking screen runs.
        awaitUntil { backend.requests.isNotEmpty() }
        val request = backend.requests.values.single()
        assertEquals(10_000.0, request.tip, 0.0)
        assertEquals("Tan Son Nhat Airport", request.arrivingAddress)
    }

    @Test
    fun anAddressIsFoundThroughTheWebGeocoderWhenTheDeviceHasNone() {
        var address: String? = null
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                // Only result code 0 sets address, so any other code leaves it null and fails the
                // assertion.
                if (resultCode == 0) address = resultData.getString("com.elvivan.clientapp.RESULT_DATA_KEY")
            }
        }
        Robolectric.buildIntentService(FetchAddressIntentService::class.java, Intent()
            .putExtra("com.elvivan.clientapp.RECEIVER", receiver)
            .putExtra("com.elvivan.clientapp.LOCATION_DATA_EXTRA", LatLng(10.7797, 106.6991))).create().startCommand(0, 1)
        // The assertion follows startCommand directly, so the service has reported through the
        // receiver by the time it returns.
        assertEquals("Notre Dame Cathedral, Cong Xa Paris, District 1, Ho Chi Minh City", address)
    }

    @Test
    fun aLuckyPrizeEnvelopeIsOpenedWithTheRidersTicket() {
        // Two tickets are set for the rider on the backend.
        signedInRider().luckyTickets = 2
        // What the booking page's lucky-prize banner holds (its animation runs without end here).
        val lucky = LuckyPrizeViewModel(app)
        // The view model loads the ticket count itself; Ready with 2 means it has read the
        // backend.
        awaitUntil { (lucky.uiState.value as? LuckyPrizeUiState.Ready)?.ticketCount == 2 }
        lucky.onSpinClick()
        // Advancing the main looper by 3 s lets the spin's delay pass before the result is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitUntil { lucky.uiState.value is LuckyPrizeUiState.ShowResult }
        val opened = lucky.uiState.value as LuckyPrizeUiState.ShowResult
        assertTrue(opened.result.isLucky)
        assertEquals(1, opened.remainingTickets)
        // One ticket is used: 2 − 1 = 1, both in the result and on the backend.
        assertEquals(1, backend.passengers.getValue("0901234567").luckyTickets)
    }

    @Test
    fun theBackendsPromotionsShowWithTheirImages() {
        // The banner is added before sign-in so the promotions loaded at start include it.
        backend.banners += "banners/tet.png"
        signedInRider()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch())).setup().get()
        awaitUntil { main.supportFragmentManager.findFragmentByTag(PromotionDialogFragment.TAG) != null }
        // Its images come from the banner address on this machine.
        awaitUntil { "/banners/tet.png" in backend.imagesServed }
        // The banner fills the window the dialog sizes for it, with "View more" on it.
        val promotion = (main.supportFragmentManager.findFragmentByTag(PromotionDialogFragment.TAG) as DialogFragment).dialog!!.window!!.decorView
        awaitUntil { promotion.findViewById<ImageView>(R.id.image) != null }
        assertOnScreen(promotion.findViewById(R.id.image))
        // The image takes more than half of the dialog's height.
        assertTrue(promotion.findViewById<View>(R.id.image).height > promotion.height / 2)
        assertOnScreen(promotion.findViewById(R.id.view_more))
    }

    @Test
    fun aMessageNamingTheCouponsOpensThem() {
        signedInRider()
        // This message carries an action string instead of text content, and tapping it in the
        // detail screen should lead to the coupons.
        MessageUtils.recordMessage(VnsGCMMessage("Gifts", 0, "ExchangeLoyaltyPoint", 1_765_000_000L))
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch())).setup().get()
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_MESSAGES, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val messages = main.findViewById<RecyclerView>(R.id.recycler_view)
        awaitUntil { messages.childCount == 1 }
        messages.getChildAt(0).performClick()
        val open = nextScreen(main, NotificationDetail::class.java)
        val detail = Robolectric.buildActivity(NotificationDetail::class.java, open).setup().get()
        detail.findViewById<TextView>(R.id.content).performClick()
        // The detail screen's result goes back to main, which then opens the coupons screen on tab
        // 1.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        assertEquals(1, nextScreen(main, CouponActivity::class.java).getIntExtra("extra_tab", 0))
    }

    @Test
    fun theLuckyPrizePreviewOpensFromTheManifest() {
        // The preview activity is found by class name among the package's activities and loaded by
        // reflection.
        val preview = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
            .activities!!.single { it.name.endsWith(".LuckyPrizeDebugActivity") }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(preview.name) as Class<Activity>).create().start()
        // The preview sets a single content view.
        assertTrue(screen.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).childCount == 1)
        // Its sheets animate without end; closed, they leave the next test's main thread alone.
        screen.stop().destroy()
    }

    @Test
    fun theProvincialFaresOfTheRidersRegionShowFromTheDrawer() {
        val main = bookingPageAtBenThanh()
        // A rider who took location away is asked on opening the page, and the grant loads it.
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Location is denied before the page opens, so opening it must ask for both permissions.
        shadowOf(app).denyPermissions(*location)
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_PROVINCIAL_FARES, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The request is read from the shadow activity and answered by hand with both permissions
        // granted, as the system would deliver it.
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(location.toList(), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*location)
        main.onRequestPermissionsResult(asked.requestCode, location, IntArray(2) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        val page = main.supportFragmentManager.findFragmentById(R.id.container) as ProvincialFareFragment
        val fares = ViewModelProvider(page)[ProvincialFareViewModel::class.java]
        // What the page's effects ask for once a region and then a route are chosen (Compose keeps
        // the first test's frame clock, so a later test's effects don't run by themselves).
        awaitUntil { fares.selectedRegion.value != null }
        // Routes are listed for the chosen region's id, then prices are loaded for the route
        // picked from them.
        fares.listRoutes(fares.selectedRegion.value!!.locationCallCenter.regionID)
        awaitUntil { fares.selectedRoute.value != null }
        fares.getPricesByRoute()
        awaitUntil { fares.displayPriceInfos.value.isNotEmpty() }
        assertEquals("Ho Chi Minh City", fares.selectedRegion.value!!.locationCallCenter.cityName)
        // The page shows the routes of the rider's region with their distances.
        assertEquals(listOf("Long Hai (105 km)", "Vung Tau (95 km)"), fares.displayPriceInfos.value.map { it.routeName })
        assertEquals(main.getString(R.string.title_provincial_fares), main.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
