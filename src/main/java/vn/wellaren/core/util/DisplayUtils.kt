package vn.wellaren.core.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels on this device's screen.
 */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
