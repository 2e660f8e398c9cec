/*
 * A focus callback that shows or hides a TextInputLayout's error using a message that other code
 * stores in the layout's tag.
 */
package app.customerinfo

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import vn.wellaren.core.ext.hideError
import vn.wellaren.core.ext.showError

/**
 * Shows the field's pending error (kept in the layout's tag) once the field loses focus, and hides
 * it while the user edits.
 */
class FocusListener(private val inputLayout: TextInputLayout) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // A tag that is not a String counts as no error, the same as an empty one.
        val error = inputLayout.tag as? String
        if (hasFocus || error.isNullOrEmpty()) inputLayout.hideError() else inputLayout.showError(error)
    }
}
