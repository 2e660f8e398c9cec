/*
 * Loads the logo for one indexed item on the IO scheduler and maps it into a BitmapLoaded action
 * through GrayscaleMapper.
 */
package app.payment.methods

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp

class LogoLoader(val loader: BufferFlattener) : Function<Any, Observable<Any>> {
    override fun apply(indexedItem: Any): Observable<Any> {
        val (index, item) = indexedItem as Pair<Int, Any>
        val url = when (item) {
            is PaymentToken -> item.logoUrl
            is SupportedApp -> item.logo
            is Bank -> item.logoUrl
            else -> ""
        }
        return loader.loader.imageService.loadImage(url)
            .subscribeOn(Schedulers.io())
            .map(GrayscaleMapper(this, index, item))
            .onErrorResumeNext(Observable.empty())
    }
}
