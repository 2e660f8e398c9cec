/*
 * Mutable data for one drawer entry: id, title, icon and two flags.
 */
package com.elvivan.clientapp.viewmodels

/**
 * JvmOverloads lets Java callers omit both flags, which default to false.
 */
class NavigationDrawerItem @JvmOverloads constructor(
    var id: Int,
    var title: String,
    var iconResource: Int,
    var isHidden: Boolean = false,
    var isHighlight: Boolean = false)
