/*
 * Wraps setError so the field keeps the same background drawable object: it is read before the
 * superclass updates the error state and set back right after.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * TextInputLayout that keeps its field's own background when an error is shown or cleared,
 * instead of tinting it.
 */
class RetainBackgroundTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun setError(errorText: CharSequence?) {
        // With no edit text attached, both reads are null and nothing is restored.
        val background = editText?.background
        super.setError(errorText)
        editText?.background = background
    }
}
