/*
 * Unwraps each optional bitmap to its value, keeping one entry per position so images stay aligned
 * with the items they were loaded for.
 */
package app.payment.bank

import android.graphics.Bitmap
import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.core.util.Optional

internal object BitmapListMapper : Function<List<Optional<Bitmap>>, PaymentState.ImageList> {

    override fun apply(imageList: List<Optional<Bitmap>>): PaymentState.ImageList {
        return PaymentState.ImageList(imageList.map { it.value })
    }
}
