/*
 * Turns a loaded logo into a BitmapLoaded action holding the page index, the item position and the
 * item paired with its logo.
 */
package app.payment.methods

import android.graphics.Bitmap
import io.reactivex.functions.Function
import app.payment.method.state.PaymentAction
import vn.wellaren.core.ext.toGrayscale
import vn.wellaren.paymentsdk.data.model.Bank

class GrayscaleMapper(val loader: LogoLoader, val index: Int, val item: Any) : Function<Bitmap, Any> {
    override fun apply(logo: Bitmap) = PaymentAction.BitmapLoaded(
        loader.loader.pageIndex,
        index,
        Pair(
            item, when (item) {
                is Bank -> if (item.validMinAmountInstallment &&
            item.validMaxAmountInstallment) {
            logo
        } else {
            // Either installment amount check failed; a null grayscale result keeps the original
            // logo.
            logo.toGrayscale() ?: logo
        }
                else -> logo
            }
        )
    )
}
