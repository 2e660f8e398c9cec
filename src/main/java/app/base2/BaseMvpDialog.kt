/*
 * Base dialog that builds a presenter when started and destroys it when stopped, so each
 * start/stop cycle gets a new presenter. Subclasses must implement View2, because onStart casts
 * this to bind it.
 */
package app.base2

import android.content.Context
import vn.wellaren.core.widget.WellarenDialog

@Suppress("UNCHECKED_CAST")
abstract class BaseMvpDialog : WellarenDialog {
    protected var presenter: Presenter<View2>? = null

    constructor(context: Context) : super(context)

    override fun onStart() {
        super.onStart()
        // reattachView binds the view, as in the bottom sheet.
        if (presenter == null) {
            presenter = createPresenter() as Presenter<View2>
        }
        presenter?.reattachView(this as View2)
    }

    override fun onStop() {
        if (presenter == null) {
            presenter = createPresenter() as Presenter<View2>
        }
        presenter?.destroy()
        presenter = null
        super.onStop()
    }

    abstract fun createPresenter(): Presenter<*>
}
