/*
 * Loads one bank's logo through the image service on the IO scheduler and pairs it with the bank.
 * Errors become a null-bitmap pair through BankLogoErrorMapper, so the observable completes
 * normally instead of failing.
 */
package app.checkout.cardinput

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankLogoLoader(
        private val repository: CardInputValidator
) : Function<Bank, Observable<Pair<Bank, Bitmap?>>> {

    override fun apply(bank: Bank): Observable<Pair<Bank, Bitmap?>> {
        return repository.imageService
                .loadImage(bank.logoUrl)
                .subscribeOn(Schedulers.io()) // loads image in the background
                .map(BankLogoPairMapper(bank))
                .onErrorReturn(BankLogoErrorMapper(bank))
    }
}
