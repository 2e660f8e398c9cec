/*
 * Only the input type and the mask differ from ClearableEditText, which receives both through
 * these overrides.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

/**
 * Card date field in the MM/yy form; its keys (the date pad) take the mask's slash.
 */
class WellarenCardDateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : ClearableEditText(context, attrs, defStyleAttr) {

    override fun getCustomInputType(): Int = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE

    /**
     * Through MaskFormatter with valueContainsLiteralCharacters false, the digits "1225" come out
     * as "12/25".
     */
    override fun getMaskPattern(): String = "##/##"
}
