package com.elvivan.clientapp.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elvivan.clientapp.managers.ThemeManager

/**
 * Simple theme utilities that use ThemeManager directly
 */

/**
 * Extension function to get themed drawable resource
 */
fun Context.getThemedDrawable(@DrawableRes defaultDrawableResId: Int, drawableName: String? = null): Drawable? {
    // ThemeManager picks the resource id; the default is passed along for when no themed version
    // applies.
    val themedDrawableResId = ThemeManager.getThemedDrawableResId(this, defaultDrawableResId, drawableName)
    return ContextCompat.getDrawable(this, themedDrawableResId)
}

/**
 * Extension function to get a color by its resource id
 */
fun Context.getThemedColor(@ColorRes defaultColorResId: Int): Int {
    // Currently returns the plain resource color with no theme lookup.
    return ContextCompat.getColor(this, defaultColorResId)
}

/**
 * Extension function to get theme primary color
 */
fun Context.getThemePrimaryColor(): Int {
    return ContextCompat.getColor(this, ThemeManager.getThemePrimaryColorResId())
}

/**
 * Extension function to get theme accent color
 */
fun Context.getThemeAccentColor(): Int {
    return ContextCompat.getColor(this, ThemeManager.getThemeAccentColorResId())
}

/**
 * Extension function to get theme background color
 */
fun Context.getThemeBackgroundColor(): Int {
    return ContextCompat.getColor(this, ThemeManager.getThemeBackgroundColorResId())
}

/**
 * Extension function to check if current theme is a special event theme
 */
fun Context.isSpecialEventThemeActive(): Boolean {
    // Reads only ThemeManager state; the receiver Context is not used.
    return ThemeManager.isSpecialEventActive()
}

/**
 * Extension function to get current theme name
 */
fun Context.getCurrentThemeName(): String {
    // Likewise ignores the Context and reads the current theme from ThemeManager.
    return ThemeManager.getCurrentTheme().themeName
}

/**
 * Extension function to get a drawable tinted with theme primary or accent color
 */
fun Context.getTintedDrawable(@DrawableRes drawableResId: Int, usePrimary: Boolean = true): Drawable? {
    val drawable = ContextCompat.getDrawable(this, drawableResId) ?: return null
    val tintColor = if (usePrimary) getThemePrimaryColor() else getThemeAccentColor()

    // mutate() stops the tint from reaching other users of the same cached drawable.
    val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTint(wrappedDrawable, tintColor)
    return wrappedDrawable
}

/**
 * Extension function for View background with theme colors
 */
fun View.setThemedBackgroundColor(usePrimary: Boolean = true) {
    val color = if (usePrimary) context.getThemePrimaryColor() else context.getThemeAccentColor()
    setBackgroundColor(color)
}

/**
 * Extension function for TextView with theme colors
 */
fun TextView.setThemedTextColor(usePrimary: Boolean = true) {
    val color = if (usePrimary) context.getThemePrimaryColor() else context.getThemeAccentColor()
    setTextColor(color)
}

/**
 * Extension function to set themed image resource
 */
fun ImageView.setThemedImageResource(@DrawableRes defaultDrawableResId: Int, drawableName: String? = null) {
    val drawable = context.getThemedDrawable(defaultDrawableResId, drawableName)
    setImageDrawable(drawable)
}

/**
 * Extension function for Button with theme colors
 */
fun Button.applyThemeColors() {
    setBackgroundColor(context.getThemePrimaryColor())
    // Text is always white, against the primary color set as background.
    setTextColor(ContextCompat.getColor(context, android.R.color.white))
}

/**
 * Extension function for MaterialButton with theme colors
 */
fun MaterialButton.applyThemeColors() {
    setBackgroundColor(context.getThemePrimaryColor())
    setTextColor(ContextCompat.getColor(context, android.R.color.white))
}

/**
 * Extension function for FloatingActionButton with theme colors
 */
fun FloatingActionButton.applyThemeColors() {
    // Tints the background instead of replacing it, which keeps the button's shape.
    backgroundTintList = ColorStateList.valueOf(context.getThemePrimaryColor())
}

/**
 * Extension function for ImageView with theme tinting
 */
fun ImageView.tintWithTheme(usePrimary: Boolean = true) {
    val color = if (usePrimary) context.getThemePrimaryColor() else context.getThemeAccentColor()
    // Color filter tints the image content, not the view background.
    setColorFilter(color)
}

/**
 * Extension function to tint View background with theme colors
 */
fun View.tintBackgroundWithTheme(usePrimary: Boolean = true) {
    // Views with no background are left untouched.
    background?.let { bg ->
        val color = if (usePrimary) context.getThemePrimaryColor() else context.getThemeAccentColor()
        // Mutated copy is set back as the background so the tint shows and is not shared.
        val wrappedDrawable = DrawableCompat.wrap(bg.mutate())
        DrawableCompat.setTint(wrappedDrawable, color)
        background = wrappedDrawable
    }
}
