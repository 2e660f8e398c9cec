/*
 * Chooses the card form action for the list of loaded logos.
 */
package app.checkout.cardinput

import android.graphics.Bitmap
import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

class BankLogosResultMapper(
        private val repository: CardInputValidator
): Function<List<Pair<Bank, Bitmap?>>, CardFormAction> {

    override fun apply(results: List<Pair<Bank, Bitmap?>>): CardFormAction {
        // Any size other than one, including an empty list, gives BanksLoaded with a BIN index
        // built from the pairs. Exactly one result gives BitmapLoaded with that bank's bitmap,
        // which is null if its load failed.
        return if(results.size != 1) {
            CardFormAction.BanksLoaded(banks = results, cache = repository.buildBinIndex(arrayBanks = results))
        } else CardFormAction.BitmapLoaded(
                results // grab single bank with logo
                        .first()
                        .let { (_, bitmap) -> bitmap }
        )
    }
}
