/*
 * Returns a gray copy of a bitmap by drawing it through a zero-saturation color filter; null input
 * gives null.
 */
package vn.wellaren.core.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

fun Bitmap?.toGrayscale(): Bitmap? {
    if (this == null) {
        return null
    }
    // A bitmap whose config is null gets ARGB_8888 for the copy.
    val grayscaleBitmap = Bitmap.createBitmap(this.width, this.height, this.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(grayscaleBitmap)
    val paint = Paint()
    val matrix = ColorMatrix()
    matrix.setSaturation(0f)
    paint.colorFilter = ColorMatrixColorFilter(matrix)
    canvas.drawBitmap(this, 0f, 0f, paint)
    // Detaches the canvas so it keeps no reference to the result.
    canvas.setBitmap(null)
    return grayscaleBitmap
}
