/*
 * days is passed twice: once to choose the plural form, once as its format argument.
 */
package vn.wellaren.core.util

import android.content.res.Resources
import vn.wellaren.core.R

object UiUtils {
    /**
     * "1 day", "3 days" in the resources' language.
     */
    fun formatDays(resources: Resources, days: Int): String =
        resources.getQuantityString(R.plurals.py_var_days, days, days)
}
