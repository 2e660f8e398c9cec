/*
 * Builds a Typeface.Builder for a font path read through an AssetManager, passing both arguments
 * straight to its constructor.
 */
package font.compat;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Creates a Typeface.Builder from an asset.
 */
public abstract class AssetTypefaceBuilderFactory {
    public static Typeface.Builder createTypefaceBuilderFromAsset(AssetManager manager, String path) {
        return new Typeface.Builder(manager, path);
    }
}
