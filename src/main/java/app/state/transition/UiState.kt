package app.state.transition

import app.base2.Condition

/**
 * Two UiState objects, Idle and Active, each a Condition whose isSatisfied always returns false.
 */
sealed class UiState {

    object Idle : UiState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }

    object Active : UiState(), Condition {
        override fun isSatisfied(): Boolean {
            return false
        }
    }
}
