/*
 * Overrides only the input type and the mask of ClearableEditText.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

/**
 * Card number field: digits grouped by four; its keys (the phone pad) take the mask's spaces.
 */
class WellarenCardNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : ClearableEditText(context, attrs, defStyleAttr) {

    override fun getCustomInputType(): Int = InputType.TYPE_CLASS_PHONE

    /**
     * Nineteen digit positions: four groups of four, then a group of three, each group split by a
     * literal space.
     */
    override fun getMaskPattern(): String = "#### #### #### #### ###"
}
