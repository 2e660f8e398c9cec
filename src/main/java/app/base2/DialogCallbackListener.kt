/*
 * Adapts a no-argument callback to a Dialog-taking listener, ignoring the dialog.
 */
package app.base2

import android.app.Dialog

class DialogCallbackListener(val callback: () -> Unit) : Function1<Dialog, Unit> {
    override fun invoke(p1: Dialog) {
        callback.invoke()
    }
}
