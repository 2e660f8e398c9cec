package app.base2

import androidx.annotation.CallSuper
import vn.wellaren.core.util.logError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import vn.wellaren.core.ext.addTo
import vn.wellaren.core.util.Ln

abstract class BasePresenter<V : View2, VS, A> : Presenter<V> {
    private var viewRef: WeakReference<V>? = null
    /**
     * The presenter is not synchronized and is expected to be used from one thread.
     */
    @get:JvmName("lazyDisposables")
    private val disposables: CompositeDisposable by lazy(LazyThreadSafetyMode.NONE) {
        CompositeDisposable()
    }
    private var attached: Boolean = false
    /**
     * The store must be set before it is read or subscribeActions runs, otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var store: Store<VS, A>

    @CallSuper
    override fun attachView(view: V) {
        // Does nothing while attached, so the view is bound only once until pause.
        if (attached) return
        reattachView(view)
    }

    // Replaces the held view reference with the given view and marks the presenter as attached.
    @Suppress("UNCHECKED_CAST")
    @CallSuper
    override fun reattachView(view: V) {
        this.attached = true
        viewRef?.clear()
        viewRef = null
        // Only a weak reference is held, so the view can still be collected if the presenter
        // outlives it.
        this.viewRef = WeakReference(view)
        bindView(view)
    }

    /**
     * Called each time a view is bound; presenters subscribe their streams here.
     */
    open fun bindView(view: V) {}

    @CallSuper
    override fun pause() {
        viewRef?.clear()
        viewRef = null
        this.attached = false
    }

    @CallSuper
    override fun destroy() {
        attached = false
        // After dispose, any later additions to the disposables are disposed immediately, so the
        // presenter cannot be reused.
        disposables.dispose()
    }

    protected fun subscribeActions(actions: List<Observable<out A>>, renderView: (VS) -> Unit) {
        // Drops earlier subscriptions so that only the newest set of actions stays active.
        disposables.clear()
        // mergeDelayError delivers the errors from one source only after the other sources finish.
        Observable.mergeDelayError(actions)
                .compose { mappedAction ->
                    mappedAction.flatMap(StoreActionMapper(store, viewRef?.get() as? StateRenderer<VS>))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state -> renderView(state) }, { Ln.logError(it) })
                .addTo(disposables)
    }

    protected fun getDisposables(): CompositeDisposable {
        return disposables
    }

}
