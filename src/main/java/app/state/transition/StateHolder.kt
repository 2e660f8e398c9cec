/*
 * Single shared StateHolder, created with its companion; holds no data.
 */
package app.state.transition

class StateHolder {

    companion object {
        val instance = StateHolder()
    }
}
