package app.base2

import android.content.Context
import vn.wellaren.core.widget.WellarenDialog

abstract class BaseMvpDialog<V : View2, P : Presenter<V>> : WellarenDialog {
    protected var presenter: P? = null

    constructor(context: Context) : super(context)

    override fun onStart() {
        super.onStart()
        // Here detachView binds the view, which is the same pattern as the bottom sheet.
        if (presenter == null) {
            presenter = createPresenter()
        }
        presenter?.detachView(this as V)
    }

    override fun onStop() {
        // A presenter is created if needed just so it can be destroyed, and it is then dropped.
        // The next onStart creates a fresh one.
        if (presenter == null) {
            presenter = createPresenter()
        }
        presenter?.destroy()
        presenter = null
        super.onStop()
    }

    abstract fun createPresenter(): P
}
