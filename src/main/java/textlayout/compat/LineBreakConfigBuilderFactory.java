/*
 * Returns a new, unconfigured LineBreakConfig.Builder on each call, for the caller to set up and
 * build.
 */
package textlayout.compat;

import android.graphics.text.LineBreakConfig;

/**
 * Creates LineBreakConfig.Builder instances.
 */
public abstract class LineBreakConfigBuilderFactory {
    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }
}
