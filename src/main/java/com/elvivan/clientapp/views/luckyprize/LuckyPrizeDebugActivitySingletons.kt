/*
 * Holds composable lambdas for the debug screen. One wraps LuckyPrizeDebugScreen in MaterialTheme,
 * and the rest are fixed text labels with a RowScope receiver, so they can serve as a button's
 * content.
 */
package com.elvivan.clientapp.views.luckyprize

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object LuckyPrizeDebugActivitySingletons {
    val debugContentLambda: @Composable () -> Unit = {
        LuckyPrizeDebugScreen()
    }

    /**
     * Passes debugContentLambda as the theme content, so the debug screen renders inside
     * MaterialTheme.
     */
    val themedContentLambda: @Composable () -> Unit = {
        MaterialTheme(content = debugContentLambda)
    }

    val winButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text("Win")
    }

    val loseButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text("Lose")
    }

    val modalButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text("Modal")
    }

    val minusButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text("-")
    }

    val plusButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text("+")
    }
}
