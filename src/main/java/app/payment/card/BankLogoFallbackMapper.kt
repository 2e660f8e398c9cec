/*
 * Recovers a failed logo load by emitting the bank paired with a null bitmap, so the bank stays
 * listed.
 */
package app.payment.card

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankLogoFallbackMapper(private val bank: Bank) : Function<Throwable, Pair<Bank, Bitmap?>> {
    override fun apply(throwable: Throwable): Pair<Bank, Bitmap?> {
        return bank to null
    }
}
