/*
 * Null-tolerant view helpers that skip a write when the view already holds the requested state,
 * covering visibility, error text, bitmaps and tags.
 */
package vn.wellaren.core.ext

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import vn.wellaren.core.widget.WellarenImageView

// region View
fun AppCompatTextView?.textIfEmpty(s: String = "") {
    // A null receiver gives the text "null", so nothing is set; otherwise blank or whitespace-only
    // text is replaced with s.
    if (this?.text.toString().trim().isEmpty()) this?.text = s
}

fun TextInputLayout?.showError(error: String?) {
    // Null or empty errors are ignored, so hiding an error goes through hideError instead.
    if (error.isNullOrEmpty()) return

    // Returns early when the same message, compared ignoring case, is already shown; a message
    // differing only in case is left as it was.
    if (this == null || this.isErrorEnabled) {
        val errorMsg = this?.error?.toString()
        if (errorMsg.equals(error, true)) return
    }

    this?.isErrorEnabled = true

    val errorMessage = this?.error?.toString()

    if (!errorMessage.equals(error, true)) {
        this?.error = error
    }
}


fun TextInputLayout?.hideError() {
    if (this != null) {
        // Disabling error mode hides the error; nothing happens when it is already disabled.
        if (this.isErrorEnabled) {
            this.isErrorEnabled = false
        }
    }
}

/**
 * visibility view to VISIBLE
 */
fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * visibility view to GONE
 */
fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * visibility view to INVISIBLE
 */
fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun WellarenImageView.setBitmapIfNotSame(newBitmap: Bitmap?) {
    // Any non-bitmap drawable yields null, so the new bitmap is set. sameAs compares size, config
    // and pixels, so an equal copy is not reapplied.
    val bitmap = (drawable as? BitmapDrawable)?.bitmap

    if (bitmap?.sameAs(newBitmap) != true) {
        setImageBitmap(newBitmap)
    }
}

fun View.removeFocus() {
    // Focus is cleared first, while the view is still focusable, and only then are the focus flags
    // changed.
    clearFocus()
    isFocusable = false
    isFocusableInTouchMode = true
}

fun View?.tagStringExtra(tag: String?) {
    if (tag.isNullOrEmpty()) return

    val tagString = (this?.tag) as? String

    // A tag that is not a String counts as different and is overwritten; an equal string, ignoring
    // case, keeps the old tag.
    if (tagString.isNullOrEmpty() || !tagString.equals(tag, true)) {
        this?.tag = tag
    }
}
// endregion
