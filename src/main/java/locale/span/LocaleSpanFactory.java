package locale.span;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

/**
 * A compat used to create a LocaleSpan instance.
 */
public abstract class LocaleSpanFactory {
    public static LocaleSpan createLocaleSpan(LocaleList localeList) {
        // Takes a whole LocaleList rather than a single Locale, passed through unchanged.
        return new LocaleSpan(localeList);
    }
}
