/*
 * Chooses the app's seasonal theme and maps it to colour, layout and drawable resources. Every
 * other method goes through getCurrentTheme. A debug override stored in private SharedPreferences
 * wins first, then a theme cached for up to five minutes, and only then is
 * SpecialEventTheme.getCurrentTheme asked again. Until initialize stores the application context,
 * preferences cannot be reached, so overrides are neither read nor saved. setDebugThemeOverride
 * and refreshTheme clear the cache so the next lookup recomputes.
 */
package com.elvivan.clientapp.managers

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.SpecialEventTheme

object ThemeManager {

    private const val PREFS_NAME = "theme_manager_prefs"
    private const val PREF_DEBUG_THEME_OVERRIDE = "debug_theme_override"

    private var appContext: Context? = null
    /**
     * The last resolved event theme and the wall-clock time it was stored; a null theme means
     * nothing is cached.
     */
    private var cachedTheme: SpecialEventTheme? = null
    private var cachedTimeMillis: Long = 0L
    private const val CACHE_DURATION_MS = 5 * 60 * 1000L  // 5 minutes

    fun initialize(context: Context) {
        appContext = context.applicationContext
        Log.d("ThemeManager", "ThemeManager initialized with theme: ${getCurrentTheme().themeName}")
    }

    fun getCurrentTheme(): SpecialEventTheme {
        val currentTimeMillis = System.currentTimeMillis()

        // Check debug override first
        val debugOverride = getDebugThemeOverride()
        // The override is read from preferences on every call and is not put in the cache, so
        // setting or clearing it takes effect on the next lookup.
        if (debugOverride != null) {
            Log.d("ThemeManager", "Using debug theme override: ${debugOverride.themeName}")
            return debugOverride
        }

        // Check cache
        val cached = cachedTheme
        // For example, a theme cached at t=1,000,000 ms is reused up to t=1,299,999; at 1,300,000
        // the difference equals 300,000, which is not below the limit, so the theme is resolved
        // again.
        if (cached != null && (currentTimeMillis - cachedTimeMillis) < CACHE_DURATION_MS) {
            return cached
        }

        // Resolve the active event theme
        val theme = SpecialEventTheme.getCurrentTheme()
        cachedTheme = theme
        cachedTimeMillis = currentTimeMillis
        Log.d("ThemeManager", "Current active theme: ${theme.themeName}")
        return theme
    }

    /**
     * TET, MARCH8 and DEFAULT share one accent colour; only CHRISTMAS and NEW_YEAR get their own,
     * and the primary and background mappings below follow the same split.
     */
    fun getThemeAccentColorResId(): Int {
        return when (getCurrentTheme()) {
            SpecialEventTheme.CHRISTMAS -> R.color.vns_christmas_accent
            SpecialEventTheme.TET -> R.color.vns_green_light
            SpecialEventTheme.MARCH8 -> R.color.vns_green_light
            SpecialEventTheme.NEW_YEAR -> R.color.vns_newyear_accent
            SpecialEventTheme.DEFAULT -> R.color.vns_green_light
        }
    }

    fun getThemePrimaryColorResId(): Int {
        return when (getCurrentTheme()) {
            SpecialEventTheme.CHRISTMAS -> R.color.vns_christmas_primary
            SpecialEventTheme.TET -> R.color.vns_green
            SpecialEventTheme.MARCH8 -> R.color.vns_green
            SpecialEventTheme.NEW_YEAR -> R.color.vns_newyear_primary
            SpecialEventTheme.DEFAULT -> R.color.vns_green
        }
    }

    fun getThemeBackgroundColorResId(): Int {
        return when (getCurrentTheme()) {
            SpecialEventTheme.CHRISTMAS -> R.color.vns_christmas_background
            SpecialEventTheme.TET -> R.color.gray_background
            SpecialEventTheme.MARCH8 -> R.color.gray_background
            SpecialEventTheme.NEW_YEAR -> R.color.vns_newyear_background
            SpecialEventTheme.DEFAULT -> R.color.gray_background
        }
    }

