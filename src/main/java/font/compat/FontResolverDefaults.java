/*
 * Calls a FontFamily.Resolver's resolve, first replacing with defaults the arguments flagged in
 * defaultsBitfield. Bit 1 sets the family to null, bit 2 uses the normal FontWeight, bit 4 the
 * normal FontStyle and bit 8 all FontSynthesis; arguments whose bit is clear pass through
 * unchanged. A non-null defaultMarker throws before any replacement.
 */
package font.compat;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Resolves a font, replacing the arguments whose bits are set in the bitfield by their defaults.
 */
public abstract class FontResolverDefaults {
    public static State resolveWithDefaults(
        FontFamily.Resolver resolver,
        FontFamily fontFamily,
        FontWeight fontWeight,
        int fontStyle,
        int fontSynthesis,
        int defaultsBitfield,
        Object defaultMarker
    ) {
        if (defaultMarker != null) {
            throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: " +
                "resolve-DPcqOEQ"
           );
        }
        // Example: defaultsBitfield 3 (bits 1 and 2) replaces family and weight but keeps the
        // given style and synthesis.
        if ((defaultsBitfield & 1) != 0) {
            fontFamily = null;
        }
        if ((defaultsBitfield & 2) != 0) {
            fontWeight = FontWeight.Companion.getNormal();
        }
        if ((defaultsBitfield & 4) != 0) {
            fontStyle = FontStyle.Companion.getNormal___LCdwA();
        }
        if ((defaultsBitfield & 8) != 0) {
            fontSynthesis = FontSynthesis.Companion.getAll_GVVA2EU();
        }

        return resolver.resolve_DPcqOEQ(fontFamily, fontWeight, fontStyle, fontSynthesis);
    }
}
