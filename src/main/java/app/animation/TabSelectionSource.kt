/*
 * Turns PYTabs selection callbacks into an RxJava Observable of Tab: subscribing installs a
 * listener that forwards each selected tab until disposal.
 */
package app.animation

import app.callback.OnTabSelectedListener
import app.callback.Tab
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import vn.wellaren.paymentsdk.widget.PYTabs

class TabSelectionSource(private val tabs: PYTabs?) : ObservableOnSubscribe<Tab> {
    override fun subscribe(emitter: ObservableEmitter<Tab>) {
        // With null tabs no listener is installed, so the observable never emits.
        tabs?.setOnTabSelectedListener(EmitterTabListener(emitter))
    }

    private class EmitterTabListener(private val emitter: ObservableEmitter<Tab>) : OnTabSelectedListener {
        override fun onResult(tab: Tab) {
            if (!emitter.isDisposed) {
                emitter.onNext(tab)
            }
        }
    }
}
