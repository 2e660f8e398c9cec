/*
 * IOException subtype that carries a numeric code, a message and a string resource ID. An
 * extension picks a displayable message for any Throwable and falls back to the default error
 * text.
 */
package vn.wellaren.model

import android.content.Context
import androidx.annotation.StringRes
import java.io.IOException
import vn.wellaren.core.R

open class WellarenException(val code: Int = -1, override val message: String = "", @StringRes messageRes: Int = -1) : IOException() {

    @StringRes val messageResId: Int = messageRes

    companion object {
        fun Throwable.getMessage(context: Context): String {
            return try {
                when (this) {
                    is WellarenException -> when {
                        this.message.isNotEmpty() -> this.message
                        // The constructor's default messageRes of -1 passes this nonzero check, so
                        // getString throws and the catch returns the default text.
                        this.messageResId != 0 -> context.getString(this.messageResId)
                        else -> context.getString(R.string.py_text_message_error_default)
                    }

                    else -> this.message ?: context.getString(R.string.py_text_message_error_default)
                }
            } catch (ex: Exception) {
                context.getString(R.string.py_text_message_error_default)
            }
        }
    }
}
