package app.payment.card

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.ext.toGrayscale
import vn.wellaren.paymentsdk.data.model.Bank

/**
 * Pairs a bank with its loaded logo for display.
 */
internal class BankLogoMapper(private val bank: Bank) : Function<Bitmap, Pair<Bank, Bitmap?>> {
    override fun apply(bitmap: Bitmap): Pair<Bank, Bitmap?> {
        // Banks whose installment amount limits are not met get a grayscale logo
        return if (bank.validMinAmountInstallment && bank.validMaxAmountInstallment)
            bank to bitmap
        else bank to bitmap.toGrayscale()
    }
}
