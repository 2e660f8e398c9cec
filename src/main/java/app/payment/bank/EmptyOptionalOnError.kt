/*
 * Replaces any image-loading error with an empty Optional, so the stream ends normally instead of
 * failing.
 */
package app.payment.bank

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.util.Optional

object EmptyOptionalOnError : Function<Throwable, Optional<Bitmap>> {
    override fun apply(error: Throwable): Optional<Bitmap> = Optional(null)
}
