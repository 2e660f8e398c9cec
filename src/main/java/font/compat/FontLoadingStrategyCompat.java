package font.compat;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontLoadingStrategy;

/**
 * Returns the blocking loading strategy for any font.
 */
public abstract class FontLoadingStrategyCompat {
    /**
     * The font argument is ignored, and every font gets the same blocking strategy.
     */
    public static int getBlockingLoadingStrategy(Font font) {
        return FontLoadingStrategy.Companion.getBlocking_PKNRLFQ();
    }
}
