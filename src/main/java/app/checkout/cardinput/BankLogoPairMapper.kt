/*
 * Pairs a loaded bitmap with its bank, so each result stays tied to its bank after the eager
 * concat merges them.
 */
package app.checkout.cardinput

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

class BankLogoPairMapper(
        private val bank: Bank
): Function<Bitmap, Pair<Bank, Bitmap?>> {

    override fun apply(bitmap: Bitmap): Pair<Bank, Bitmap?> {
        return bank to bitmap
    }
}
