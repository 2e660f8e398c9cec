/*
 * Walks the app from its launcher intent through every activity it opens. Each screen is built and
 * set up, then polled until it starts another or is found settled. The last screen must be
 * WelcomeActivity. The texts of that screen and of any showing dialog are printed, and both are
 * drawn into one bitmap.
 */
package com.elvivan.clientapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.views.activities.WelcomeActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.servers.PaymentBackendStandIn
import stubs.servers.TaxiBackendStandIn

/**
 * The app's start (README): the backend stand-ins come up, the launcher activity of the manifest
 * starts as on a device, the app goes on to the screen a new user sees, whose texts are printed and
 * whose picture is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val taxiBackend = TaxiBackendStandIn()
    private val paymentBackend = PaymentBackendStandIn()

    @Before
    fun setUp() {
        taxiBackend.start()
        paymentBackend.start()
    }

    @After
    fun tearDown() {
        taxiBackend.stop()
        paymentBackend.stop()
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<VnsApplication>()
        // A null launcher intent would skip the loop and fail on screen!! below.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        // Each screen runs until it starts the next one or stays.
        while (intent != null) {
            // setup() runs create, start, resume and visible, so the activity is attached and laid
            // out before polling.
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            intent = awaitNextActivity(screen)
        }
        assertEquals(WelcomeActivity::class.java, screen!!.javaClass)

        val root = screen.window.decorView
        // A dialog the screen opened (the language choice on a first start) shows on top of it.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        println("Screen: ${screen.javaClass.simpleName}")
        listOfNotNull(root, dialog).flatMap { visibleTexts(it) }.forEach { println("  $it") }
        // createBitmap throws for a width or height of 0, so the decor view must already have a
        // size.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        root.draw(canvas)
        if (dialog != null) {
            // Dims the screen with black at alpha 0x99 before the dialog is drawn over it.
            canvas.drawColor(0x99000000.toInt())
            // Centers the dialog: a 1080×1920 root and a 900×600 dialog give the offset (90, 660).
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        // The path is relative to the working directory; its target folder must exist, or opening
        // the stream throws.
        File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
    }

    private fun awaitNextActivity(screen: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each start is seen only once.
            shadowOf(screen).nextStartedActivity?.let { return it }
            if (screen.isFinishing) fail("${screen.javaClass.simpleName} closed without opening a screen")
            if (!isBusy(screen)) return null
            Thread.sleep(20)
        }
        // A splash still busy after 15 s also ends the walk, so the class check then fails.
        return null
    }

    /** A splash waits for the backend; any other screen is where the user is. */
    private fun isBusy(screen: Activity) = screen.javaClass.simpleName == "SplashActivity"

    private fun visibleTexts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree; buttons and edit texts count as
        // TextViews.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
