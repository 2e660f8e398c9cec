/*
 * Shows a non-cancelable progress dialog while an RxJava Observable or Single runs, and dismisses
 * it when the stream ends or is disposed. Each transformer uses `using`: its resource step shows
 * the cached dialog, its source step wraps upstream with `process`, and its disposer dismisses the
 * dialog. The `process` wrappers forward every upstream event and turn a cancel of the dialog into
 * a `CancellationException`. Subscription and observation are pinned to the main thread, so the
 * view and dialog are only touched there.
 */
package vn.wellaren.core.service

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

import kotlin.LazyThreadSafetyMode

import vn.wellaren.core.R

@Keep
@Suppress("unused")
class ProgressService(private val activity: Activity) {

    /**
     * Inflated with a null root, so the view has no parent until a dialog takes it as content.
     * `LazyThreadSafetyMode.NONE` skips locking, which relies on the main-thread-only access
     * above.
     */
    private val progressView by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(activity).inflate(R.layout.py_dialog_progress, null, false)
    }

    // A new dialog is built only while the progress view is not attached to one
    private var progressDialog: AlertDialog? = null
        get() {
            // Once a dialog has taken the view, the cached dialog is reused. Putting the view into
            // a second dialog would give it two parents, and Android rejects that with an
            // exception.
            if (progressView.parent == null) {
                field = AlertDialog.Builder(activity)
                    .setView(progressView)
                    .setCancelable(false)
                    .create()
            }
            return field
        }

    /**
     * Wrapping upstream in `create` lets the dialog's cancel listener end the stream with an
     * error. `setDisposable` ties the wrapper to the inner subscription, so disposing downstream
     * also disposes upstream.
     */
    private fun process(upstream: Completable, dialog: AlertDialog?): Completable {
        return Completable.create { emitter ->
            if (emitter.isDisposed) {
                return@create
            }
            // Because the dialog is built non-cancelable, this listener fires only if `cancel` is
            // called on the dialog from code.
            dialog?.setOnCancelListener { emitter.onError(CancellationException()) }
            emitter.setDisposable(
                upstream.subscribe(
                    Action { emitter.onComplete() },
                    Consumer { emitter.onError(it) })
            )
        }
    }

    /**
     * Same wrapping as the `Completable` overload, with each `onNext` passed through before
     * completion.
     */
    private fun <T> process(upstream: Observable<T>, dialog: AlertDialog?): Observable<T> {
        return Observable.create<T> { emitter ->
            if (emitter.isDisposed) {
                return@create
            }
            dialog?.setOnCancelListener { emitter.onError(CancellationException()) }
            emitter.setDisposable(
                upstream.subscribe(
                    Consumer { emitter.onNext(it) },
                    Consumer { emitter.onError(it) },
                    Action { emitter.onComplete() })
            )
        }
    }

    private fun <T> process(upstream: Single<T>, dialog: AlertDialog?): Single<T> {
        return Single.create<T> { emitter ->
            if (emitter.isDisposed) {
                return@create
            }
            dialog?.setOnCancelListener { emitter.onError(CancellationException()) }
            emitter.setDisposable(
                upstream.subscribe(
                    Consumer { emitter.onSuccess(it) },
                    Consumer { emitter.onError(it) })
            )
        }
    }

    /**
     * With `using` in its default eager mode, the disposer dismisses the dialog before the
     * terminal event reaches downstream. If `progressDialog` yields null, no dialog is shown and
     * the disposer's null check skips the dismiss.
     */
    fun <T> applyObservableLoading(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            Observable
                .using<T, AlertDialog>(
                    Callable {
                        progressDialog?.let {
                            it.show()
                            it
                        }
                    },
                    Function {
                        process(upstream, it)
                    },
                    Consumer { it?.dismiss() }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Same flow as `applyObservableLoading`, for a `Single` that emits one success or one error.
     */
    fun <T> applySingleLoading(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            Single
                .using<T, AlertDialog>(
                    Callable {
                        progressDialog?.let {
                            it.show()
                            it
                        }
                    },
                    Function {
                        process(upstream, it)
                    },
                    Consumer { it?.dismiss() }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

}
