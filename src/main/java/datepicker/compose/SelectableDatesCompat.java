package datepicker.compose;

import androidx.compose.material3.SelectableDates;

/**
 * SelectableDates checks that accept everything.
 */
public abstract class SelectableDatesCompat {

    /**
     * Check if date is selectable.
     *
     * @param instance the SelectableDates instance
     * @param utcTimeMillis UTC timestamp
     * @return true (all dates selectable)
     */
    public static boolean isSelectableDate(
        SelectableDates instance,
        long utcTimeMillis
    ) {
        // The instance and timestamp are ignored, so no date is ever disabled.
        return true;
    }

    /**
     * Check if year is selectable.
     *
     * @param instance the SelectableDates instance
     * @param year the year
     * @return true (all years selectable)
     */
    public static boolean isSelectableYear(
        SelectableDates instance,
        int year
    ) {
        // Every year is accepted too, whatever the instance or value.
        return true;
    }

}
