/*
 * Used with compose, the transformer runs subscription and upstream work on the io pool, while
 * items, errors and completion reach downstream on the main thread.
 */
package vn.wellaren.core.util

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {
    /**
     * Works on the io scheduler and delivers on the main thread.
     */
    fun <T> applyObservableIoTransformer(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
