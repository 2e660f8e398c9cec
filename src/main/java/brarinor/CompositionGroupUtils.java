/*
 * Provides static accessors for composition groups that return fixed results, 0 for key hash and
 * slot count and null for the node, each ignoring its argument; the Copy variants delegate to
 * these, and findGroupByNode delegates to CompositionGroupFinder, so it yields null as well.
 */
package brarinor;

import androidx.compose.runtime.tooling.CompositionGroup;

public abstract class CompositionGroupUtils {
    public static int getKeyHash(CompositionGroup compositionGroup) {
        return 0;
    }

    public static Object getGroupNode(CompositionGroup compositionGroup) {
        return null;
    }

    public static int getGroupSlotCount(CompositionGroup compositionGroup) {
        return 0;
    }

    public static CompositionGroup findGroupByNode(CompositionGroup compositionGroup, Object obj) {
        return CompositionGroupFinder.findGroup(compositionGroup, obj);
    }

    public static int getKeyHashCopy(CompositionGroup get) {
        return getKeyHash(get);
    }

    public static Object getGroupNodeCopy(CompositionGroup get) {
        return getGroupNode(get);
    }

    public static int getGroupSlotCountCopy(CompositionGroup get) {
        return getGroupSlotCount(get);
    }
}
