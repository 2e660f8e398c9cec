package vn.wellaren.core.service

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import java.io.File
import java.io.IOException

object FileManager {
    /**
     * Writes the bitmap as a PNG in the app's cache folder and returns its address.
     */
    @Throws(IOException::class)
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri {
        val file = File(File(context.cacheDir, "images").apply { mkdirs() }, "qr_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
