/*
 * An edit text that drops its focus when the keyboard's Done action is sent, or when the back key
 * is released before the input method handles it.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

open class WellarenEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        applyThemeTextColor(attrs)
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this.clearFocus()
            }
            // Returning false leaves the action to the default handling once focus has been
            // cleared.
            false
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            this.clearFocus()
        }
        // The event still passes to the default handling, so back behaves as usual after focus is
        // cleared.
        return super.onKeyPreIme(keyCode, event)
    }
}
