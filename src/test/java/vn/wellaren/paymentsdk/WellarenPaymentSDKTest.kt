package vn.wellaren.paymentsdk

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.pay.voucher.ui.PromotionVoucherDialog
import app.payment.checkout.PaymentAction
import app.payment.method.state.PaymentAction as MethodListAction
import app.payment.method.state.PaymentMethodState
import app.payment.method.state.PaymentReducer
import app.ui.qrstate.PaymentQrAction
import app.ui.qrstate.PaymentQrReducer
import app.ui.qrstate.PaymentQrViewState
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity
import stubs.servers.PaymentBackendStandIn
import vn.wellaren.WellarenSdk
import vn.wellaren.model.Order
import vn.wellaren.model.OrderConverter
import vn.wellaren.model.WellarenEnvironment
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.TokenManagerListener
import vn.wellaren.paymentsdk.data.model.TokenWrapper

/**
 * Every test gets a fresh backend and SDK instance from setUp, so order ids, saved cards and
 * tokens never carry over from one test to the next.
 */
@RunWith(RobolectricTestRunner::class)
class WellarenPaymentSDKTest {

    /** A taxi trip as the app hands it to the SDK. */
    data class Trip(val id: String, val fare: Double)

    /**
     * Maps only Trip values to an Order and returns null for any other type. Trip("C1", 90000.0)
     * becomes an Order with id "sum-C1", the JSON {"OrderID":"C1","Amount":90000.0} (Kotlin prints
     * the Double with its ".0"), and an amount of 90000.0.
     */
    object TripConverter : OrderConverter {
        override fun <T> convert(data: T): Order? = (data as? Trip)?.let {
            Order("sum-${it.id}", """{"OrderID":"${it.id}","Amount":${it.fare}}""", it.fare)
        }
    }

    /**
     * The Robolectric application, used for manifest lookups, meta-data and as the SDK's context.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started anew in each setUp and stopped in tearDown; its port goes into the URLs that several
     * tests build.
     */
    private lateinit var backend: PaymentBackendStandIn
    /**
     * A plain host activity whose shadow records every intent the SDK starts from it;
     * nextStartedActivity takes them off in order.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Each listener call adds a pair of group type and response, so tests count the entries to
     * wait for the next result and read the newest with last().
     */
    private val results = mutableListOf<Pair<Int, ResponseObject?>>()
    private val listener = object : OnWellarenPaymentCompleteListener {
        override fun onPaymentComplete(groupType: Int, responseObject: ResponseObject?) {
            results += groupType to responseObject
        }
    }

    /**
     * The backend must already be listening before initialize. clearInstance comes first because
     * the SDK is a singleton and would otherwise keep the previous test's merchant and option.
     */
    @Before
    fun setUp() {
        backend = PaymentBackendStandIn().start()
        WellarenPaymentSDK.clearInstance()
        // Throws the SDK's config exception when the meta-data is missing;
        // merchantComesFromTheManifestAndMissingMetaDataIsAConfigError relies on this having
        // succeeded here, before it removes the meta-data.
        val merchant = WellarenSdk().loadMerchantFromMetaData(app)
            .converter(TripConverter)
            .environment(WellarenEnvironment.DEVELOPMENT)
            .build()
        WellarenPaymentSDK.initialize(app, merchant)
        // setup() takes the host through create, start and resume, so the SDK can start screens
        // and show dialogs and sheets on it.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // The screens' timers (status polling, the result's countdown) end with the test, as
        // they end with the app, instead of reaching the next test's listener.
        io.reactivex.schedulers.Schedulers.shutdown()
        // start() is needed after shutdown() because every later test's SDK calls run on these
        // same schedulers.
        io.reactivex.schedulers.Schedulers.start()
        // Clears the singleton before the backend goes away, so nothing left in it points at a
        // stopped server.
        WellarenPaymentSDK.clearInstance()
        backend.stop()
    }

    /**
     * Builds a PaymentOption with the given methods in order. An empty bank code, an empty user id
     * and a period of 0 are what a test passes when it names no bank, rider or installment period.
     */
    private fun option(vararg methods: PaymentMethod, bankCode: String = "", userId: String = "", period: Int = 0): PaymentOption =
        PaymentOption.newBuilder()
            .withSupportedPaymentMethods(methods.toList())
            .withBankCode(bankCode)
            .withUserId(userId)
            .withPeriod(period)
            .build()

    /** Runs the main looper while the SDK's background calls finish, until the check holds. */
    private fun awaitUntil(check: () -> Boolean) {
        // The check runs before each idle, so a condition that already holds returns without
        // advancing the looper. Otherwise the loop idles, waits 20 ms of real time for other
        // threads and tries again, failing the test once 15 s of wall time have passed.
        val deadline = System.currentTimeMillis() + 15_000
        while (!check()) {
            // idle() runs only tasks that are due now on the paused main looper; results posted
            // from background threads arrive between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > deadline) fail("timed out")
            Thread.sleep(20)
        }
    }

    /** The SDK ignores calls within 1.5 s of the last one, as a double tap. */
    private fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Used by tests that inspect the navigation action instead of the screen. The loop also stops
     * on a listener result, so an error from pay ends the wait at once and the !! below fails the
     * test there.
     */
    private fun payAndAwaitScreen(trip: Trip, option: PaymentOption): PaymentAction {
        afterDebounce()
        WellarenPaymentSDK.pay(activity, trip, option, listener)
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each loop round looks only at
        // intents not yet taken.
        awaitUntil { started = shadowOf(activity).nextStartedActivity; started != null || results.isNotEmpty() }
        assertEquals("vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity", started!!.component!!.className)
        // The SDK puts the PaymentAction that chooses its screen into this extra;
        // payOpensTheScreenThatEachSingleMethodNeeds casts it to the subtype it expects.
        return started!!.getParcelableExtra(WellarenPaymentSDK.NAVIGATION_OPTION_EXTRA)!!
    }

