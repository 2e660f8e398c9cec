/*
 * Robolectric tests of the core library's shared parts: the image service's memory and disk caches
 * measured against a MockWebServer's request count, masked edit-text fields typed key by key, and
 * the confirm-mode alert dialog builder.
 */
package vn.wellaren.core

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import vn.wellaren.core.widget.WellarenCardDateEditText
import vn.wellaren.core.widget.WellarenCardNumberEditText
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vn.wellaren.core.service.ImageService
import vn.wellaren.core.service.MemoryBitmapCache
import vn.wellaren.core.widget.ClearableEditText
import vn.wellaren.core.widget.WellarenAlertDialog

@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {

    /**
     * The mask "#### ####" makes the field keep eight digits as two groups of four. The test below
     * shows that a letter is dropped and the space is inserted by the field.
     */
    class CardNumberField(context: Context) : ClearableEditText(context) {
        override fun getMaskPattern() = "#### ####"
    }

    @Test
    fun imageIsDownloadedOnceThenServedFromMemoryAndDisk() {
        // A real 4x4 PNG, so the service can decode the body into a bitmap.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val server = MockWebServer()
        // Two responses are queued, one for the first download and one for the uncached load. Any
        // further request would find no response.
        repeat(2) { server.enqueue(MockResponse().setBody(Buffer().write(png))) }
        val url = server.url("/logo.png").toString()
        // initialize must come before getInstance.
        ImageService.initialize(ApplicationProvider.getApplicationContext())
        val images = ImageService.getInstance()

        assertNotNull(images.loadImage(url).blockingFirst())
        // The second load is served from memory, so the server count stays at 1.
        assertNotNull(images.loadImage(url).blockingFirst())
        assertEquals(1, server.requestCount)

        // Clearing the memory cache leaves the disk copy, so the next load still makes no request.
        MemoryBitmapCache.getInstance().clear()
        assertNotNull(images.loadImage(url).blockingFirst())
        assertEquals(1, server.requestCount)

        // loadImageWithoutCache skips both caches and uses the second queued response.
        assertNotNull(images.loadImageWithoutCache(url).blockingFirst())
        assertEquals(2, server.requestCount)
        // Clearing the cache keeps this test's image out of later tests.
        images.clearCache()
        server.shutdown()
    }

    @Test
    fun clearableEditTextMasksInputAndClears() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val field = CardNumberField(activity)
        activity.setContentView(field)
        field.requestFocus()

        for (c in "1234a5678") {
            // The cursor is moved to the end before each key, as typing does, so the mask sees
            // each character appended.
            field.setSelection(field.length())
            field.text!!.append(c)
        }
        // "1234a5678" comes out as "1234 5678": the letter is dropped and the space is added after
        // the fourth digit.
        assertEquals("1234 5678", field.text.toString())
        assertTrue(field.isClearIconShown)
        // Laying the field out at 600 px wide puts the touch at x = 599 on its right edge, where
        // the clear icon sits.
        field.layout(0, 0, 600, 100)
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 599f, 50f, 0))
        // An ACTION_UP on the icon clears the text and hides the icon.
        assertEquals("", field.text.toString())
        assertFalse(field.isClearIconShown)
    }

    @Test
    fun theCardFieldsKeepTheirMasksWhileTypedKeyByKey() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val number = WellarenCardNumberEditText(activity)
        val date = WellarenCardDateEditText(activity)
        activity.setContentView(android.widget.LinearLayout(activity).apply { addView(number); addView(date) })
        // Each field gets focus before its keys, so each one applies its own mask.
        for ((field, keys) in listOf(number to "97040000", date to "1230")) {
            field.requestFocus()
            keys.forEach { field.text!!.append(it) }
        }
        // Eight digits become two groups of four, and "1230" becomes "12/30".
        assertEquals("9704 0000", number.text.toString())
        assertEquals("12/30", date.text.toString())
    }

    @Test
    fun alertDialogShowsItsButtonsAndRunsTheChosenOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen: String? = null
        // Confirm mode shows a positive and a negative button instead of the single one.
        val dialog = WellarenAlertDialog.Builder(activity)
            .setConfirmMode(true)
            .setTitle("Remove card")
            .setMessage("Remove this card?")
            .setPositiveButtonTitle("Remove")
            .setNegativeButtonTitle("Keep")
            .setPositiveButtonListener { chosen = "remove" }
            .setNegativeButtonListener { chosen = "keep" }
            .create()
        dialog.show()
        // Idling runs the show so ShadowDialog records the dialog.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(shown.isShowing)
        val positive = shown.findViewById<Button>(R.id.btn_positive)
        assertEquals("Remove", positive.text.toString())
        // btn_single is GONE in confirm mode.
        assertEquals(View.GONE, shown.findViewById<View>(R.id.btn_single).visibility)
        positive.performClick()
        assertEquals("remove", chosen)
        // Running the positive listener also dismisses the dialog.
        assertFalse(shown.isShowing)
    }
}
