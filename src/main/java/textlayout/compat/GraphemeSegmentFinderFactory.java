package textlayout.compat;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

/**
 * Creates GraphemeClusterSegmentFinder instances.
 */
public abstract class GraphemeSegmentFinderFactory {

    /**
     * Constructs GraphemeClusterSegmentFinder
     * @param rawText Display text
     * @param paint TextPaint containing style information
     */
    public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(
        CharSequence rawText, TextPaint paint) {
        // Builds a new finder on every call and caches nothing, so a caller that wants reuse must
        // keep the instance itself.
        return new GraphemeClusterSegmentFinder(rawText, paint);
    }
}
