/*
 * Draws a button from the theme highlight color, either as a filled rounded rectangle with a
 * ripple or as a text-only button whose text color follows its state. The XML attribute read in
 * init is assigned to nonBackground. Its setter darkens the highlight to get a pressed color and
 * fetches a disabled color, then applies either a state-based text color list or a ripple over a
 * state-list background. Both paths map the same states in the same order, so pressed, focused and
 * activated share one color.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import java.util.Arrays
import kotlin.math.max
import vn.wellaren.core.R

class WellarenButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    var nonBackground: Boolean = false
        set(isNon) {
            field = isNon
            val primaryColor = ColorTextUtils.getThemeHighlightColor(context)
            val pressedColor = makeColorDarker(primaryColor, 0.2f)
            val disableColor = ColorTextUtils.getResourceColor(context, R.color.py_colorDisabled)
            if (nonBackground) {
                background = null
                setTextColor(getStateColors(primaryColor, pressedColor, disableColor))
            } else {
                try {
                    setTextColor(Color.WHITE)
                    background =
                        getAdaptiveRippleDrawable(primaryColor, pressedColor, disableColor)
                } catch (e: Exception) {
                    // Any exception thrown while building the filled background is rethrown as a
                    // RuntimeException with this message.
                    throw RuntimeException("Application has not been set some config colors. Please check your theme style and fill some needed colors.")
                }
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WellarenButton)
        nonBackground = a.getBoolean(R.styleable.WellarenButton_py_nonBackground, false)
        // TypedArray instances are pooled, so the array is recycled once the value has been read.
        a.recycle()
    }

    private fun getAdaptiveRippleDrawable(
        normalColor: Int, pressedColor: Int, disabledColor: Int
    ): Drawable {
        // The ripple color comes from a fixed color resource, not from the theme.
        val rippleColor = ColorStateList.valueOf(
                ColorTextUtils.getResourceColor(context, R.color.py_colorRipple)
        )
        val rippleBackground = getStateListDrawable(normalColor, pressedColor, disabledColor)
        val rippleMask = getRippleMask(pressedColor)
        return RippleDrawable(rippleColor, rippleBackground, rippleMask)
    }

    private fun getRippleMask(color: Int): Drawable {
        // The eight values give an x and a y radius for each of the four corners, 16 pixels each.
        // This matches the background's corner radius, so the ripple stays inside the rounded
        // shape.
        val outerRadii = FloatArray(8)
        Arrays.fill(outerRadii, 16f)
        val r = RoundRectShape(outerRadii, null, null)
        val shapeDrawable = ShapeDrawable(r)
        shapeDrawable.paint.color = color
        return shapeDrawable
    }

    private fun getStateListDrawable(
        normalColor: Int,
        pressedColor: Int,
        disabledColor: Int
    ): StateListDrawable {
        val gradientNormal = GradientDrawable()
        gradientNormal.setColor(normalColor)
        gradientNormal.cornerRadius = 16f

        val gradientPressed = GradientDrawable()
        gradientPressed.setColor(pressedColor)
        gradientPressed.cornerRadius = 16f

        val gradientDisabled = GradientDrawable()
        gradientDisabled.setColor(disabledColor)
        gradientDisabled.cornerRadius = 16f

        val sld = StateListDrawable()
        // A StateListDrawable uses the first entry whose states match, so pressed, focused or
        // activated take priority over the enabled entry. The negative state_enabled entry matches
        // only when the button is disabled.
        sld.addState(intArrayOf(android.R.attr.state_pressed), gradientPressed)
        sld.addState(intArrayOf(android.R.attr.state_focused), gradientPressed)
        sld.addState(intArrayOf(android.R.attr.state_activated), gradientPressed)
        sld.addState(intArrayOf(-android.R.attr.state_enabled), gradientDisabled)
        sld.addState(intArrayOf(android.R.attr.state_enabled), gradientNormal)
        return sld
    }

    private fun getStateColors(
        normalColor: Int, pressedColor: Int, disabledColor: Int
    ): ColorStateList {
        val gradientNormal = GradientDrawable()
        gradientNormal.setColor(normalColor)
        gradientNormal.cornerRadius = 16f

        val gradientPressed = GradientDrawable()
        gradientPressed.setColor(pressedColor)
        gradientPressed.cornerRadius = 16f

        val gradientDisabled = GradientDrawable()
        gradientDisabled.setColor(disabledColor)
        gradientDisabled.cornerRadius = 16f

        // Rows pair with colors by index, and as with the drawable above, the first matching row
        // wins.
        val state = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        val color = intArrayOf(
            pressedColor,
            pressedColor,
            pressedColor,
            disabledColor,
            normalColor
        )
        return ColorStateList(state, color)
    }

    /**
     * Scales each RGB channel by 1 - factor and keeps alpha unchanged. With factor 0.2, a red
     * value of 200 becomes 160, and max(…, 0) keeps every channel non-negative.
     */
    private fun makeColorDarker(color: Int, factor: Float): Int {
        val a = Color.alpha(color)
        val r = (Color.red(color) * (1f - factor)).toInt()
        val g = (Color.green(color) * (1f - factor)).toInt()
        val b = (Color.blue(color) * (1f - factor)).toInt()
        return Color.argb(a, max(r, 0), max(g, 0), max(b, 0))
    }
}
