/*
 * Wraps each loaded bitmap in an Optional, so image streams share a type with the empty result
 * used on errors.
 */
package app.payment.bank

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.ext.asOptional
import vn.wellaren.core.util.Optional

object BitmapToOptional : Function<Bitmap, Optional<Bitmap>> {
    override fun apply(bitmap: Bitmap): Optional<Bitmap> = bitmap.asOptional()
}
