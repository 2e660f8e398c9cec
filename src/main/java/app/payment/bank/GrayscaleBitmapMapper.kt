/*
 * Returns a bank logo in color only when the bank passes both installment amount limits, and in
 * grayscale otherwise.
 */
package app.payment.bank

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.ext.asOptional
import vn.wellaren.core.ext.toGrayscale
import vn.wellaren.core.util.Optional
import vn.wellaren.paymentsdk.data.model.Bank

class GrayscaleBitmapMapper(val bank: Any) : Function<Bitmap, Optional<Bitmap>> {

    /**
     * The constructor accepts Any, but this cast requires a Bank; any other type throws
     * ClassCastException.
     */
    override fun apply(bitmap: Bitmap): Optional<Bitmap> = Optional(if ((bank as Bank).validMinAmountInstallment && bank.validMaxAmountInstallment) {
        bitmap
    } else {
        bitmap.toGrayscale()
    })
}
