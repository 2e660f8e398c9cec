/*
 * Builds the month list once at construction: twelve entries from the current month back, each
 * formatted as month/year with the default locale.
 */
package com.elvivan.clientapp.views.adapters

import android.content.Context
import android.widget.ArrayAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The months a spinner offers, counting back from the current one (position 0) over a year, shown
 * as "MM/yyyy".
 */
class MonthSpinnerAdapter(context: Context) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_spinner_item,
    (0 until MONTHS).map { back ->
        SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.MONTH, -back) }.time)
    }
) {
    init {
        // The closed spinner uses the plain item layout, and the open list uses the dropdown
        // layout set here.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    companion object {
        /**
         * MONTHS = 12 gives back values 0 to 11. Position 0 is the current month and position 11
         * is eleven months earlier. Subtracting across January also moves the year back, because
         * each entry uses a fresh Calendar.
         */
        private const val MONTHS = 12
    }
}
