/*
 * Turns a failed logo load into a pair of the bank and a null bitmap, so one failure does not end
 * the bank list stream.
 */
package app.checkout.cardinput

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

class BankLogoErrorMapper(
        private val bank: Bank
): Function<Throwable, Pair<Bank, Bitmap?>> {

    override fun apply(t: Throwable): Pair<Bank, Bitmap?> {
        return bank to null
    }
}
