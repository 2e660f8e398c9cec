/*
 * Renders text into a square QR code bitmap whose pixel size comes from a dp size and the
 * display's horizontal density. Encoding errors are logged, and null is returned.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.util.DisplayMetrics
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import vn.wellaren.core.util.Ln
import kotlin.math.roundToInt

class QrCodeEncoder(
    private val displayMetrics: DisplayMetrics,
    private val sizeDp: Int
) {

    fun createQrBitmap(text: String?): Bitmap? {
        // Null or empty text returns null without encoding.
        if (text.isNullOrEmpty()) return null

        val writer = MultiFormatWriter()
        try {
            // DENSITY_DEFAULT is 160, so sizeDp 200 with xdpi 320 gives 400 pixels.
            val size = (sizeDp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
            val bitMatrix = writer.encode(
                /* contents = */ text,
                /* format = */ BarcodeFormat.QR_CODE,
                /* width = */ size,
                /* height = */ size,
                /* hints = */ mapOf(EncodeHintType.MARGIN to 0)
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            // Pixels are filled row by row, so index = y * width + x, with black for set modules
            // and white for the rest.
            val pixels = IntArray(width * height) { index ->
                val x = index % width
                val y = index / width
                if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }

            // RGB_565 has no alpha channel, which is enough for black-and-white output.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            bitmap.setPixels(
                pixels,
                0,
                width,
                0,
                0,
                width,
                height
            )
            // Keep the matrix aspect ratio, fitting the longer side to the target size
            val ratio = width.toFloat() / height
            val scaledWidth: Int
            val scaledHeight: Int
            // For a 400 by 400 matrix the ratio is 1, so the else branch gives 400 by 400. Wider
            // matrices fit their width to size instead.
            if (ratio > 1) {
                scaledWidth = size
                scaledHeight = (size / ratio).toInt()
            } else {
                scaledWidth = (size * ratio).toInt()
                scaledHeight = size
            }
            return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        } catch (error: WriterException) {
            // Only WriterException is caught here, and the method then falls through to return
            // null.
            Ln.w(error)
        }
        return null
    }
}
