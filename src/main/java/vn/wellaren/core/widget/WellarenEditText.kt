package vn.wellaren.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import vn.wellaren.core.R

open class WellarenEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WellarenEditText)
        // -1 marks the attribute as absent, so the default text color is only replaced when a
        // theme value is given.
        val themeValue = array.getInt(R.styleable.WellarenEditText_py_textColor, -1)
        array.recycle()

        if (themeValue != -1) {
            setTextColor(ColorTextUtils.getColor(context, themeValue))
        }
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this.clearFocus()
            }
            // Returning false lets the default editor action still run after focus is cleared,
            // such as hiding the keyboard.
            false
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Checking ACTION_UP clears focus once per back press while the keyboard is showing; the
        // event is still passed on so the keyboard closes.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            this.clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
