/*
 * Holds a possibly null value in a data class with value-based equality.
 */
package vn.wellaren.core.util

import androidx.annotation.Keep

@Keep
data class Optional<T> constructor(val value: T?)
