package app.payment.bank

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class BankListConcatMapper(val context: PaymentContext) : Function<List<Any>, Observable<*>> {

    override fun apply(items: List<Any>): Observable<*> {
        // concatMapEager subscribes to each item's logo load at once but emits results in the
        // order of the input list.
        return Observable.fromIterable(items).concatMapEager(LogoLoader(this))
    }
}