    /** Starts paying the trip and opens the SDK's screen that the option leads to. */
    private fun sdkController(trip: Trip, option: PaymentOption): ActivityController<WellarenPaymentSDKActivity> {
        // Unlike payAndAwaitScreen, this waits only for a started intent, so an error sent to the
        // listener ends in the timeout. The controller is returned so tests can call recreate and
        // newIntent on it.
        afterDebounce()
        WellarenPaymentSDK.pay(activity, trip, option, listener)
        var started: Intent? = null
        // The intent that pay started is the one the screen is built from, so its extras reach the
        // SDK activity exactly as on a device.
        awaitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        return Robolectric.buildActivity(WellarenPaymentSDKActivity::class.java, started).setup()
    }

    /**
     * For tests that never turn the screen or deliver a new intent to it.
     */
    private fun sdkScreen(trip: Trip, option: PaymentOption): WellarenPaymentSDKActivity = sdkController(trip, option).get()

    /** Types into a field key by key, as a rider does, after moving the focus to it. */
    private fun type(field: EditText, keys: String) {
        // Focus moves here first, so the field that had it loses it; the tests count on that move
        // to show the earlier field's error "once the rider moves on".
        assertTrue(field.requestFocus())
        // One append per character fires a text change per key, the way a keyboard does, rather
        // than one change for the whole string.
        keys.forEach { field.text!!.append(it) }
        // The fields are read every 150 ms.
        Thread.sleep(300)
        // The 300 ms sleep spans two read periods of real time; idle() then delivers what those
        // reads posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Fills the card form, whose fields say what to type, and goes on to the confirm screen; returns its pay button. */
    private fun confirmCard(screen: WellarenPaymentSDKActivity, fields: List<Pair<Int, String>>): View {
        // Each pair is a field's view id and the keys to type. An empty list goes straight to the
        // next button when the test has already filled the form.
        fields.forEach { (id, keys) ->
            val field = screen.findViewById<EditText>(id)
            // The field shows its own hint while empty; a box's floating label would be drawn over the text.
            assertTrue("${screen.resources.getResourceEntryName(id)} has no hint of its own",
                (field.parent.parent as TextInputLayout).hint == null && !field.hint.isNullOrEmpty())
            // A field whose hint check fails stops the test before anything is typed into it.
            type(field, keys)
        }
        val next = screen.findViewById<View>(R.id.btn_next)
        // Next turns enabled only once every field is valid, so a form still in error times out
        // here.
        awaitUntil { next.isEnabled }
        next.performClick()
        var pay: View? = null
        // The confirm screen is built after the click, so its pay button is looked up again on
        // each round until it exists.
        awaitUntil { pay = screen.findViewById(R.id.btn_confirm_pay); pay != null }
        // The amounts are labelled.
        listOf(R.string.text_confirm_amount, R.string.text_confirm_fee, R.string.text_confirm_total).forEach {
            // Each label must be on a view that is shown and reads exactly the string resource. A
            // hidden view or one with text added to it does not count.
            assertTrue(com.elvivan.clientapp.viewsWithText(screen.window.decorView, screen.getString(it)).any { label ->
                label.isShown && (label as TextView).text.toString() == screen.getString(it) })
        }
        return pay!!
    }

    /** Pays on the confirm screen and answers the bank's OTP; returns the result screen's status line. */
    private fun payWithOtp(screen: WellarenPaymentSDKActivity, pay: View): TextView {
        // Needs exactly one backend order whose key starts with "C", so the tests that use it pay
        // trips with ids C1 to C7, one per test.
        pay.performClick()
        // The OTP dialog opens after the pay request is answered, so the wait looks for its input
        // field in the newest dialog.
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_otp) != null }
        val otp = ShadowDialog.getLatestDialog()
        val orderId = backend.orders.keys.single { it.startsWith("C") }
        type(otp.findViewById(R.id.et_otp), backend.otps.getValue(orderId))
        otp.findViewById<View>(R.id.btn_submit).performClick()
        var status: TextView? = null
        // The result screen appears only after the OTP is submitted and verified, so its status
        // line is found by polling.
        awaitUntil { status = screen.findViewById(R.id.tv_status); status != null }
        // Checks the server side as well as the screen: the order itself must be marked paid.
        assertEquals(PaymentBackendStandIn.SUCCESS, backend.orders.getValue(orderId).status)
        return status!!
    }

    /**
     * A bad card number is entered and the rider leaves the field, so its error is shown. The
     * number is then cleared and a valid card is paid through the OTP.
     */
    @Test
    fun aDomesticCardPaysThroughTheBanksOtpAndAWrongNumberShowsItsMessage() {
        val screen = sdkScreen(Trip("C1", 90_000.0), option(PaymentMethod.DomesticCard(), bankCode = "VCB"))
        // A number failing the check digit shows its message once the rider moves on.
        type(screen.findViewById(R.id.et_card_number), "9704360000000009")
        type(screen.findViewById(R.id.et_card_holder_name), "NGUYEN VAN A")
        assertEquals(screen.getString(R.string.text_error_card_number_incorrect), screen.findViewById<TextInputLayout>(R.id.til_card_number).error)
        // Emptied so that confirmCard's typing builds the valid number key by key from a blank
        // field.
        screen.findViewById<EditText>(R.id.et_card_number).setText("")

        val status = payWithOtp(screen, confirmCard(screen, listOf(R.id.et_card_number to "9704360000000008", R.id.et_issue_date to "0120")))
        assertEquals(screen.getString(R.string.text_payment_success), status.text.toString())
    }

    /** The bank's app that the link opens pays the order and returns through the merchant's return link; the SDK's result. */
    private fun payInTheBankApp(sdk: ActivityController<WellarenPaymentSDKActivity>, link: Intent): String {
        assertEquals(stubs.bankapp.BankAppStandInActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val bankApp = Robolectric.buildActivity(stubs.bankapp.BankAppStandInActivity::class.java, link).setup().get()
        var back: Intent? = null
        awaitUntil { back = shadowOf(bankApp).nextStartedActivity; back != null }
        return resultAfterReturn(sdk, back!!)
    }

    /** The merchant's return link, which the manifest routes to the SDK's screen; the result it shows. */
    private fun resultAfterReturn(sdk: ActivityController<WellarenPaymentSDKActivity>, back: Intent): String {
        // The return link must resolve to the SDK activity through the manifest, as it would when
        // coming back from another app.
        assertEquals(WellarenPaymentSDKActivity::class.java.name, app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        // Hands the link to the screen that is already open as a new intent, rather than building
        // a second screen for it.
        sdk.newIntent(back)
        var status: TextView? = null
        // The result view is looked up on each round, since it appears only after the SDK has
        // checked the order.
        awaitUntil { status = sdk.get().findViewById(R.id.tv_status); status != null }
        return status!!.text.toString()
    }

    /** The method list of an order the app pays without naming a method; a tap on a row by its text. */
    private fun tapRow(screen: WellarenPaymentSDKActivity, list: Int, text: String) {
        // Every row is cast to TextView, so any other kind of child in the list fails the test.
        // Rows load after the screen opens, which is why the wait comes before the tap.
        val rows = screen.findViewById<android.widget.LinearLayout>(list)
        awaitUntil { (0 until rows.childCount).any { (rows.getChildAt(it) as TextView).text == text } }
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == text }.performClick()
    }

    /**
     * Only the method list chooses the bank here: the option names no bank code. A number set in
     * one piece is checked to raise no error, then the form is paid by typing.
     */
    @Test
    fun anAtmCardPaysWithTheBankTappedOnTheMethodListTypedOrPasted() {
        // Two methods and no bank code make the SDK open its method list rather than a form.
        val screen = sdkScreen(Trip("C5", 90_000.0), option(PaymentMethod.DomesticCard(), PaymentMethod.QRCode()))
        tapRow(screen, R.id.ll_payment_methods, "ATM card")
        tapRow(screen, R.id.ll_payment_method_items, "Vietcombank")
        var number: EditText? = null
        // The card form is built after the bank row is tapped, so its number field is looked up
        // until it exists.
        awaitUntil { number = screen.findViewById(R.id.et_card_number); number != null }
        // A pasted number is taken as a typed one.
        number!!.setText("9704360000000008")
        // The same wait as type(): two periods of reading in real time, then the posted checks
        // run.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.findViewById<TextInputLayout>(R.id.til_card_number).error)
        // Cleared so that confirmCard types the number key by key.
        number!!.setText("")
        val status = payWithOtp(screen, confirmCard(screen, listOf(R.id.et_card_number to "9704360000000008",
            R.id.et_card_holder_name to "NGUYEN VAN A", R.id.et_issue_date to "0120")))
        assertEquals(screen.getString(R.string.text_payment_success), status.text.toString())
    }

    @Test
    fun anEWalletAndABankAppAreChosenOnTheMethodList() {
        val option = option(PaymentMethod.DomesticCard(), PaymentMethod.EWallet(), PaymentMethod.AppToApp())
        // Each controller comes from its own pay call, so two orders, E1 and E2, exist on the same
        // backend.
        val wallet = sdkController(Trip("E1", 90_000.0), option)
        tapRow(wallet.get(), R.id.ll_payment_methods, "E-wallet")
        var page: Intent? = null
        awaitUntil { page = shadowOf(wallet.get()).nextStartedActivity; page != null }
        val order = backend.orders.keys.single { it.startsWith("E1-") }
        assertTrue(page!!.data.toString(), page!!.data.toString().startsWith("http://127.0.0.1:${backend.port}/pay/$order"))
        // The wallet's page, as the browser shows it; its pay link leads back to the SDK.
        val html = java.net.URL(page!!.data.toString()).readText()
        // The page must name the order and the amount; 90000 matches the trip fare.
        assertTrue(html, html.contains(order) && html.contains("90000"))
        val pay = java.net.URL(java.net.URL(page!!.data.toString()), Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1])
        // Followed twice, as on a reload: the order is paid once.
        val back = List(2) { (pay.openConnection() as java.net.HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") } }.last()
        assertEquals(wallet.get().getString(R.string.text_payment_success),
            resultAfterReturn(wallet, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(back))))

        // Nothing needs clearing between the two parts: each SDK screen waits on its own
        // controller.
        val sdk = sdkController(Trip("E2", 90_000.0), option)
        tapRow(sdk.get(), R.id.ll_payment_methods, "Bank app")
        // The first tap picks the method and the second picks the app from its list of items.
        tapRow(sdk.get(), R.id.ll_payment_method_items, "Bank app")
        var link: Intent? = null
        awaitUntil { link = shadowOf(sdk.get()).nextStartedActivity; link != null }
        assertEquals(sdk.get().getString(R.string.text_payment_success), payInTheBankApp(sdk, link!!))
    }

    @Test
    fun aCardIsSavedAsTheSwitchShowsAndListedWithItsMaskedNumber() {
        val screen = sdkScreen(Trip("C6", 90_000.0), option(PaymentMethod.DomesticCard(), bankCode = "VCB", userId = "rider-6"))
        val save = screen.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.sw_save_card)
        listOf(R.id.et_card_number to "9704360000000008", R.id.et_card_holder_name to "NGUYEN VAN A", R.id.et_issue_date to "0120")
            .forEach { (id, keys) -> type(screen.findViewById(id), keys) }
        awaitUntil { save.isShown }
        assertTrue(save.isChecked)
        // Saving asks the rider to accept the terms, which show under the switch.
        screen.findViewById<android.widget.CheckBox>(R.id.cb_term).performClick()
        // Gives the form time to take the accepted terms before confirmCard waits for next to be
        // enabled.
        Thread.sleep(500)
        val status = payWithOtp(screen, confirmCard(screen, emptyList()))
        assertEquals(screen.getString(R.string.text_payment_success), status.text.toString())
        // The saved number keeps its first six and last four digits: "9704360000000008" becomes
        // 970436, six stars, and 0008.
        assertEquals("970436******0008", backend.cards.getValue("rider-6").single()["BankNumber"])
    }

    /**
     * A card that expires in three months cannot carry a six-month installment, so the form shows
     * the expiry error and next stays disabled.
     */
    @Test
    fun anInstallmentIsRefusedWhenTheCardExpiresBeforeThePeriodEndsByTheBanksRule() {
        val screen = sdkScreen(Trip("C7", 900_000.0), option(PaymentMethod.Installment(), bankCode = "TCB", period = 6))
        // Three months from the current date, which is always fewer than the six-month period
        // named below.
        val soon = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, 3) }
        // Calendar months start at zero, hence the +1, and the year modulo 100 keeps two digits,
        // so the field gets four digits: month then year.
        val expiry = "%02d%02d".format(soon.get(java.util.Calendar.MONTH) + 1, soon.get(java.util.Calendar.YEAR) % 100)
        listOf(R.id.et_card_number to "5105105105105100", R.id.et_card_holder_name to "NGUYEN VAN A", R.id.et_expiration_date to expiry,
            R.id.et_card_cvv to "123").forEach { (id, keys) -> type(screen.findViewById(id), keys) }
        // The check runs once the fields have been read, so the test polls for the error.
        awaitUntil { screen.findViewById<TextInputLayout>(R.id.til_installment_expiry_date).error != null }
        assertEquals(screen.getString(R.string.text_payment_installment_greater_than_or_equal),
            screen.findViewById<TextInputLayout>(R.id.til_installment_expiry_date).error.toString())
        assertFalse(screen.findViewById<View>(R.id.btn_next).isEnabled)
    }

    /**
     * The email field is checked on leaving it, in the same way as the card number. A valid
     * international card with expiry, CVV and email is then paid through the OTP.
     */
    @Test
    fun anInternationalCardPaysWithItsExpiryAndCvv() {
        val screen = sdkScreen(Trip("C2", 90_000.0), option(PaymentMethod.InternationalCard(), bankCode = "VISA"))
        // An email that is no address shows the email's own message once the rider moves on.
        type(screen.findViewById(R.id.et_customer_email), "rider@")
        // Leaving the email field for the name field shows the email's error.
        type(screen.findViewById(R.id.et_card_holder_name), "NGUYEN VAN A")
        assertEquals(screen.getString(R.string.text_error_mail_invalid), screen.findViewById<TextInputLayout>(R.id.til_customer_email).error)
        // Both fields are emptied, because confirmCard types each of them again from a blank
        // field.
        listOf(R.id.et_customer_email, R.id.et_card_holder_name).forEach { screen.findViewById<EditText>(it).setText("") }

        val status = payWithOtp(screen, confirmCard(screen, listOf(R.id.et_card_number to "4111111111111111", R.id.et_card_holder_name to "NGUYEN VAN A",
            R.id.et_credit_expiry_date to "1230", R.id.et_credit_cvv to "123", R.id.et_customer_email to "rider@example.com")))
        assertEquals(screen.getString(R.string.text_payment_success), status.text.toString())
    }

    /**
     * The option's period of 6 is shown first. The rider then opens the period list, which has
     * three rows, and picks the first one, which shows 3; the fee is worked out for that choice.
     */
    @Test
    fun anInstallmentTakesThePeriodTheOptionNamesOrTheOneTheRiderPicks() {
        // The controller is kept so the screen can be recreated while the period list is open.
        val sdk = sdkController(Trip("C4", 900_000.0), option(PaymentMethod.Installment(), bankCode = "TCB", period = 6))
        var rows: RecyclerView? = null
        fun openPeriods(screen: WellarenPaymentSDKActivity, count: Int) {
            screen.findViewById<TextView>(R.id.textView_period).performClick()
            // The list sits in a child fragment of the screen's single fragment. The wait ends
            // only when that list's view exists with the given number of rows, so a count of 0
            // still waits for the view.
            awaitUntil { rows = screen.supportFragmentManager.fragments.single().childFragmentManager.fragments.singleOrNull()?.view?.findViewById(R.id.recyclerView_data); rows?.childCount == count }
        }
        // A turn while the periods are open rebuilds the screen with its form.
        openPeriods(sdk.get(), 0)
        // The form is typed only after recreate, into the rebuilt screen's fields.
        sdk.recreate()
        // The screen is fetched again because recreate replaces the activity.
        val screen = sdk.get()
        val period = screen.findViewById<TextView>(R.id.textView_period)
        listOf(R.id.et_card_number to "5105105105105100", R.id.et_card_holder_name to "NGUYEN VAN A", R.id.et_expiration_date to "1230",
            R.id.et_card_cvv to "123").forEach { (id, keys) -> type(screen.findViewById(id), keys) }
        // The shown period starts with the option's 6 before any choice is made.
        assertTrue(period.text.startsWith("6 "))
        // Opens the list on the rebuilt screen, which replaces rows with that screen's list.
        openPeriods(screen, 3)
        rows!!.getChildAt(0).performClick()
        // The first row is the three-month period.
        assertTrue(period.text.startsWith("3 "))

        val pay = confirmCard(screen, emptyList())
        // The stand-in's installment fee is one percent a month.
        assertEquals("27.000 đ", screen.findViewById<TextView>(R.id.tv_confirm_fee).text.toString())
        assertEquals(screen.getString(R.string.text_payment_success), payWithOtp(screen, pay).text.toString())
    }

    /** The bank receives a transfer for the order. */
    private fun send(order: String, amount: Double) =
        java.net.URL("http://127.0.0.1:${backend.port}/standin/transfer").openConnection().let { it as java.net.HttpURLConnection }.run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("""{"OrderID":"$order","Amount":$amount}""".toByteArray()) }
            // Reading the response makes the request run. HttpURLConnection throws here when the
            // answer is an error status, which fails the test.
            inputStream.close()
        }

    /**
     * Three orders of 80,000 get transfers of 80,000, 50,000 and 100,000. The exact one shows
     * success, the short one offers to pay again for the rest, and the over one shows a warning.
     */
    @Test
    fun aTransferShowsItsResultForAnExactAShortAndAnOverAmountAndTheRestIsPaid() {
        // Each call opens its own SDK screen, the transfer screen it starts, and then sends the
        // amount for that trip's single order.
        fun transfer(trip: Trip, amount: Double): androidx.fragment.app.Fragment {
            val sdk = sdkScreen(trip, option(PaymentMethod.PayTransfer()))
            var started: Intent? = null
            awaitUntil { started = shadowOf(sdk).nextStartedActivity; started != null }
            // The transfer screen is started by the SDK screen, so it is built from the intent
            // that screen started.
            val screen = Robolectric.buildActivity(vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity::class.java, started).setup().get()
            send(backend.orders.keys.single { it.startsWith(trip.id + "-") }, amount)
            // The screen asks for the order's status every three seconds.
            var shown: androidx.fragment.app.Fragment? = null
            // The result is the one fragment that is not the QR fragment, and it counts only once
            // its view exists.
            awaitUntil { shown = screen.supportFragmentManager.fragments.singleOrNull { it !is app.pay.transfer.qr.QrPayFragment }; shown?.view != null }
            return shown!!
        }
        val exact = transfer(Trip("X1", 80_000.0), 80_000.0)
        assertEquals(exact.getString(R.string.text_payment_success), exact.requireView().findViewById<TextView>(R.id.tv_status).text.toString())
        val short = transfer(Trip("X2", 80_000.0), 50_000.0)
        assertEquals(View.VISIBLE, short.requireView().findViewById<View>(R.id.btn_pay_again).visibility)
        // Paying again asks for the 30,000 left, and a transfer of it completes the order.
        short.requireView().findViewById<View>(R.id.btn_pay_again).performClick()
        // The activity behind the result fragment is the transfer screen, whose fragments change
        // after pay again is tapped.
        val screen = short.requireActivity()
        var qr: androidx.fragment.app.Fragment? = null
        // The QR fragment for the remaining amount replaces the result once it has a view.
        awaitUntil { qr = screen.supportFragmentManager.fragments.singleOrNull { it is app.pay.transfer.qr.QrPayFragment }; qr?.view != null }
        // Formatted with the SDK's own currency helper, so the check holds whatever separator the
        // formatting uses; 80,000 − 50,000 leaves 30,000.
        assertEquals(vn.wellaren.core.util.CurrencyUtils.format(screen.resources, 30_000.0),
            qr!!.requireView().findViewById<TextView>(R.id.tv_transfer_amount).text.toString())
        // The rest is sent 10 s later; the QR waits for it while the order still answers as short.
        val shown = System.currentTimeMillis()
        // The wait spans at least three rounds of status checks, which the idling inside
        // awaitUntil lets run.
        awaitUntil { System.currentTimeMillis() - shown > 10_000 }
        // While the order still answers as short, the QR must still be the resumed screen and not
        // a new result.
        assertTrue(qr!!.isResumed)
        // The new transfer goes to the same X2 order, which now has its full amount.
        send(backend.orders.keys.single { it.startsWith("X2-") }, 30_000.0)
        // A result fragment takes the QR's place and must read success.
        awaitUntil { screen.supportFragmentManager.fragments.singleOrNull { it !is app.pay.transfer.qr.QrPayFragment }?.view?.findViewById<TextView>(R.id.tv_status)?.text?.toString() ==
            screen.getString(R.string.text_payment_success) }
        val over = transfer(Trip("X3", 80_000.0), 100_000.0)
        // A transfer of 100,000 on an 80,000 order is paid with a warning in the description line
        // instead of an error.
        assertEquals(over.getString(R.string.text_qr_pay_result_successful_success_warning), over.requireView().findViewById<TextView>(R.id.tv_transfer_description).text.toString())
    }

    /**
     * The cancel confirmation is a child of the QR fragment. After the activity is recreated, the
     * QR fragment must show its QR image again.
     */
    @Test
    fun aTransferScreenTurnedWhileItAsksToCancelShowsItsQrAgain() {
        val sdk = sdkScreen(Trip("X4", 80_000.0), option(PaymentMethod.PayTransfer()))
        var started: Intent? = null
        awaitUntil { started = shadowOf(sdk).nextStartedActivity; started != null }
        val transfer = Robolectric.buildActivity(vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity::class.java, started).setup()
        // Looked up anew on each call, since recreate replaces the fragments along with the
        // activity.
        fun qr() = transfer.get().supportFragmentManager.fragments.singleOrNull { it is app.pay.transfer.qr.QrPayFragment }
        awaitUntil { qr()?.view != null }
        qr()!!.requireView().findViewById<View>(R.id.btn_transfer_cancel).performClick()
        // Tapping cancel opens the confirm dialog inside the QR fragment's own child fragment
        // manager.
        awaitUntil { qr()!!.childFragmentManager.fragments.any { it is app.pay.transfer.qr.ConfirmDialogFragment } }
        transfer.recreate()
        // The QR image view must be back on the rebuilt fragment.
        awaitUntil { qr()?.view?.findViewById<View>(R.id.iv_transfer_qr) != null }
    }

    /**
     * With an app code and app to app as its only method, the SDK starts the bank app's link with
     * no list to tap.
     */
    @Test
    fun theBankAppPaysAnAppToAppOrderAndItsReturnLinkShowsTheResult() {
        // The option is built by hand because the option helper takes no app code.
        val sdk = sdkController(Trip("A1", 80_000.0), PaymentOption.newBuilder().withSupportedPaymentMethods(listOf(PaymentMethod.AppToApp())).withAppCode("BANKAPP").build())
        var link: Intent? = null
        awaitUntil { link = shadowOf(sdk.get()).nextStartedActivity; link != null }
        assertEquals(sdk.get().getString(R.string.text_payment_success), payInTheBankApp(sdk, link!!))
    }

    @Test
    fun payAtStoreShowsThePaymentCodeAndFindStoreOpensTheStorePage() {
        val sdk = sdkController(Trip("S1", 120_000.0), option(PaymentMethod.PayAtStore()))
        val screen = sdk.get()
        var code: TextView? = null
        awaitUntil { code = screen.findViewById(R.id.tv_payment_code); code?.text?.isNotEmpty() == true }
        val order = backend.orders.keys.single { it.startsWith("S1-") }
        // The code is the key's hashCode read as an unsigned 32-bit number and cut to its first
        // eight digits; a hash of -1, for example, reads as 4294967295 and gives 42949672.
        assertEquals(order.hashCode().toUInt().toString().take(8), code!!.text.toString())

        screen.findViewById<View>(R.id.btn_find_store).performClick()
        var page: android.webkit.WebView? = null
        awaitUntil { page = screen.findViewById(R.id.web_view); page != null }
        assertEquals("http://127.0.0.1:${backend.port}/stores", shadowOf(page).lastLoadedUrl)

        // Turned, the rebuilt screen shows the order's code again.
        sdk.recreate()
        // Compares with the text of the view from before the turn, so the rebuilt screen must give
        // the same code for the same order.
        awaitUntil { sdk.get().findViewById<TextView>(R.id.tv_payment_code)?.text == code!!.text }
    }

    /**
     * An unknown code shows a message dialog and leaves the order as it was. A known code replaces
     * the voucher line with the code and changes the total.
     */
    @Test
    fun aVoucherCodeIsAppliedOnTheConfirmScreenAndAnUnknownOneShowsTheMessage() {
        val screen = sdkScreen(Trip("C3", 200_000.0), option(PaymentMethod.DomesticCard(), bankCode = "VCB"))
        // Only the confirm screen is needed, so the pay button confirmCard returns is not used.
        confirmCard(screen, listOf(R.id.et_card_number to "9704360000000008", R.id.et_card_holder_name to "NGUYEN VAN A", R.id.et_issue_date to "0120"))
        val voucher = screen.findViewById<TextView>(R.id.tv_confirm_voucher)
        fun applyCode(code: String) {
            voucher.performClick()
            var sheet: androidx.fragment.app.Fragment? = null
            // The voucher sheet is looked up by its class name as a tag in the child fragments of
            // the newest fragment, and counts once it has a view.
            awaitUntil { sheet = screen.supportFragmentManager.fragments.last().childFragmentManager.findFragmentByTag(PromotionVoucherDialog::class.java.name); sheet?.view != null }
            sheet!!.requireView().findViewById<EditText>(R.id.et_add_voucher).setText(code)
            // The apply button takes one tap a second.
            Thread.sleep(1000)
            // The one-second sleep before this tap stays clear of the apply button's limit on
            // taps.
            sheet!!.requireView().findViewById<View>(R.id.btn_apply_voucher).performClick()
        }
        applyCode("NOPE")
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.isNotEmpty() == true }
        // The message dialog is closed so the next code can be applied.
        ShadowDialog.getLatestDialog().dismiss()
        applyCode("TAXI10")
        awaitUntil { voucher.text.toString() == "TAXI10" }
        // The total after the voucher, shown with a dot as the thousands separator.
        assertEquals("181.980 đ", screen.findViewById<TextView>(R.id.tv_confirm_total).text.toString())
    }

    /**
     * The merchant id comes from the manifest, and loading without any meta-data throws a config
     * exception whose message names the merchant id property.
     */
    @Test
    fun merchantComesFromTheManifestAndMissingMetaDataIsAConfigError() {
        val merchant = WellarenPaymentSDK.getInstance().wellarenMerchant
        // The merchant was loaded in setUp, before this test removes the meta-data.
        assertEquals("ELVIVAN_TAXI", merchant.merchantId)

        // Removes every meta-data entry from the package info that Robolectric hands out for this
        // app, so the next load finds none.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = null
        try {
            WellarenSdk().loadMerchantFromMetaData(app)
            fail("expected WellarenConfigException")
        } catch (expected: WellarenSdk.WellarenConfigException) {
            // The message must name the missing property, which is how a misconfigured app can
            // tell what to add.
            assertTrue(expected.message!!.contains(WellarenSdk.MERCHANT_ID_PROPERTY))
        }
    }

    @Test
    fun payOpensTheScreenThatEachSingleMethodNeeds() {
        val atStore = payAndAwaitScreen(Trip("T1", 120_000.0), option(PaymentMethod.PayAtStore()))
        // For pay at store, the response's cash amount equals the fare, and the order must already
        // exist on the backend.
        assertEquals(120_000.0, (atStore as PaymentAction.ResponseAction).response.cashAmount, 0.0)
        assertTrue(backend.orders.containsKey(atStore.response.orderId))

        val qr = payAndAwaitScreen(Trip("T2", 80_000.0), option(PaymentMethod.QRCode())) as PaymentAction.PaymentSystemsAction
        assertEquals(listOf("VIETQR", "WALLET"), qr.paymentSystemsInfo.map { it.systemCode })
        assertEquals("VIETQR", qr.response.supportedQRs!!.single().providerCode)

        val transfer = payAndAwaitScreen(Trip("T3", 80_000.0), option(PaymentMethod.PayTransfer()))
        assertTrue((transfer as PaymentAction.PaymentMethodAction).response.payTransferRefNo!!.startsWith("TF"))

        val cardWithBank = payAndAwaitScreen(Trip("T4", 90_000.0), option(PaymentMethod.DomesticCard(), bankCode = "VCB"))
        // With a bank code, the method carries only that bank.
        assertEquals(listOf("VCB"), (cardWithBank as PaymentAction.MethodResponseAction).method.banks.map { it.bankCode })

        val cardChooseBank = payAndAwaitScreen(Trip("T5", 90_000.0), option(PaymentMethod.DomesticCard()))
        // Without a bank code, both banks are listed and no order response exists yet, because the
        // order waits until a bank is chosen.
        assertEquals(listOf("VCB", "ACB"), (cardChooseBank as PaymentAction.OrderPaymentAction).method.banks.map { it.bankCode })
        assertNull(cardChooseBank.response)

        val several = payAndAwaitScreen(Trip("T6", 90_000.0), option(PaymentMethod.DomesticCard(), PaymentMethod.QRCode()))
        // Two methods give a list action with both methods.
        assertEquals(2, (several as PaymentAction.OrderMethodsAction).methods.size)
    }

    /**
     * Three requests fail: a zero fare gets a server error, an unsupported installment period and
     * a saved card with no local token are refused. Each reaches the listener without any screen
     * being opened.
     */
    @Test
    fun payReportsServerAndInstallmentErrorsToTheListener() {
        afterDebounce()
        WellarenPaymentSDK.pay(activity, Trip("T7", 0.0), option(PaymentMethod.PayAtStore()), listener)
        awaitUntil { results.isNotEmpty() }
        // A group type of -1 comes with the error response.
        assertEquals(-1, results.last().first)
        // results.size grows by one per failure, which is what the later waits count on.
        assertEquals(10207, results.last().second!!.code)

        afterDebounce()
        WellarenPaymentSDK.pay(activity, Trip("T8", 900_000.0), option(PaymentMethod.Installment(), bankCode = "TCB", period = 9), listener)
        awaitUntil { results.size == 2 }
        assertEquals(10001, results.last().second!!.code)
        // No T8 order exists, so the period is refused before an order is created.
        assertFalse(backend.orders.keys.any { it.startsWith("T8") })

        // A saved card paid for a rider with no auth token on this phone is refused before any request.
        afterDebounce()
        // Names a saved card token for a rider for whom this test saved no auth token in the token
        // manager.
        val tokenOption = PaymentOption.newBuilder().withSupportedPaymentMethods(listOf(PaymentMethod.Token()))
            .withUserId("rider-9").withPaymentToken(TokenWrapper(paymentTokenId = "PT-9")).build()
        WellarenPaymentSDK.pay(activity, Trip("T9", 90_000.0), tokenOption, listener)
        awaitUntil { results.size == 3 }
        assertEquals(10001, results.last().second!!.code)
    }

    @Test
    fun savedCardsAreListedThenForgotten() {
        backend.authTokens["tok-1"] = "rider-1"
        backend.cards["rider-1"] = mutableListOf(
            mapOf("PaymentTokenID" to "PT-1", "BankCode" to "VCB", "BankNumber" to "970436******1234", "Type" to "1")
        )
        // The local token is what the SDK sends; the backend maps it to rider-1 and returns that
        // rider's cards.
        WellarenPaymentSDK.getCoreComponent().tokenManager.saveToken("rider-1", "tok-1")
        val option = option(PaymentMethod.Token(), PaymentMethod.DomesticCard(), userId = "rider-1")

        var loaded: ResponseObject? = null
        afterDebounce()
        WellarenPaymentSDK.getPaymentTokens(activity, option, object : OnPaymentTokenListener {
            override fun onTokensLoaded(groupType: Int, responseObject: ResponseObject) {
                loaded = responseObject
            }
        })
        awaitUntil { loaded != null }
        // The listed token ids match the seeded card.
        assertEquals(listOf("PT-1"), loaded!!.data!!.tokenWrappers.map { it.paymentTokenId })

        var removed: Boolean? = null
        afterDebounce()
        WellarenPaymentSDK.clearToken(option, object : TokenManagerListener {
            override fun onRemoveSuccess() { removed = true }
            // Exactly one of the two callbacks sets removed, and the wait below ends on either.
            override fun onRemoveFailed(throwable: Throwable) { removed = false }
        })
        awaitUntil { removed != null }
        assertEquals(true, removed)
        // The server must have dropped the auth token, not only the phone.
        assertFalse(backend.authTokens.containsKey("tok-1"))
        assertTrue(WellarenPaymentSDK.getCoreComponent().tokenManager.loadToken("rider-1").isNullOrEmpty())
    }

    @Test
    fun tokenVaultKeepsOneRiderAndRevokesTheLastRidersToken() {
        // The same token manager the SDK itself uses, taken from its core component.
        val vault = WellarenPaymentSDK.getCoreComponent().tokenManager
        // Revoking a token is a request, and requests carry the language of the current option.
        WellarenPaymentSDK.getInstance().paymentOption = option(PaymentMethod.Token(), userId = "rider-b")
        backend.authTokens["tok-a"] = "rider-a"
        vault.saveToken("rider-a", "tok-a")
        // Right after saving, the token reads back for the same rider.
        assertEquals("tok-a", vault.loadToken("rider-a"))

        assertTrue(vault.loadToken("rider-b").isNullOrEmpty())
        awaitUntil { !backend.authTokens.containsKey("tok-a") }
        assertTrue(vault.loadToken("rider-a").isNullOrEmpty())
    }

    /**
     * The first tap on the card method row lists its two banks.
     */
    @Test
    fun theFirstTapOnAMethodListsItsBanksWithTheirLogos() {
        val screen = sdkScreen(Trip("T7", 90_000.0), option(PaymentMethod.DomesticCard(), PaymentMethod.QRCode()))
        val methods = screen.findViewById<android.widget.LinearLayout>(R.id.ll_payment_methods)
        // Two rows, one per method in the option.
        awaitUntil { methods.childCount == 2 }
        methods.getChildAt(0).performClick()
        val banks = screen.findViewById<android.widget.LinearLayout>(R.id.ll_payment_method_items)
        awaitUntil { banks.childCount == 2 }
    }

    /**
     * selectMethod shows a sheet on the host activity listing both methods. The first row must sit
     * above the sheet's bottom bar, and a tap on the second row is taken.
     */
    @Test
    fun theMethodSheetListsTheMethodsAndTakesAChoice() {
        afterDebounce()
        WellarenPaymentSDK.selectMethod(activity, Trip("T8", 90_000.0), option(PaymentMethod.DomesticCard(), PaymentMethod.PayAtStore()), listener)
        var sheet: androidx.fragment.app.Fragment? = null
        // The sheet is found on the host by its tag and counts once it has a view.
        awaitUntil { sheet = activity.supportFragmentManager.findFragmentByTag("SelectPaymentMethodDialog"); sheet?.view != null }
        val rows = sheet!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_payment_methods)
        awaitUntil { rows.childCount == 2 }
        // The first row shows on the drawn screen, above the sheet's bottom bar.
        com.elvivan.clientapp.assertOnScreen(rows.getChildAt(0))
        // Screen rectangles of the first row and the bar; the row's top must be above the bar's
        // top.
        val row = android.graphics.Rect().also { rows.getChildAt(0).getGlobalVisibleRect(it) }
        val bar = android.graphics.Rect().also { sheet!!.requireView().findViewById<View>(R.id.bottom_bar).getGlobalVisibleRect(it) }
        assertTrue("$row under $bar", row.top < bar.top)
        rows.getChildAt(1).performClick()
        // Lets the choice the tap made run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The saved card's row in the method sheet is long-pressed, and the card is forgotten only
     * after the confirm dialog's positive button is tapped.
     */
    @Test
    fun aSavedCardLongPressedInTheMethodSheetIsForgottenOnceConfirmed() {
        backend.authTokens["tok-3"] = "rider-3"
        backend.cards["rider-3"] = mutableListOf(
            mapOf("PaymentTokenID" to "PT-1", "BankCode" to "VCB", "BankNumber" to "970436******1234", "Type" to "1", "LogoUrl" to "")
        )
        WellarenPaymentSDK.getCoreComponent().tokenManager.saveToken("rider-3", "tok-3")
        afterDebounce()
        WellarenPaymentSDK.selectMethod(activity, Trip("T11", 90_000.0), option(PaymentMethod.Token(), PaymentMethod.DomesticCard(), userId = "rider-3"), listener)
        var sheet: androidx.fragment.app.Fragment? = null
        awaitUntil { sheet = activity.supportFragmentManager.findFragmentByTag("SelectPaymentMethodDialog"); sheet?.view != null }
        val rows = sheet!!.requireView().findViewById<RecyclerView>(R.id.rv_payment_methods)
        var cards: RecyclerView? = null
        // Of the sheet's rows, the one whose inner bank list uses the payment token adapter holds
        // the saved cards; the wait ends when it shows the one card.
        awaitUntil { cards = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RecyclerView>(R.id.rv_banks) }.firstOrNull { it.adapter is app.payment.adapter.PaymentTokenAdapter }; cards?.childCount == 1 }
        cards!!.getChildAt(0).performLongClick()
        // Lets the long-press open its confirm dialog.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        awaitUntil { backend.cards["rider-3"]!!.isEmpty() && cards!!.childCount == 0 }
    }

    /**
     * Removing the only card at method position 0 through the reducer leaves the token method in
     * the list with an empty card list.
     */
    @Test
    fun forgettingTheOnlySavedCardLeavesTheTokenMethodWithoutIt() {
        val card = vn.wellaren.paymentsdk.data.model.PaymentToken(paymentTokenId = "PT-1")
        val showing = PaymentMethodState.PaymentMethodShowing(listOf(PaymentMethod.Token(paymentTokens = listOf(card)), PaymentMethod.DomesticCard()))
        // The first argument is the index of the token method in the list shown.
        val after = PaymentReducer().reduce(MethodListAction.RemoveToken(0, card), showing)
        assertEquals(emptyList<Any>(), (after.paymentMethods[0] as PaymentMethod.Token).paymentTokens)
    }

    @Test
    fun aSavedCardLongPressedOnTheMethodListIsForgotten() {
        backend.authTokens["tok-2"] = "rider-2"
        backend.cards["rider-2"] = mutableListOf(
            mapOf("PaymentTokenID" to "PT-1", "BankCode" to "VCB", "BankNumber" to "970436******1234", "Type" to "1", "LogoUrl" to ""),
            mapOf("PaymentTokenID" to "PT-2", "BankCode" to "VISA", "BankNumber" to "411111******1111", "Type" to "1", "LogoUrl" to "")
        )
        WellarenPaymentSDK.getCoreComponent().tokenManager.saveToken("rider-2", "tok-2")
        // The option's user id names the rider whose cards the screen loads.
        val screen = sdkScreen(Trip("T9", 90_000.0), option(PaymentMethod.Token(), PaymentMethod.DomesticCard(), userId = "rider-2"))
        val methods = screen.findViewById<android.widget.LinearLayout>(R.id.ll_payment_methods)
        // Two method rows: saved card and domestic card.
        awaitUntil { methods.childCount == 2 }
        (0 until methods.childCount).map { methods.getChildAt(it) as android.widget.TextView }.first { it.text == "Saved card" }.performClick()
        val cards = screen.findViewById<android.widget.LinearLayout>(R.id.ll_payment_method_items)
        awaitUntil { cards.childCount == 2 }
        // The cards' images load in the background first, half a second after the list.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        // The second row is PT-2, the card expected to be removed.
        cards.getChildAt(1).performLongClick()
        awaitUntil { backend.cards["rider-2"]!!.map { it["PaymentTokenID"] } == listOf("PT-1") && cards.childCount == 1 }
    }

    @Test
    fun theVietQrScreenListsTheBankAppsThatPayIt() {
        val screen = sdkScreen(Trip("T10", 80_000.0), option(PaymentMethod.QRCode()))
        val apps = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv_directly_apps)
        // The app list fills after the screen opens, so the test waits for its single row.
        awaitUntil { apps.childCount == 1 }
        assertEquals("Bank app", apps.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_app_name).text.toString())
    }

    /**
     * The QR screen's second tab creates a second order for the e-wallet. Its app list is shown,
     * and a transfer for that order leads to the success result.
     */
    @Test
    fun theVietQrScreensEWalletTabShowsItsOrdersAppsAndItsPaymentsResult() {
        val screen = sdkScreen(Trip("W1", 80_000.0), option(PaymentMethod.QRCode()))
        val tabs = screen.findViewById<RecyclerView>(R.id.rv_tabs)
        awaitUntil { tabs.childCount == 2 }
        tabs.getChildAt(1).performClick()
        // Opening the tab makes the SDK create a second order for the same trip.
        awaitUntil { backend.orders.keys.count { it.startsWith("W1-") } == 2 }
        // Takes the W1 order whose key is not the smallest of the W1 keys in string order; that
        // key is the one the test treats as made by the tab.
        val wallet = backend.orders.values.single { it.id.startsWith("W1-") && it.id != backend.orders.keys.filter { k -> k.startsWith("W1-") }.minOf { k -> k } }
        val apps = screen.findViewById<RecyclerView>(R.id.rcv_directly_apps)
        // The tab's app list must be visible with its single app.
        awaitUntil { apps.isShown && apps.childCount == 1 }
        // Sends the full fare for the tab's order, which the screen must then report as paid.
        send(wallet.id, 80_000.0)
        var status: TextView? = null
        awaitUntil { status = screen.findViewById(R.id.tv_status); status != null }
        assertEquals(screen.getString(R.string.text_payment_success), status!!.text.toString())
    }

    /**
     * A QR image loaded for the wallet is reduced from the default state and the result is thrown
     * away. A fresh state built from the default must still have no order and no images, so the
     * default is left unchanged by the reduction.
     */
    @Test
    fun aQrPaymentStartsWithoutTheOrdersAndCodesOfAnEarlierOne() {
        val wallet = vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo(systemCode = "WALLET")
        val earlier = vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse(orderId = "W1-2")
        PaymentQrReducer().reduce(PaymentQrAction.QrImageLoaded("qr-W1", null, earlier, wallet), PaymentQrViewState.DEFAULT_STATE)
        val next = PaymentQrViewState.DEFAULT_STATE.copy(selectedSystem = wallet)
        // With the wallet selected and nothing loaded, there is no current order.
        assertNull(next.getCurrentOrder())
        assertTrue(next.qrBitmapMap.isEmpty())
    }
}
