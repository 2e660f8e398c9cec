/*
 * Extends the project's edit text with a right-side clear icon that wipes the text when tapped,
 * and an optional input mask applied after each edit. Init reads the XML attributes, applies the
 * input-type and hint hooks, styles the hint, and attaches one text watcher. Focus changes,
 * touches, text changes and state restore all go through showClearIcon, which sets the drawables
 * and keeps isClearIconShown in step with them. The watcher reformats masked input with a lazily
 * built formatter and keeps the formatted text in result.
 */
package vn.wellaren.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import java.text.ParseException

import vn.wellaren.core.R

open class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : WellarenEditText(context, attrs, defStyleAttr) {

    var clearIconDrawable: Drawable? = null
    var isAlwaysShowClearIcon = false
    var isClearIconShown = false
    var clearIconDrawWhenFocused = true

    /**
     * Last mask-formatted text, or empty before any masked edit. The watcher compares against it
     * to tell its own replacement from user input.
     */
    var result = ""

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ClearableEditText,
            defStyleAttr,
            0
        )
        isAlwaysShowClearIcon = a.getBoolean(R.styleable.ClearableEditText_py_isAlwaysShowCleanIcon, false)
        if (a.hasValue(R.styleable.ClearableEditText_py_clearIconDrawable)) {
            clearIconDrawable = a.getDrawable(R.styleable.ClearableEditText_py_clearIconDrawable)
            clearIconDrawable?.callback = this
        }
        clearIconDrawWhenFocused = a.getBoolean(R.styleable.ClearableEditText_py_clearIconDrawWhenFocused, true)

        // These hooks run from the superclass init, before a subclass's own property initializers,
        // so overrides must not read subclass properties.
        val customInputType = getCustomInputType()
        if (customInputType != -1) {
            inputType = customInputType
        }

        // Falls back to getCustomHint only when no hint was set in XML; an empty hint skips the
        // styling below.
        var hint: CharSequence? = hint
        if (hint == null) {
            hint = getCustomHint()
        }

        // Three spans cover the whole hint: a text appearance, a style taken from the italic font,
        // and the light colour.
        if (hint.isNotEmpty()) {
            val builder = SpannableString(hint)
            builder.setSpan(
                TextAppearanceSpan(context, R.style.PYTextItalicStyle_Text14),
                0,
                hint.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Throws if the font resource cannot be loaded.
            val typeface = ResourcesCompat.getFont(context, R.font.py_roboto_italic)!!
            val style = typeface.style
            builder.setSpan(StyleSpan(style), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = ContextCompat.getColor(context, R.color.py_colorLight)
            builder.setSpan(ForegroundColorSpan(color), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.hint = builder
        }
        a.recycle()

        addTextChangedListener(MyTextWatcher(this))
    }

    open fun getCustomInputType(): Int = -1

    open fun getMaskPattern(): String = ""

    open fun getCustomHint(): String = ""

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // In always-show mode, focus is ignored and only non-empty text matters.
        if (isAlwaysShowClearIcon) {
            showClearIcon(text != null && text!!.isNotEmpty())
        } else {
            if (focused) {
                // Inside this branch focused is true, so the condition reduces to the text being
                // empty: icon hidden when empty, shown otherwise.
                showClearIcon(if (clearIconDrawWhenFocused && !focused || TextUtils.isEmpty(text.toString())) false else true)
            } else {
                showClearIcon(false)
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is ClearIconSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // The superclass state is unwrapped first, then the icon is reapplied from the saved flag.
        super.onRestoreInstanceState(state.superState)
        isClearIconShown = state.isClearIconShown
        showClearIcon(isClearIconShown)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Wraps the state only when the icon is shown; otherwise the plain state is returned and
        // restore takes the early branch above.
        return if (isClearIconShown) ClearIconSavedState(superState, true) else superState
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap on the icon clears the text, which fires the watcher. It also turns the event into
        // a cancel and returns false, so the view does not handle it further.
        if (isClearIconTouched(event)) {
            val text = text
            text?.clear()
            event.action = MotionEvent.ACTION_CANCEL

            showClearIcon(false)
            return false
        }
        return super.onTouchEvent(event)
    }

    private fun isClearIconTouched(event: MotionEvent): Boolean {
        if (!isClearIconShown) {
            return false
        }
        // The hit area is everything right of width minus compoundPaddingRight. For example, width
        // 300 and compoundPaddingRight 48 give x >= 252.
        return event.x.toInt() >= this.width - compoundPaddingRight
    }

    fun showClearIcon(show: Boolean) {
        if (show) {
            if (clearIconDrawable != null) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, clearIconDrawable, null)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, DEFAULT_CLEAR_ICON_RES_ID, 0)
            }
        } else {
            // Removes all four compound drawables, not only the right one.
            setCompoundDrawables(null, null, null, null)
        }
        isClearIconShown = show
    }

    private val formatter by lazy {
        return@lazy MaskFormatter(getMaskPattern()).apply {
            valueContainsLiteralCharacters = false
            placeholderCharacter = '\u0001'
        }
    }

    inner class MyTextWatcher(val edt: ClearableEditText) : TextWatcher {

        var preSelectionIndex = 0

        // Buffer seen before the edit; setText swaps in a new buffer, so it no longer matches.
        var preText: CharSequence? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Caret before the edit, restored if the edit is reverted.
            preSelectionIndex = edt.selectionEnd
            preText = s
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (edt.hasFocus()) {
                edt.showClearIcon(!TextUtils.isEmpty(s))
            } else {
                edt.showClearIcon(false)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // The buffer is unchanged, a formatted result exists and the caret is not at the end,
            // so this is a mid-text edit. It is undone by restoring result and the caret, with the
            // listener detached so setText does not re-enter.
            if (s === preText && edt.result.isNotEmpty() && edt.selectionEnd != edt.text.toString().length) {
                edt.removeTextChangedListener(this)
                edt.setText(edt.result)
                edt.setSelection(preSelectionIndex)
                edt.addTextChangedListener(this)
                return
            }

            val mask = edt.getMaskPattern()
            if (!TextUtils.isEmpty(mask)) {
                val d = s.toString()
                if (d != edt.result) {
                    var num: String
                    try {
                        num = formatter.valueToString(d) ?: ""
                    } catch (e: ParseException) {
                        // drop the character the formatter rejected
                        val pos = e.errorOffset
                        // Drops the character at the error offset; the replace re-enters the
                        // watcher with the shortened text.
                        s?.replace(0, s.length, d.substring(0, pos) + d.substring(pos + 1))
                        return
                    }

                    try {
                        // With no placeholder, indexOf returns -1, substring throws, and the outer
                        // catch keeps the full formatted text.
                        num = num.substring(0, num.indexOf('\u0001'))

                        try {
                            // Trims trailing literals that match the mask at the same index. For
                            // example, num "12/" with mask "##/##" becomes "12", because index 1
                            // holds '2' and the mask holds '#'. Emptying num makes the index -1,
                            // which throws and leaves "".
                            while (num[num.length - 1] == mask[num.length - 1]) {
                                num = num.substring(0, num.length - 1)
                            }
                        } catch (e: Exception) {
                        }

                    } catch (e: Exception) {
                    }

                    edt.result = num
                    s?.replace(0, s.length, edt.result)
                }
            }
        }
    }

    class ClearIconSavedState : View.BaseSavedState {
        val isClearIconShown: Boolean

        constructor(source: Parcel) : super(source) {
            // Reads the single flag byte in the same order writeToParcel writes it.
            isClearIconShown = source.readByte().toInt() != 0
        }

        constructor(superState: Parcelable?, isClearIconShown: Boolean) : super(superState) {
            this.isClearIconShown = isClearIconShown
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isClearIconShown) 1 else 0).toByte())
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ClearIconSavedState> = object : Parcelable.Creator<ClearIconSavedState> {
                override fun createFromParcel(source: Parcel): ClearIconSavedState {
                    return ClearIconSavedState(source)
                }

                override fun newArray(size: Int): Array<ClearIconSavedState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * Used by showClearIcon when no clear icon drawable was set.
         */
        @DrawableRes
        @JvmField
        val DEFAULT_CLEAR_ICON_RES_ID = R.drawable.py_icon_close_wrapped
    }
}
