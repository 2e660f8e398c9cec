/*
 * Forwards content-description and tooltip text to a SupportMenuItem and returns whatever MenuItem
 * that call returns, so callers can chain further setters.
 */
package app.compat.menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemUtils {
    public static MenuItem setContentDescriptionCompat(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setContentDescription(charSequence);
    }

    public static MenuItem setTooltipTextCompat(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setTooltipText(charSequence);
    }
}
