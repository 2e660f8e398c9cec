/*
 * No-op callback used as the default where a listener is optional.
 */
package app.base2

object EmptyCallback: Function0<Unit> {
    override fun invoke() {
    }
}
