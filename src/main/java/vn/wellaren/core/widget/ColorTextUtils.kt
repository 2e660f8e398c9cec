package vn.wellaren.core.widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import vn.wellaren.core.R

/**
 * Color slots addressed by integer code, so XML attributes or Java callers can pass a plain int.
 */
@Keep
enum class ColorTextUtils(val code: Int) {
    /**
     * normal text, default is black
     */
    TEXT_NORMAL(0),

    /**
     * light text, default is light color
     */
    TEXT_LIGHT(1),

    /**
     * white text, default is white color
     */
    TEXT_WHITE(2),

    /**
     * color for the main theme
     * default is primary color
     */
    TEXT_MAIN(3),

    /**
     * color for highlight
     * default is the main color
     */
    TEXT_HIGHLIGHT(4),

    /**
     * color for toolbar title
     * default is white color
     */
    TEXT_TOOLBAR_TITLE(5),

    /**
     * color for toolbar subtitle
     * default is white color
     */
    TEXT_TOOLBAR_SUBTITLE(6);

    @Keep
    companion object {

        @JvmStatic
        fun getColor(context: Context, colorIndex: Int): Int {
            // Theme-based codes return directly; resource-based codes fall through to a single
            // color lookup below.
            val colorRes: Int = when (colorIndex) {
                TEXT_LIGHT.code -> R.color.py_colorLight
                TEXT_WHITE.code -> R.color.py_colorWhite
                TEXT_NORMAL.code -> R.color.py_colorBlack
                TEXT_MAIN.code -> {
                    return getThemeMainColor(context)
                }
                TEXT_HIGHLIGHT.code -> {
                    return getThemeHighlightColor(context)
                }
                TEXT_TOOLBAR_TITLE.code -> {
                    return getThemeToolbarTitleColor(context)
                }
                TEXT_TOOLBAR_SUBTITLE.code -> {
                    return getThemeToolbarSubtitleColor(context)
                }
                else -> R.color.py_colorBlack
            }
            return getResourceColor(context, colorRes)
        }

        @JvmStatic
        fun getResourceColor(context: Context, @ColorRes colorRes: Int): Int {
            return ContextCompat.getColor(context, colorRes)
        }

        /**
         * get highlight color from the theme, falls back to the main color
         */
        @JvmStatic
        fun getThemeHighlightColor(context: Context): Int {
            val typedValue = TypedValue()
            // resolveAttribute with resolveRefs true follows references, so data holds the final
            // color value.
            if (context.theme.resolveAttribute(R.attr.py_colorHighlight, typedValue, true)) {
                return typedValue.data
            }
            // Highlight falls back to the main color when the theme does not define it.
            return getThemeMainColor(context)
        }

        /**
         * get main color, it is primary color in the theme
         */
        @JvmStatic
        fun getThemeMainColor(context: Context): Int {
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)) {
                return typedValue.data
            }
            // Themes without colorPrimary use the library's primary color resource.
            return getResourceColor(context, R.color.py_colorPrimary)
        }

        /**
         * get theme color for toolbar subtitle text
         */
        @JvmStatic
        fun getThemeToolbarSubtitleColor(context: Context): Int {
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(R.attr.py_colorToolbarSubtitle, typedValue, true)) {
                return typedValue.data
            }
            // Subtitle text defaults to white when the theme gives no value.
            return Color.WHITE
        }

        /**
         * get theme color for toolbar title text
         */
        @JvmStatic
        fun getThemeToolbarTitleColor(context: Context): Int {
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(R.attr.py_colorToolbarTitle, typedValue, true)) {
                return typedValue.data
            }
            // Title text defaults to white when the theme gives no value.
            return Color.WHITE
        }
    }
}
