/*
 * Picks a logo URL by the item's type and loads it on the IO scheduler through the image service
 * reached via the mapper's context. Tokens and apps get their bitmap wrapped as is. Banks go
 * through the grayscale rule, and other types give an empty stream. Any load error becomes a
 * single empty Optional.
 */
package app.payment.bank

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.util.Optional
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp

class LogoLoader(val imageSource: BankListConcatMapper) :
    Function<Any, Observable<Optional<Bitmap>>> {

    override fun apply(item: Any): Observable<Optional<Bitmap>> = (when {
        item is PaymentToken || item is SupportedApp -> imageSource
            .context.imageService.loadImage(
            when {
                item is PaymentToken -> item.logoUrl
                item is SupportedApp -> item.logo
                else -> ""
            }
        )
            .subscribeOn(Schedulers.io())
            .map(BitmapToOptional)
        item is Bank -> imageSource.context.imageService.loadImage(item.logoUrl)
            .subscribeOn(Schedulers.io())
            .map(GrayscaleBitmapMapper(item))
        else -> Observable.empty<Optional<Bitmap>>()
    }).onErrorReturn(EmptyOptionalOnError)
}
