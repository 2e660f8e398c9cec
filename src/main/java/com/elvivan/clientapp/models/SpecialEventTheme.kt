/*
 * getCurrentTheme tries fixed Gregorian date ranges first, then isTetSeason, which finds the
 * year's date in TET_DAYS and compares whole days against it.
 */
package com.elvivan.clientapp.models

import java.util.Calendar

/**
 * The seasonal looks of the app; themeName is the suffix of the themed layouts and drawables.
 */
enum class SpecialEventTheme(val themeName: String) {
    CHRISTMAS("christmas"),
    TET("tet"),
    MARCH8("march8"),
    NEW_YEAR("newyear"),
    DEFAULT("default");

    companion object {
        /**
         * Christmas from 15 to 26 December, the new year from 27 December to 2 January, Women's Day
         * on 7 and 8 March, the lunar new year in the weeks of its date; otherwise the default look.
         */
        fun getCurrentTheme(calendar: Calendar = Calendar.getInstance()): SpecialEventTheme {
            // Calendar.MONTH counts from 0, so adding one gives 1 for January and 12 for December.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return when {
                // Branches are tried top to bottom, so a fixed range wins if a date also falls
                // near the lunar new year.
                month == 12 && day in 15..26 -> CHRISTMAS
                (month == 12 && day >= 27) || (month == 1 && day <= 2) -> NEW_YEAR
                month == 3 && day in 7..8 -> MARCH8
                isTetSeason(calendar) -> TET
                else -> DEFAULT
            }
        }

        /** Lunar new year days (Gregorian month and day) for the years the app runs in. */
        private val TET_DAYS = mapOf(2025 to (1 to 29), 2026 to (2 to 17), 2027 to (2 to 6), 2028 to (1 to 26))

        /** From a week before the lunar new year to a week after it. */
        private fun isTetSeason(calendar: Calendar): Boolean {
            // A year not in the map never counts as the season.
            val (month, day) = TET_DAYS[calendar.get(Calendar.YEAR)] ?: return false
            // The clone keeps the input's year and time of day and leaves the caller's calendar as
            // it was, so only the date differs.
            val tet = (calendar.clone() as Calendar).apply { set(Calendar.MONTH, month - 1); set(Calendar.DAY_OF_MONTH, day) }
            // Truncated to whole days; e.g. 24 February 2026 against 17 February gives 7, still
            // inside, while 25 February gives 8, outside.
            val days = (calendar.timeInMillis - tet.timeInMillis) / (24L * 60 * 60 * 1000)
            return days in -7..7
        }
    }
}
