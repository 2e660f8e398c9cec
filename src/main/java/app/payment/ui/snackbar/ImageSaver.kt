/*
 * Writes a bitmap as a JPEG at quality 100 into the shared Pictures collection. On Android Q and
 * later it inserts a MediaStore row and opens a stream to it. On older versions it writes a file
 * straight into the public Pictures directory. The returned pair holds a success flag and a file
 * path.
 */
package app.payment.ui.snackbar

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

internal object ImageSaver {

    @Throws(FileNotFoundException::class)
    fun saveBitmap(
        contentResolver: ContentResolver,
        bitmap: Bitmap?,
        fileName: String
    ): Pair<Boolean, String> {
        // A null bitmap writes nothing and returns (false, "").
        if (bitmap == null) return false to ""

        var stream: OutputStream? = null
        var savedImagePath = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            stream = contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?.let(contentResolver::openOutputStream)
        } else {
            val imagesDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, fileName)
            // The path is filled only on this branch, so on Q and later the returned path is "".
            savedImagePath = image.path
            // FileOutputStream throws FileNotFoundException if the file cannot be created, which
            // is why the method declares it with @Throws.
            stream = FileOutputStream(image)
        }

        // use closes the stream after compressing, even if compress throws.
        stream?.use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        return true to savedImagePath
    }
}
