/*
 * Maps each item to an optional bitmap through a LogoLoader built from this mapper; concatMapEager
 * runs the loads concurrently yet emits them in input order.
 */
package app.payment.bank

import android.graphics.Bitmap
import io.reactivex.Observable
import vn.wellaren.core.util.Optional
import io.reactivex.functions.Function

class BankListConcatMapper(val context: PaymentContext) : Function<List<Any>, Observable<Optional<Bitmap>>> {

    override fun apply(items: List<Any>): Observable<Optional<Bitmap>> {
        return Observable.fromIterable(items).concatMapEager(LogoLoader(this))
    }
}
