/*
 * Turns each bank into a stream of that bank and its logo, fetched on the IO scheduler and
 * recolored by BankLogoMapper. Any load error falls back to the same bank with a null logo.
 */
package app.payment.card

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankLogoLoader(private val loader: CardInputUseCase) : Function<Bank, Observable<Pair<Bank, Bitmap?>>> {
    override fun apply(bank: Bank): Observable<Pair<Bank, Bitmap?>> {
        return loader.imageService
            .loadImage(bank.logoUrl)
            .subscribeOn(Schedulers.io())
            .map(BankLogoMapper(bank))
            .onErrorReturn(BankLogoFallbackMapper(bank))
    }
}