    /**
     * Builds a resource name from layoutName plus a theme suffix, such as "trip_card" under
     * CHRISTMAS becoming "trip_card_christmas". getIdentifier returns 0 when no such layout
     * exists, and the caller's default id is used then.
     */
    fun getThemedLayoutResId(context: Context, defaultLayoutResId: Int, layoutName: String): Int {
        val theme = getCurrentTheme()
        if (theme == SpecialEventTheme.DEFAULT) return defaultLayoutResId

        val themedName = when (theme) {
            SpecialEventTheme.CHRISTMAS -> "${layoutName}_christmas"
            SpecialEventTheme.TET -> "${layoutName}_tet"
            SpecialEventTheme.MARCH8 -> "${layoutName}_march8"
            SpecialEventTheme.NEW_YEAR -> "${layoutName}_newyear"
            // This branch is not reached after the early return but keeps the when exhaustive over
            // the enum.
            SpecialEventTheme.DEFAULT -> layoutName
        }

        val resId = context.resources.getIdentifier(themedName, "layout", context.packageName)
        return if (resId != 0) {
            Log.d("ThemeManager", "Using themed layout: $themedName")
            resId
        } else {
            defaultLayoutResId
        }
    }

    /**
     * Uses the same suffix lookup as for layouts, but with the drawable resource type; a null name
     * also falls back to the default id.
     */
    fun getThemedDrawableResId(context: Context, defaultDrawableResId: Int, drawableName: String?): Int {
        val theme = getCurrentTheme()
        if (theme == SpecialEventTheme.DEFAULT || drawableName == null) return defaultDrawableResId

        val themedName = when (theme) {
            SpecialEventTheme.CHRISTMAS -> "${drawableName}_christmas"
            SpecialEventTheme.TET -> "${drawableName}_tet"
            SpecialEventTheme.MARCH8 -> "${drawableName}_march8"
            SpecialEventTheme.NEW_YEAR -> "${drawableName}_newyear"
            SpecialEventTheme.DEFAULT -> drawableName
        }

        val resId = context.resources.getIdentifier(themedName, "drawable", context.packageName)
        return if (resId != 0) {
            Log.d("ThemeManager", "Using themed drawable: $themedName")
            resId
        } else {
            defaultDrawableResId
        }
    }

    // --- Debug theme switcher ---

    fun setDebugThemeOverride(theme: SpecialEventTheme?) {
        if (theme != null) {
            // The theme is stored by its enum name so getDebugThemeOverride can turn it back into
            // a constant with valueOf.
            getPreferences()?.edit { putString(PREF_DEBUG_THEME_OVERRIDE, theme.name) }
            Log.d("ThemeManager", "Debug theme override set to: ${theme.themeName}")
        } else {
            getPreferences()?.edit { remove(PREF_DEBUG_THEME_OVERRIDE) }
            Log.d("ThemeManager", "Debug theme override cleared")
        }
        refreshTheme()
    }

    fun hasDebugOverride(): Boolean {
        return getDebugThemeOverride() != null
    }

    fun getAllThemes(): List<SpecialEventTheme> {
        return SpecialEventTheme.entries
    }

    // --- Convenience methods ---

    fun isSpecialEventActive(): Boolean {
        return getCurrentTheme() != SpecialEventTheme.DEFAULT
    }

    /**
     * Drops the cache and resolves straight away, so the cache is refilled with the event theme
     * unless an override is set, which bypasses it.
     */
    fun refreshTheme() {
        cachedTheme = null
        cachedTimeMillis = 0L
        getCurrentTheme()
    }

    private fun getDebugThemeOverride(): SpecialEventTheme? {
        val name = getPreferences()?.getString(PREF_DEBUG_THEME_OVERRIDE, null)
        if (name.isNullOrEmpty()) return null
        // A stored name that matches no enum constant is logged and treated as no override, so
        // lookups fall through to the cache and the event theme.
        return try {
            SpecialEventTheme.valueOf(name)
        } catch (e: IllegalArgumentException) {
            Log.e("ThemeManager", "Invalid debug theme override: $name", e)
            null
        }
    }

    private fun getPreferences(): SharedPreferences? {
        return appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
