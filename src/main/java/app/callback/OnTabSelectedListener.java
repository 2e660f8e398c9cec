/*
 * A callback contract that hands the chosen Tab to whoever implements onResult.
 */
package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * Receives a single Tab result; the tab argument is declared never null.
 */
public interface OnTabSelectedListener {
    void onResult(@NotNull Tab tab);
}
