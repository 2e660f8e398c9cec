/*
 * Robolectric tests that drive the rider app's payment flows end to end against a local backend: a
 * scanned trip fare paid from a prepaid wallet with its PIN, the prompts for a wallet due a PIN
 * change, an external wallet that may need approval in its own app, a top-up through the payment
 * SDK, the stored-cards page and coupons. Most tests go through paymentScreenAfterQrScan to reach
 * the payment screen with a fare typed in, press pay, then poll with awaitUntil for the dialog
 * message or backend value that marks the outcome. The cards added with backend.addCard decide
 * which flow the screen takes. Results are checked on the backend's records, such as balances and
 * payments.
 */
package com.elvivan.clientapp

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.elvivan.clientapp.components.coupon.views.CouponActivity.CouponActivity
import com.elvivan.clientapp.components.payment.views.PaymentActivity.PaymentActivity
import com.elvivan.clientapp.components.payment.views.PaymentFragment.PaymentFragment
import com.elvivan.clientapp.components.payment.views.PaymentFragment.PaymentViewModel
import com.elvivan.clientapp.utils.AESCrypt
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.views.activities.MainActivity
import com.elvivan.clientapp.views.activities.QrScannerActivity
import com.elvivan.clientapp.views.activities.VnsPayChangePinActivity
import com.elvivan.clientapp.views.fragments.dialogs.LinkVpointDialogFragment
import com.elvivan.clientapp.views.fragments.dialogs.WellarenTopUpItemListDialogFragment
import com.elvivan.clientapp.views.vcard.VCardListFragment
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.servers.PaymentBackendStandIn
import stubs.servers.TaxiBackendStandIn
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

