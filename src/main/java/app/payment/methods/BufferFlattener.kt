/*
 * Expands one buffered batch of (position, item) pairs into a merged stream of logo results, one
 * LogoLoader per pair.
 */
package app.payment.methods

import io.reactivex.Observable
import io.reactivex.functions.Function

class BufferFlattener(val loader: PaymentMethodLoader, val pageIndex: Int) : Function<Any, Observable<Any>> {
    override fun apply(items: Any): Observable<Any> = Observable.fromIterable(items as List<Pair<Int, Any>>)
        .flatMap(LogoLoader(this))
}
