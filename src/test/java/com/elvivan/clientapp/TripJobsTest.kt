/*
 * Robolectric tests that drive the rider's screens from a booking to the end of the trip. Each
 * test books through waitingForADriver, then calls the backend's driver-side methods (accept,
 * arrive, startTrip, endTrip, driverCancel and others), whose pushes reach the app and move it on.
 * Robolectric only records the activities a screen starts, so each next screen is built by hand
 * from the Intent that nextScreen returns. The backend's requests map is filled by the app's calls
 * and read by the tests. After a push, the main looper is idled so the queued UI work runs before
 * anything is asserted.
 */
package com.elvivan.clientapp

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elvivan.clientapp.components.payment.views.PaymentActivity.PaymentActivity
import com.elvivan.clientapp.views.activities.ArrivingActivity
import com.elvivan.clientapp.views.activities.BookingActivity
import com.elvivan.clientapp.views.activities.BookingFailedActivity
import com.elvivan.clientapp.views.activities.DefaultPushHandlerActivity
import com.elvivan.clientapp.views.activities.PaymentRequestActivity
import com.elvivan.clientapp.views.fragments.dialogs.CallCenterListDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.servers.PushStandIn
import stubs.servers.TaxiBackendStandIn

/** The trip after the booking: the stand-in plays the driver, whose pushes reach the app's push service. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class TripJobsTest : RiderScreensTest() {

    /** The rider books from the booking page and the booking screen waits for a driver. */
    private fun waitingForADriver(): Pair<BookingActivity, TaxiBackendStandIn.BookingRequest> {
        // The booking page already has its pickup set, and the book button opens a confirm dialog
        // that holds the address field.
        val main = bookingPageAtBenThanh()
        main.findViewById<Button>(R.id.button_book).performClick()
        // The dialog appears only after work on other threads, so the test waits for its address
        // field instead of reading the latest dialog at once.
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.address) != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // setup() takes the booking screen through create, start and resume, so its views are laid
        // out and its requests are sent.
        val booking = Robolectric.buildActivity(BookingActivity::class.java, nextScreen(main, BookingActivity::class.java)).setup().get()
        // Once the countdown has text, the screen has its request and is waiting, and the
        // backend's map holds that request.
        awaitUntil { booking.findViewById<TextView>(R.id.countdown).text.isNotEmpty() }
        // single() fails the test if the booking made no request or more than one, so callers
        // always get exactly the request this booking created.
        return booking to backend.requests.values.single()
    }

    /**
     * Goes one step past waitingForADriver: the driver accepts this booking's request, and the
     * arriving screen that the booking screen started is built.
     */
    private fun arriving(): Pair<ArrivingActivity, TaxiBackendStandIn.BookingRequest> {
        val (booking, request) = waitingForADriver()
        backend.accept(request)
        val arriving = Robolectric.buildActivity(ArrivingActivity::class.java, nextScreen(booking, ArrivingActivity::class.java)).setup().get()
        return arriving to request
    }

    /**
     * Returns the text as a String, so assertEquals compares it with plain strings instead of a
     * CharSequence.
     */
    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun theDriversAnswerOpensTheArrivingScreenAndAnAnswerForAnotherRequestIsIgnored() {
        val (booking, request) = waitingForADriver()
        // The acceptance pushed first is for a second request from the same passenger. The booking
        // screen must ignore it because it is not this booking's request.
        backend.accept(backend.addRequest(backend.passengers.getValue("0901234567")))
        // Idling runs the push's handling, so the isFinishing check below sees its effect.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(booking.isFinishing)

        backend.accept(request)
        val arriving = Robolectric.buildActivity(ArrivingActivity::class.java, nextScreen(booking, ArrivingActivity::class.java)).setup().get()
        // Only the answer for its own request finishes the booking screen.
        assertTrue(booking.isFinishing)
        // The driver's name, taxi number and plate on the new screen come from the acceptance
        // push.
        assertEquals("Nguyen Van Binh", text(arriving, R.id.driverName))
        assertEquals("501", text(arriving, R.id.taxiNo))
        assertEquals("51A-501.01", text(arriving, R.id.taxiPlate))
    }

    @Test
    fun theTripRunsToItsEndAndTheRatingIsSent() {
        val (arriving, request) = arriving()
        // Each driver push changes the status line of the same screen. No new screen is started
        // for arrival or start.
        backend.arrive(request)
        assertEquals(arriving.getString(R.string.title_dialog_taxi_arrived), text(arriving, R.id.tripStatus))
        backend.startTrip(request)
        assertEquals(arriving.getString(R.string.title_trip_started), text(arriving, R.id.tripStatus))

        // The fare 65_000.0 and distance 8.5 are shown by the dialog below as "65,000" (thousands
        // separator, no decimals) and "8.50km" (two decimals).
        backend.endTrip(request, 65_000.0, 8.5)
        shadowOf(Looper.getMainLooper()).idle()
        // The end-trip dialog is found by its fragment tag and cast to AlertDialog so that its
        // positive button can be reached.
        val end = (arriving.supportFragmentManager.findFragmentByTag("EndTripDialogFragment") as DialogFragment).dialog as AlertDialog
        assertEquals("65,000", end.findViewById<TextView>(R.id.tripFee).text.toString())
        assertEquals("8.50km", end.findViewById<TextView>(R.id.tripDistance).text.toString())
        // Back does not close the dialog: the rider ends the trip with its button.
        end.onBackPressed()
        assertTrue(end.isShowing)
        // The positive button opens the rating dialog, and the trip screen stays open until the
        // rating is sent.
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(arriving.isFinishing)
        val rating = (arriving.supportFragmentManager.findFragmentByTag("TripRatingDialogFragment") as DialogFragment).dialog!!
        // A low rating goes with a reason picked from those the dialog shows, and no comment.
        rating.findViewById<RatingBar>(R.id.rating).rating = 1f
        // A one-star rating reveals the reasons. The reason clicked here reaches the backend as
        // the value 2 in the first slot of ratingReviews.
        val reason = rating.findViewById<View>(R.id.rating_reason_2)
        assertEquals("Unsafe driving", (reason as com.nex3z.togglebuttongroup.button.LabelToggle).text.toString())
        // assertOnScreen checks that the reason is really drawn and visible, not only present in
        // the view tree.
        assertOnScreen(reason)
        reason.performClick()
        assertOnScreen(rating.findViewById(R.id.send_feedback))
        rating.findViewById<Button>(R.id.send_feedback).performClick()
        // The rating is sent on another thread, so the test waits until the backend has stored it.
        awaitUntil { request.rating == 1 }
        // The picked reason fills the first slot and the other two stay 0.
        assertEquals(listOf(2, 0, 0), request.ratingReviews)
        // Sending the rating is what closes the trip screen.
        assertTrue(arriving.isFinishing)
    }

    @Test
    fun theEndTripDialogOpensThePaymentOfThatTrip() {
        val (arriving, request) = arriving()
        backend.startTrip(request)
        backend.endTrip(request, 65_000.0, 8.5)
        shadowOf(Looper.getMainLooper()).idle()
        val end = (arriving.supportFragmentManager.findFragmentByTag("EndTripDialogFragment") as DialogFragment).dialog!!
        // The pay button in the end-trip dialog starts the payment screen for this trip.
        end.findViewById<Button>(R.id.pay_with_vnspay).performClick()
        val payment = nextScreen(arriving, PaymentActivity::class.java)
        // getIntExtra falls back to 0, so a missing extra fails these comparisons instead of
        // passing unnoticed.
        assertEquals(request.tripId, payment.getIntExtra(PaymentActivity.EXTRA_TRIP_ID, 0))
        assertEquals(request.id, payment.getIntExtra(PaymentActivity.EXTRA_REQUEST_ID, 0))
    }

    @Test
    fun aRebuiltTripScreenKeepsTheEndedTripAndPaysIt() {
        val (booking, request) = waitingForADriver()
        backend.accept(request)
        // The controller is kept, not the activity, so that the screen can be recreated after the
        // trip ends.
        val screen = Robolectric.buildActivity(ArrivingActivity::class.java, nextScreen(booking, ArrivingActivity::class.java)).setup()
        backend.startTrip(request)
        backend.endTrip(request, 65_000.0, 8.5)
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity as on a configuration change. The ended
        // state must survive, and the pay button is then on the screen itself, not in a dialog.
        val arriving = screen.recreate().get()
        assertEquals(arriving.getString(R.string.title_trip_ended), text(arriving, R.id.tripStatus))
        arriving.findViewById<Button>(R.id.pay_with_vnspay).performClick()
        assertEquals(request.tripId, nextScreen(arriving, PaymentActivity::class.java).getIntExtra(PaymentActivity.EXTRA_TRIP_ID, 0))
    }

    /** The rider types a coupon code on the trip screen and applies it, as the screen shows them. */
    private fun applyCoupon(arriving: ArrivingActivity, code: String) {
        // The coupon block is the tap target that reveals the code field. Each step checks
        // visibility, so a view that exists but is hidden fails the test.
        val haveCoupon = arriving.findViewById<View>(R.id.coupon_block)
        assertOnScreen(haveCoupon)
        haveCoupon.performClick()
        // Idling lets the reveal run before the code field is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertOnScreen(arriving.findViewById(R.id.coupon_code))
        arriving.findViewById<EditText>(R.id.coupon_code).setText(code)
        arriving.findViewById<Button>(R.id.apply_coupon).performClick()
    }

    @Test
    fun anExpiredCouponIsRefusedWithTheAppsMessage() {
        val (arriving, _) = arriving()
        // A gift whose CouponValidTo the app must treat as expired is added to the passenger's
        // exchanged gifts, so the code is known but refused.
        backend.passengers.getValue("0901234567").exchangedGifts += mutableMapOf("ID" to 8, "CouponId" to 8,
            "DisplayName" to "Old voucher", "CouponCode" to "GIFT8", "CouponType" to 1, "CouponAmount" to 20_000, "CouponValidTo" to "01/01/2024")
        applyCoupon(arriving, "GIFT8")
        // Waits for a dialog whose message equals the app's own expired-coupon text, not a message
        // from the server.
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
            arriving.getString(R.string.message_coupon_code_expired) }
        // A refused coupon leaves the discount line empty.
        assertTrue(arriving.findViewById<TextView>(R.id.discount_value).text.isEmpty())
    }

    @Test
    fun aCouponAppliedOnTheTripScreenShowsThereAndReachesThePaymentWithItsDiscount() {
        val (arriving, request) = arriving()
        // The same kind of gift without CouponValidTo, so no expiry check can refuse it.
        backend.passengers.getValue("0901234567").exchangedGifts += mutableMapOf("ID" to 9, "CouponId" to 9,
            "DisplayName" to "Coffee voucher", "CouponCode" to "GIFT9", "CouponType" to 1, "CouponAmount" to 20_000)
        applyCoupon(arriving, "GIFT9")
        val discount = arriving.findViewById<TextView>(R.id.discount_value)
        // The coupon is checked on another thread, so the discount text appears later.
        awaitUntil { discount.text.isNotEmpty() }
        assertOnScreen(discount)
        // A CouponAmount of 20_000 shows as "-20,000", with a minus sign and a thousands
        // separator. The text is passed as the message so that a failure shows it.
        assertTrue(discount.text.toString(), discount.text.contains("-20,000"))

        backend.startTrip(request)
        backend.endTrip(request, 65_000.0, 8.5)
        shadowOf(Looper.getMainLooper()).idle()
        (arriving.supportFragmentManager.findFragmentByTag("EndTripDialogFragment") as DialogFragment).dialog!!
            .findViewById<Button>(R.id.pay_with_vnspay).performClick()
        // The payment screen is built from the Intent the dialog's button started, so it receives
        // the coupon through that Intent or from the backend.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, nextScreen(arriving, PaymentActivity::class.java)).setup().get()
        val paid = payment.findViewById<TextView>(R.id.discount_value)
        awaitUntil { paid.text.isNotEmpty() }
        // Only the leading "-20" is checked, so the check holds whatever separator the payment
        // screen uses.
        assertTrue(paid.text.toString(), paid.text.startsWith("-20"))
    }

    @Test
    fun theBackendRestoresTheTripsCouponAndTheDriverDropsTheFixedFare() {
        val (arriving, request) = arriving()
        // The coupon is set on the request directly, and restoreCoupon pushes it to the app, as
        // when the backend restores a trip's coupon.
        request.coupon = mapOf("CouponType" to 1, "CouponAmount" to 15_000)
        backend.restoreCoupon(request)
        shadowOf(Looper.getMainLooper()).idle()
        val discount = arriving.findViewById<TextView>(R.id.discount_value)
        assertOnScreen(discount)
        // A CouponAmount of 15_000 shows as "-15,000".
        assertTrue(discount.text.toString(), discount.text.contains("-15,000"))

        val fixedFare = arriving.findViewById<View>(R.id.cancel_fixed_fare)
        // The cancel-fixed-fare control is visible before the driver drops the fixed fare.
        assertOnScreen(fixedFare)
        backend.dropFixedFare(request)
        shadowOf(Looper.getMainLooper()).idle()
        // After the drop push, the control is hidden and a dialog explains the change with the
        // app's own string.
        assertFalse(fixedFare.isShown)
        assertEquals(arriving.getString(R.string.message_fixed_fare_cancelled),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aCancelTheBackendNoLongerTakesIsAnsweredOnTheBookingScreen() {
        val (booking, request) = waitingForADriver()
        // A driver took the request just before the rider's cancel; the answer has not come yet.
        request.status = TaxiBackendStandIn.ACCEPTED
        // The screen still shows the waiting state because no acceptance was pushed, but the
        // backend refuses the cancel because the status is ACCEPTED.
        booking.findViewById<Button>(R.id.cancelBooking).performClick()
        // A refused cancel is shown as a toast with the app's cancel-failed text.
        awaitUntil { ShadowToast.getTextOfLatestToast() == booking.getString(R.string.message_booking_cancel_failed) }
        // A refused cancel leaves the request's status unchanged.
        assertEquals(TaxiBackendStandIn.ACCEPTED, request.status)
    }

    @Test
    fun aCancelRefusedAfterADriverTookTheRequestGivesTheAppsAnswer() {
        val (booking, request) = waitingForADriver()
        booking.findViewById<Button>(R.id.cancelBooking).performClick()
        // The cancel button opens a dialog listing the reasons, and the test waits until its list
        // exists.
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        // A driver takes the request while the rider picks a reason.
        request.status = TaxiBackendStandIn.ACCEPTED
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The cancel is sent after the reason is picked, so the change of status while the list
        // was open is what makes it fail.
        awaitUntil { ShadowToast.getTextOfLatestToast() == booking.getString(R.string.message_booking_cancel_failed) }
        assertEquals(TaxiBackendStandIn.ACCEPTED, request.status)
    }

    @Test
    fun theRiderCancelsWithAReason() {
        val (arriving, request) = arriving()
        // On the arriving screen the cancel also asks for a reason first.
        arriving.findViewById<Button>(R.id.cancelBooking).performClick()
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // performItemClick at position 1 picks the second reason, and the test waits until the
        // backend marks the request cancelled.
        awaitUntil { request.status == TaxiBackendStandIn.CANCELLED }
        // The reason at position 1 reaches the backend as 32.
        assertEquals(32, request.cancelReason)
    }

    @Test
    fun theDriversCancelIsShownAndClosesTheTrip() {
        val (other, next) = arriving()
        // The driver's cancel push carries its own text, and the dialog shows it unchanged.
        backend.driverCancel(next, "The car broke down")
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The car broke down", message.findViewById<TextView>(android.R.id.message).text.toString())
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog closes the trip screen.
        assertTrue(other.isFinishing)
    }

    @Test
    fun noTaxiFoundShowsTheBookingFailedScreenWhichBooksAgainOrListsTheCallCentres() {
        val (booking, request) = waitingForADriver()
        // A no-taxi push for the request leads to the booking-failed screen.
        backend.noTaxiFound(request)
        val failed = Robolectric.buildActivity(BookingFailedActivity::class.java, nextScreen(booking, BookingFailedActivity::class.java)).setup().get()
        // The failed screen shows the same pickup address that was booked.
        assertEquals(RiderScreensTest.PICKUP_ADDRESS, text(failed, R.id.textViewPickingAddress))

        failed.findViewById<Button>(R.id.callCenter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The call-centre list is an AlertDialog inside a dialog fragment found by its TAG.
        val callCentres = (failed.supportFragmentManager.findFragmentByTag(CallCenterListDialogFragment.TAG) as DialogFragment).dialog as AlertDialog
        // getView builds the first row directly from the adapter, so the row can be read without
        // the list being drawn. Its second text line holds the number.
        val nearest = callCentres.listView.adapter.getView(0, null, callCentres.listView)
        assertEquals("02838277178", nearest.findViewById<TextView>(android.R.id.text2).text.toString())

        failed.findViewById<Button>(R.id.retryBooking).performClick()
        Robolectric.buildActivity(BookingActivity::class.java, nextScreen(failed, BookingActivity::class.java)).setup()
        // Retry starts a new booking screen that sends a second request, so the map reaches two
        // entries.
        awaitUntil { backend.requests.size == 2 }
    }

    @Test
    fun aDriversPaymentRequestIsShownFromItsNotification() {
        val (arriving, request) = arriving()
        backend.startTrip(request)
        backend.endTrip(request, 65_000.0, 8.5)
        // With the trip screen finished, the payment request can only reach the rider as a
        // notification.
        arriving.finish()
        backend.requestPayment(request)
        // The payment request is posted under notification id 1004.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1004)
        // savedIntent is the Intent that the notification's PendingIntent would start, and it is
        // used to build the screen the rider would reach.
        val open = shadowOf(notification.contentIntent).savedIntent
        val screen = Robolectric.buildActivity(PaymentRequestActivity::class.java, open).setup().get()
        awaitUntil { text(screen, R.id.content).isNotEmpty() }
        // The message is the app's string filled with the fare 65_000.0 and the trip id.
        assertEquals(screen.getString(R.string.message_payment_request, 65_000.0, request.tripId), text(screen, R.id.content))
    }

    @Test
    fun aTripSharedWithTheRiderIsFollowedFromItsNotification() {
        val rider = signedInRider()
        // A second passenger owns the trip that is shared with the signed-in rider.
        val friend = backend.addPassenger("0907777777", "secret", name = "Binh")
        val trip = backend.addRequest(friend, address = "Notre Dame Cathedral")
        // The friend's pushes go to the friend's phone, not this one.
        backend.pushes = null
        backend.accept(trip, taxi = 502)
        // Pushes are restored so that the share reaches this device.
        backend.pushes = PushStandIn(app)
        backend.share(trip, rider)
        // The shared-trip notification uses id 31.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(31)
        assertEquals(app.getString(R.string.title_shared_trip), shadowOf(notification).contentTitle)
        val screen = Robolectric.buildActivity(DefaultPushHandlerActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        awaitUntil { text(screen, R.id.content).isNotEmpty() }
        // The message lists the friend's pickup, the taxi number 502 given at accept, and the
        // driver's name that the backend assigned.
        assertEquals(app.getString(R.string.message_shared_trip, "Notre Dame Cathedral", "502", "Tran Thi Cuc"), text(screen, R.id.content))
    }
}