/**
 * Native graphics mode gives views real measured sizes, which the on-screen checks and touch
 * positions in these tests need.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class PaymentJobsTest : RiderScreensTest() {

    /** The rider scans the taxi's QR on the booking page and types the fare on the payment screen. */
    private fun paymentScreenAfterQrScan(main: MainActivity, fare: String = "65000"): PaymentActivity {
        // Tapping scan starts the scanner, and nextScreen then returns that intent so the scan
        // result below can be delivered to the same request.
        main.findViewById<Button>(R.id.scan_qr).performClick()
        val scan = nextScreen(main, QrScannerActivity::class.java)
        // The QR text is encrypted with the app's own QR key, as the scanner would return it, so
        // the app has to decrypt it before it can build the payment.
        val qr = AESCrypt(app.getString(R.string.qr_payment_key)).encrypt("V,51A12345,1700000000,77,88,X,65000,0901234567,1,500")
        // The scanner's result goes back to MainActivity as a RESULT_OK with the code under
        // EXTRA_QR_CODE, as if the scanner had finished.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("EXTRA_QR_CODE", qr))
        // MainActivity answers the scan by starting PaymentActivity; the test builds that activity
        // from the started intent and runs it through setup so its fragment is attached.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, nextScreen(main, PaymentActivity::class.java)).setup().get()
        val model = ViewModelProvider(payment.supportFragmentManager.findFragmentById(R.id.container) as PaymentFragment)[PaymentViewModel::class.java]
        // Waits until the fragment's view model has picked a card, because the later steps pay
        // with it.
        awaitUntil { model.selectedVCard.value != null }
        val amount = payment.findViewById<EditText>(R.id.payment_amount)
        assertEquals(payment.getString(R.string.please_input_payment_amount), amount.hint.toString())
        amount.setText(fare)
        return payment
    }

    private fun pay(payment: PaymentActivity) = payment.findViewById<Button>(R.id.pay).performClick()

    /**
     * Shared by the first try and the retry: each time it waits for the dialog that the pay button
     * raises, then types the PIN and submits it.
     */
    private fun enterPin(payment: PaymentActivity, pin: String) {
        // The PIN dialog shows only after pay's work has run, so the test polls for its fragment
        // tag before reaching into it.
        awaitUntil { payment.supportFragmentManager.findFragmentByTag("PayWithVnsPayPinDlg") != null }
        val dialog = (payment.supportFragmentManager.findFragmentByTag("PayWithVnsPayPinDlg") as DialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.pin)!!.setText(pin)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Null while the newest dialog is not an AlertDialog or has no message, so awaitUntil keeps
     * polling instead of throwing.
     */
    private fun latestMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aTripIsPaidWithTheWalletsPinAndAWrongPinIsRefused() {
        val main = bookingPageAtBenThanh()
        // No PIN is given here, and the test shows 123456 is accepted while 000000 is refused; the
        // 200,000 balance less the 65,000 fare gives the 135,000 checked at the end.
        val wallet = backend.addCard(backend.passengers.getValue("0901234567"), 999, 200_000.0)
        val payment = paymentScreenAfterQrScan(main)

        pay(payment)
        enterPin(payment, "000000")
        // The final balance of 200,000 − 65,000 = 135,000 shows that the refused attempt charged
        // nothing and that only the second pay went through.
        awaitUntil { latestMessage() == payment.getString(R.string.message_incorrect_PIN) }
        pay(payment)
        enterPin(payment, "123456")
        awaitUntil { latestMessage()?.startsWith("Paid 65000 đ by Prepaid card") == true }
        assertEquals(135_000.0, wallet.balance, 0.0)
    }

    /** A trip paid from a wallet due a PIN change: the app asks whether to pay without a PIN or set one. */
    private fun payWithAWalletDueAPinChange(): Pair<PaymentActivity, TaxiBackendStandIn.Card> {
        val main = bookingPageAtBenThanh()
        // The wallet gets the PIN 000000 and the flag for a change, so pay leads to the choice
        // dialog instead of the PIN entry.
        val wallet = backend.addCard(backend.passengers.getValue("0901234567"), 999, 200_000.0, pin = "000000")
        wallet.changePinNextTime = true
        val payment = paymentScreenAfterQrScan(main)
        pay(payment)
        // The choice dialog holds default_button and sub_button; callers start from the point
        // where it is showing.
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.default_button) != null }
        return payment to wallet
    }

    @Test
    fun aWalletDueAPinChangePaysWithoutPinOnceThePinIsDisabled() {
        val (payment, wallet) = payWithAWalletDueAPinChange()
        // Turned while it asks, the screen asks once, and the answer is taken.
        payment.recreate()
        // Idling runs the recreated activity's pending work, so any restored or re-shown dialog
        // exists before the count.
        shadowOf(Looper.getMainLooper()).idle()
        // Only dialogs still showing count, so a dialog left over from the destroyed activity is
        // not counted.
        fun asking() = ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<Button>(R.id.default_button) != null }
        // Exactly one prompt must be showing after the recreation; two would mean the screen asked
        // again on top of the restored one.
        awaitUntil { asking().size == 1 }
        asking().single().findViewById<Button>(R.id.default_button).performClick()
        awaitUntil { wallet.balance == 135_000.0 }
        // Paying without a PIN also turns the wallet's PIN off on the backend.
        assertTrue(wallet.disabledPin)
        assertTrue(asking().isEmpty())
    }

    @Test
    fun aWalletDueAPinChangeGetsItsNewPinOnTheLabelledScreenAndPays() {
        val (payment, wallet) = payWithAWalletDueAPinChange()
        // The dialog's second button leads to the change-PIN screen, which is then built from the
        // intent the payment screen started.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.sub_button).performClick()
        val request = nextScreen(payment, VnsPayChangePinActivity::class.java)
        val change = Robolectric.buildActivity(VnsPayChangePinActivity::class.java, request).setup().get()
        // The wallet's PIN is known, so only the new one and its repeat are asked, each under its label.
        for ((field, hint) in listOf(R.id.new_pin to R.string.hint_new_pin, R.id.retype_pin to R.string.hint_retype_pin)) {
            assertOnScreen(change.findViewById(field))
            assertEquals(change.getString(hint), change.findViewById<EditText>(field).hint.toString())
        }
        assertFalse(change.findViewById<View>(R.id.old_pin).isShown)
        change.findViewById<EditText>(R.id.new_pin).setText("246810")
        change.findViewById<EditText>(R.id.retype_pin).setText("246810")
        val button = change.findViewById<Button>(R.id.button2)
        assertOnScreen(button)
        // The label is compared as a literal, so this check depends on the English resources being
        // in use.
        assertEquals("Change PIN", button.text.toString())
        button.performClick()
        // The change screen finishes once the backend has taken the new PIN, which is then read
        // back from the wallet.
        awaitUntil { change.isFinishing }
        assertEquals("246810", wallet.pin)
        // The change screen's result goes back to the payment screen, which then carries on and
        // charges the wallet: 200,000 − 65,000 = 135,000.
        shadowOf(payment).receiveResult(request, Activity.RESULT_OK, shadowOf(change).resultIntent)
        awaitUntil { wallet.balance == 135_000.0 }
    }

    @Test
    fun aTripIsPaidByMoMo() {
        val main = bookingPageAtBenThanh()
        val rider = backend.passengers.getValue("0901234567")
        // Card type 2 is the external wallet, added with no balance; the fare still goes through
        // and is recorded as one payment of 65,000.
        backend.addCard(rider, 2, 0.0)
        pay(paymentScreenAfterQrScan(main))
        awaitUntil { latestMessage()?.startsWith("Paid 65000 đ by MoMo wallet") == true }
        assertEquals(65_000.0, rider.payments.single()["amount"])
    }

    @Test
    fun aMomoSaleOverTheWalletsLimitWaitsForMomoThenIsPaidOnce() {
        val main = bookingPageAtBenThanh()
        val rider = backend.passengers.getValue("0901234567")
        // A limit of 50,000 under the 65,000 fare makes the sale need approval in the wallet's own
        // app first.
        backend.addCard(rider, 2, 0.0).momoLimit = 50_000.0
        val payment = paymentScreenAfterQrScan(main)
        pay(payment)
        // The rider goes to the MoMo app to allow the sale.
        awaitUntil { latestMessage() == payment.getString(R.string.message_touch_pay_to_authorize_on_momo_app) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the click start the wallet app, recognised by the URI scheme of the intent's
        // data.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("momo", shadowOf(payment).nextStartedActivity.data!!.scheme)
        // The backend holds exactly one pending sale, and its key is the request id approved
        // below.
        val sale = backend.momoSales.keys.single()

        // Back in the app before MoMo has approved it, the sale waits.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Stopping, restarting and starting the activity is how the rider's return from the other
        // app looks to the screen, which then checks on the sale.
        instrumentation.callActivityOnStop(payment)
        instrumentation.callActivityOnRestart(payment)
        instrumentation.callActivityOnStart(payment)
        awaitUntil { latestMessage() == payment.getString(R.string.message_continue_waiting) }
        // Nothing is paid while the sale is still unapproved.
        assertTrue(rider.payments.isEmpty())
        // The test approves the sale through the backend's control endpoint, and then the dialog's
        // positive button makes the screen check again.
        post(TaxiBackendStandIn.DEFAULT_PORT, "/standin/momo-approve", """{"RequestId":$sale}""")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { latestMessage()?.startsWith("Paid 65000 đ by MoMo wallet") == true }
        // single() also proves the sale was paid only once across both checks.
        assertEquals(65_000.0, rider.payments.single()["amount"])
    }

    @Test
    fun aLaterPaymentScreenOpensWhileAMomoSaleStillWaits() {
        val main = bookingPageAtBenThanh()
        backend.addCard(backend.passengers.getValue("0901234567"), 2, 0.0).momoLimit = 50_000.0
        val first = paymentScreenAfterQrScan(main)
        pay(first)
        awaitUntil { latestMessage() == first.getString(R.string.message_touch_pay_to_authorize_on_momo_app) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rider leaves the screen for good before MoMo has approved the sale, then pays another fare.
        first.finish()
        val later = paymentScreenAfterQrScan(main, "30000")
        val asked = System.currentTimeMillis()
        // Lets a second of real time pass, so any follow-up on the old sale has run before the
        // later screen is checked.
        awaitUntil { System.currentTimeMillis() - asked > 1_000 }
        // The later screen stays usable, with its pay button on screen.
        assertOnScreen(later.findViewById(R.id.pay))
        // The sale is still followed, for the next screen to ask again.
        assertEquals(backend.momoSales.keys.single().toLong(), PersistentDataUtils.getLong(R.string.saved_momo_request_id))
    }

    @Test
    fun aShortWalletIsToppedUpThroughThePaymentSdk() {
        // The payment SDK's backend runs for this test only and is stopped in finally, so its port
        // is not held into later tests.
        val payments = PaymentBackendStandIn().start()
        backend.paymentBackend = payments
        try {
            val main = bookingPageAtBenThanh()
            // 10,000 is short of the 65,000 fare, so paying ends in the not-enough-balance message
            // that offers a top-up.
            val wallet = backend.addCard(backend.passengers.getValue("0901234567"), 999, 10_000.0)
            val payment = paymentScreenAfterQrScan(main)
            val fragment = payment.supportFragmentManager.findFragmentById(R.id.container) as PaymentFragment
            // The screen's own top-up entry opens the top-ups, as the dialog's does below.
            val topUp = payment.findViewById<TextView>(R.id.top_up_button)
            assertTrue(topUp.isShown && topUp.text.toString() == payment.getString(R.string.top_up_to_card))
            topUp.performClick()
            awaitUntil { fragment.childFragmentManager.findFragmentByTag("TopUpListDlg")?.view != null }
            (fragment.childFragmentManager.findFragmentByTag("TopUpListDlg") as WellarenTopUpItemListDialogFragment).dismissNow()
            pay(payment)
            enterPin(payment, "123456")
            awaitUntil { latestMessage() == payment.getString(R.string.message_not_enough_balance_to_process_payment) }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            awaitUntil { fragment.childFragmentManager.findFragmentByTag("TopUpListDlg")?.view != null }
            val amounts = (fragment.childFragmentManager.findFragmentByTag("TopUpListDlg") as WellarenTopUpItemListDialogFragment)
                .requireView().findViewById<RecyclerView>(R.id.list)
            // The SDK ignores a pay call within 1.5 s of its clock's start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Picking the first amount creates a top-up order on the backend; the highest top-up
            // key names the SDK order created below.
            amounts.getChildAt(0).performClick()
            // The SDK's screen opens for the top-up order; the rider pays it there with a card.
            val sdk = nextScreen(payment, WellarenPaymentSDKActivity::class.java)
            assertTrue(sdk.component != null)
            // The test acts as the SDK screen and creates the pre-order itself; OrderInfo is sent
            // as a JSON string that holds a JSON object, hence the nested toJson calls.
            val order = Gson().fromJson(post(payments.port, "/sdkapi/v8/payment/preorder",
                """{"OrderInfo":${Gson().toJson(Gson().toJson(mapOf("OrderID" to "TOPUP${backend.topUps.keys.max()}", "Amount" to 98000)))},"PaymentMethod":1}"""),
                Map::class.java)["Data"] as Map<*, *>
            val card = """"OrderInfo":{"OrderID":"${order["OrderID"]}"},"CardInfo":{"CardNumber":"9704000000000018"}"""
            // The first enroll asks for consumer authentication, which makes the payment backend
            // issue an OTP for the order; the second sends that OTP from payments.otps to finish
            // the card payment.
            post(payments.port, "/sdkapi/v10/payment/enroll", """{$card,"ProcessingInfo":{"Actions":["CONSUMER_AUTHENTICATION"]}}""")
            post(payments.port, "/sdkapi/v10/payment/enroll", """{$card,"AuthenticationInfo":{"OTPCode":"${payments.otps[order["OrderID"]]}"}}""")
            // Reporting code 0 and no data as the SDK's finish leads the app to credit the wallet,
            // whose 10,000 then reaches 110,000.
            payment.onPaymentComplete(0, null)
            awaitUntil { wallet.balance == 110_000.0 }
        } finally {
            payments.stop()
        }
    }

    @Test
    fun theStoredCardsPageSetsTheDefaultUnlinksMomoAndLinksAVpointCardWithItsOtp() {
        val main = bookingPageAtBenThanh()
        val rider = backend.passengers.getValue("0901234567")
        val wallet = backend.addCard(rider, 999, 50_000.0)
        val momo = backend.addCard(rider, 2, 0.0)
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        // The drawer's positions include its header views, so the page index is offset by
        // headerViewsCount.
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_PAYMENT_METHODS, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.container) as VCardListFragment
        val cards = page.requireView().findViewById<RecyclerView>(R.id.list)
        val default = page.requireView().findViewById<TextView>(R.id.payment_no)
        // One row for the prepaid wallet and one for the external wallet.
        awaitUntil { cards.childCount == 2 }
        // The prepaid wallet is the default until the rider taps another card.
        assertEquals(wallet.cardNo, default.text.toString())
        // Tapping the second row makes it the default shown on the page.
        cards.getChildAt(1).performClick()
        assertEquals(momo.cardNo, default.text.toString())

        page.requireView().findViewById<View>(R.id.unlink_momo).performClick()
        // Unlinking succeeds only when the message shows and the external wallet's row is gone.
        awaitUntil { latestMessage() == main.getString(R.string.message_unlink_momo_v2_success) && cards.childCount == 1 }
        assertTrue(rider.cards.none { it.type == 2 })

        // Opens the link dialog, submits the card number, then enters into the code dialog
        // whatever otp returns for the code the backend issued.
        fun link(otp: (String) -> String) {
            page.requireView().findViewById<View>(R.id.add_payment_method).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = (main.supportFragmentManager.findFragmentByTag(LinkVpointDialogFragment.TAG) as DialogFragment).dialog as AlertDialog
            dialog.findViewById<EditText>(R.id.card_number).setText("97040000123")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            var code: AlertDialog? = null
            // The code prompt is the newest showing AlertDialog other than the card dialog; code
            // is set inside the lambda so it is usable after the wait.
            awaitUntil { code = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== dialog && it.isShowing }; code != null }
            // The code field has no id, so it is reached as the first child of the dialog's custom
            // frame.
            val field = code!!.findViewById<android.widget.FrameLayout>(android.R.id.custom).getChildAt(0) as EditText
            // The third value of the pending link is the code the backend issued, which the second
            // try passes through unchanged.
            field.setText(otp(backend.vpointLinks.values.single().third))
            code!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        link { "000000" }
        awaitUntil { latestMessage() == main.getString(R.string.message_vpoint_link_failed) }
        // The failed link leaves its pending entry, so it is cleared for single() to find only the
        // one the second try creates.
        backend.vpointLinks.clear()
        link { it }
        awaitUntil { cards.childCount == 2 }
        // The type 3 card stored for the rider carries the number typed in the dialog.
        assertEquals("97040000123", rider.cards.single { it.type == 3 }.cardNo)

        // A long press on the Vpoint card unlinks it once confirmed.
        cards.getChildAt(1).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { rider.cards.none { it.type == 3 } && cards.childCount == 1 }
    }

    /**
     * Sends a JSON POST to the given local port and returns the response body; reading inputStream
     * throws on an error status, so a rejected call fails the test.
     */
    private fun post(port: Int, path: String, body: String): String {
        val connection = URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The body is written and the stream closed before the response is read.
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun aCouponIsAppliedToThePayment() {
        val main = bookingPageAtBenThanh()
        val rider = backend.passengers.getValue("0901234567")
        backend.addCard(rider, 999, 200_000.0)
        // Adds an exchanged gift of type 1 worth 20,000, which the coupon screen lists for the
        // rider.
        rider.exchangedGifts += mutableMapOf("ID" to 9, "CouponId" to 9, "DisplayName" to "Coffee voucher", "CouponCode" to "GIFT9",
            "CouponType" to 1, "CouponAmount" to 20_000)
        val payment = paymentScreenAfterQrScan(main)
        payment.findViewById<android.view.View>(R.id.coupon_block).performClick()
        val chooseCoupon = nextScreen(payment, CouponActivity::class.java)
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, chooseCoupon).setup().get()
        val gifts = coupons.findViewById<RecyclerView>(R.id.exchanged_gift_list)
        awaitUntil { gifts.childCount == 1 }
        gifts.getChildAt(0).performClick()
        // The chosen gift goes back to the payment screen as the coupon activity's result.
        shadowOf(payment).receiveResult(chooseCoupon, Activity.RESULT_OK, shadowOf(coupons).resultIntent)
        awaitUntil { payment.findViewById<TextView>(R.id.discount_value).text.isNotEmpty() }
        // The discount appears as a negative amount starting with -20, matching the coupon's
        // 20,000.
        assertTrue(payment.findViewById<TextView>(R.id.discount_value).text.startsWith("-20"))
    }
}
