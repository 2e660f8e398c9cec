/*
 * Provides a group lookup that ignores both arguments and returns null for any input.
 */
package brarinor;

import androidx.compose.runtime.tooling.CompositionData;
import androidx.compose.runtime.tooling.CompositionGroup;

public abstract class CompositionGroupFinder {
    public static CompositionGroup findGroup(CompositionData compositionData, Object obj) {
        return null;
    }
}
