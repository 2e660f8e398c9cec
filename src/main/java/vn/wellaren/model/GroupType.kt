/*
 * Source-only annotation naming outcome codes: success 0, failure -1, unknown 1, cancel 2.
 */
package vn.wellaren.model

import androidx.annotation.Keep

@Retention(AnnotationRetention.SOURCE)
annotation class GroupType {
    @Keep
    companion object {
        const val SUCCESS = 0
        const val UNKNOWN = 1
        const val FAILURE = -1
        const val CANCEL = 2
    }
}
