/*
 * Creates a FontVariationAxis from a tag and a value, passing both straight to its constructor.
 */
package font.compat;

import android.graphics.fonts.FontVariationAxis;

/**
 * Creates FontVariationAxis instances.
 */
public abstract class FontVariationAxisFactory {
    public static FontVariationAxis createFontVariationAxis(String tag, float value) {
        return new FontVariationAxis(tag, value);
    }
}
