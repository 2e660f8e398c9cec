/*
 * The text view and the shared applyThemeTextColor extension both read the WellarenEditText
 * styleable; the view calls the extension once, from its initializer.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import vn.wellaren.core.R

/**
 * Text view whose color can come from the SDK theme through py_textColor, as in WellarenEditText.
 */
open class WellarenTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Runs after the AppCompatTextView constructor has applied the XML text attributes, so a theme
     * value here overrides android:textColor.
     */
    init {
        applyThemeTextColor(attrs)
    }
}

/**
 * Takes the text color from the SDK theme value in py_textColor.
 */
internal fun TextView.applyThemeTextColor(attrs: AttributeSet?) {
    val array = context.obtainStyledAttributes(attrs, R.styleable.WellarenEditText)
    // -1 marks the attribute as absent, so the default text color is only replaced when a
    // theme value is given.
    val themeValue = array.getInt(R.styleable.WellarenEditText_py_textColor, -1)
    // Recycling before the color is applied works because themeValue is already a local copy.
    array.recycle()

    if (themeValue != -1) {
        setTextColor(ColorTextUtils.getColor(context, themeValue))
    }
}
