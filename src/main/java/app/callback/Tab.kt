/*
 * Carries the label text of one tab shown by the tab adapter.
 */
package app.callback

data class Tab(
    val tabName: String
)
