/*
 * Pairs help text with a click listener, and its string form is just the text.
 */
package com.elvivan.clientapp.views.fragments.items

import android.view.View

data class HelpItem(val content: String, val onClickHandler: View.OnClickListener) {

    override fun toString(): String {
        return content
    }

}
