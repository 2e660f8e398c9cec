/*
 * Generic failure whose message resource defaults to the general error text.
 */
package vn.wellaren.model

import vn.wellaren.core.R

class CommonException(
    code: Int = -1, message: String = "", messageResId: Int = R.string.py_text_message_error_default
) : WellarenException(code, message, messageResId)
