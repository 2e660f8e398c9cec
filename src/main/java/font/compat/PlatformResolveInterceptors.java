/*
 * Offers four interception steps, for font family, weight, style and synthesis. Each returns its
 * value argument unchanged and never reads the interceptor. Chaining them leaves a font request
 * exactly as given, and a null family or weight comes back as null.
 */
package font.compat;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;

/**
 * Interceptor steps that return their argument unchanged.
 */
public abstract class PlatformResolveInterceptors {
    public static FontFamily interceptFontFamily(
        PlatformResolveInterceptor interceptor, FontFamily fontFamily
    ) {
        return fontFamily;
    }

    public static FontWeight interceptFontWeight(
        PlatformResolveInterceptor interceptor, FontWeight fontWeight
    ) {
        return fontWeight;
    }

    public static int interceptFontStyle(
        PlatformResolveInterceptor interceptor, int fontStyle
    ) {
        return fontStyle;
    }

    public static int interceptFontSynthesis(
        PlatformResolveInterceptor interceptor, int fontSynthesis
    ) {
        return fontSynthesis;
    }
}
