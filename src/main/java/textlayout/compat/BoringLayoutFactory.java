/*
 * Builds a BoringLayout by passing all eleven arguments, in the same order, to its constructor,
 * including the ellipsizedWidthValid flag. Nothing is checked or adjusted here, so any validation
 * of metrics, widths or spacing is left to that constructor.
 */
package textlayout.compat;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Creates BoringLayout instances.
 */
public abstract class BoringLayoutFactory {
    public static BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int outerWidth,
            Layout.Alignment align,
            float spacingMult,
            float spacingAdd,
            BoringLayout.Metrics metrics,
            boolean includePad,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth,
            boolean ellipsizedWidthValid
    ) {
        return new BoringLayout(text, paint, outerWidth, align, spacingMult, spacingAdd,
                metrics, includePad, ellipsize, ellipsizedWidth, ellipsizedWidthValid);
    }
}
